package com.torrilio.greekinterlinearbible.billing;

import androidx.annotation.NonNull;

import com.android.billingclient.api.SkuDetails;

/**
 * Stateless, so the single INSTANCE is shared. The input must be a SkuDetails, and the result is
 * its "title" value.
 */
public final class TitleExtractor implements m.a_2 {
	public final static TitleExtractor INSTANCE = new TitleExtractor();

    @NonNull
    @Override
    final public Object a(Object input) {
		return ((SkuDetails) input).b.optString("title");
    }
}
