package com.torrilio.greekinterlinearbible.billing;

import com.android.billingclient.api.Purchase;

/**
 * Holds a purchase together with a billing data source.
 */
public final class PurchaseRecord {
    public final BillingDataSource dataSource;
    public final Purchase purchase;

    /**
     * Both references are stored as given, and neither is checked for null.
     */
    public PurchaseRecord(BillingDataSource dataSource, Purchase purchase) {
        this.dataSource = dataSource;
        this.purchase = purchase;
    }
}
