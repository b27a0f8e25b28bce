package com.torrilio.greekinterlinearbible.billing;

import com.android.billingclient.api.SkuDetails;

/**
 * Stateless, so the single INSTANCE is shared. The input must be a SkuDetails, and the result is
 * its "price" value.
 */
public final class PriceExtractor implements m.a_2 {
	public final static PriceExtractor INSTANCE= new PriceExtractor();

    @Override
    final public Object a(Object input) {
        return ((SkuDetails) input).b.optString("price");
    }
}
