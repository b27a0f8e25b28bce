package com.torrilio.greekinterlinearbible.billing;

import com.android.billingclient.api.SkuDetails;

/**
 * Stateless, so the single INSTANCE is shared. The input must be a SkuDetails, and the result is
 * its "description" value.
 */
public final class DescriptionExtractor implements m.a_2 {
	public final static DescriptionExtractor INSTANCE = new DescriptionExtractor();

    @Override
    final public Object a(Object input) {
		return ((SkuDetails) input).b.optString("description");
    }
}
