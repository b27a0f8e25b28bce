/*
 * Shared stateless function that maps a SkuDetails to its title, marked non-null. Input of any
 * other type throws ClassCastException.
 */
package com.torrilio.greekinterlinearbible.billing;

import androidx.annotation.NonNull;
import androidx.arch.core.util.Function;

import com.android.billingclient.api.SkuDetails;

public final class TitleExtractor implements Function<Object, Object> {
	public final static TitleExtractor INSTANCE = new TitleExtractor();

    @NonNull
    @Override
    final public Object apply(Object input) {
		return ((SkuDetails) input).getTitle();
    }
}
