/*
 * Shared stateless function that maps a SkuDetails to its price string. Input of any other type
 * throws ClassCastException.
 */
package com.torrilio.greekinterlinearbible.billing;

import androidx.arch.core.util.Function;

import com.android.billingclient.api.SkuDetails;

public final class PriceExtractor implements Function<Object, Object> {
	public final static PriceExtractor INSTANCE= new PriceExtractor();

    @Override
    final public Object apply(Object input) {
        return ((SkuDetails) input).getPrice();
    }
}
