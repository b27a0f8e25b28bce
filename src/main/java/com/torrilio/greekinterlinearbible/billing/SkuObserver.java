/*
 * A single observer class serves both LiveData sources of a billing item. With selector 0 each
 * change is cast to SkuState; any other selector casts it to SkuDetails. Either way, the matching
 * BillingDataSource static handler receives the data source, the event being fed, both sources and
 * the new value.
 */
package com.torrilio.greekinterlinearbible.billing;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.Observer;

import com.android.billingclient.api.SkuDetails;

public final class SkuObserver implements Observer {
	final public int selector;
    final public BillingDataSource dataSource;
    final public MediatorLiveData event;
    final public LiveData skuStateSource;
    final public LiveData skuDetailsSource;

	public SkuObserver(BillingDataSource dataSource,
			MediatorLiveData event,
			LiveData skuStateSource,
			LiveData skuDetailsSource,
			int selector) {
		this.selector = selector;
		this.dataSource = dataSource;
        this.event = event;
		this.skuStateSource = skuStateSource;
		this.skuDetailsSource = skuDetailsSource;
	}

	@Override
	final public void onChanged(Object value) {
		switch (selector) {
			case 0:
				BillingDataSource.onSkuStateChanged(dataSource, event, skuStateSource, skuDetailsSource, (BillingDataSource.SkuState) value);
				break;

			default:
				BillingDataSource.onSkuDetailsChanged(dataSource, event, skuStateSource, skuDetailsSource, (SkuDetails) value);
		}
	}
}
