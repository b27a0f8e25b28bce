/*
 * Shared stateless function that maps a SkuDetails to its description. Input of any other type
 * throws ClassCastException.
 */
package com.torrilio.greekinterlinearbible.billing;

import androidx.arch.core.util.Function;

import com.android.billingclient.api.SkuDetails;

public final class DescriptionExtractor implements Function<Object, Object> {
	public final static DescriptionExtractor INSTANCE = new DescriptionExtractor();

    @Override
    final public Object apply(Object input) {
		return ((SkuDetails) input).getDescription();
    }
}
