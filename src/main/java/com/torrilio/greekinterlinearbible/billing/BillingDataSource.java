/*
 * Wraps a Play Billing client for the subscription SKUs and keeps, per SKU, one LiveData with its
 * purchase state and one with its SkuDetails, both created in the constructor before the
 * connection starts. Once setup succeeds, onBillingSetupFinished asks for the details and the
 * current purchases. Results of a purchase flow arrive in onPurchasesUpdated. Both query and flow
 * purchases go through processPurchaseList, which posts states and acknowledges new purchases.
 * Callers observe isPurchased or combine state and details through canPurchase, and
 * launchBillingFlow needs the details to have arrived first.
 */
package com.torrilio.greekinterlinearbible.billing;

import android.app.Activity;
import android.app.Application;
import android.util.Log;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Transformations;

import com.android.billingclient.api.AcknowledgePurchaseParams;
import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.android.billingclient.api.SkuDetails;
import com.android.billingclient.api.SkuDetailsParams;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Keeps the state and details of each subscription from Google Play Billing as LiveData. A state
 * is unknown until Play has answered; a subscription that none of the purchases holds is
 * unpurchased.
 */
public class BillingDataSource implements PurchasesUpdatedListener, BillingClientStateListener {
    private static final String TAG = "GIB:" + BillingDataSource.class.getSimpleName();
    /**
     * volatile makes the double-checked locking in getInstance hand other threads a fully built
     * instance.
     */
    private static volatile BillingDataSource instance;

    /**
     * A LiveData with no value yet means Play has not answered. PURCHASED is bought but not yet
     * acknowledged, and the acknowledge callback moves it on to PURCHASED_AND_ACKNOWLEDGED.
     */
    public enum SkuState {
        SKU_STATE_UNPURCHASED,
        SKU_STATE_PENDING,
        SKU_STATE_PURCHASED,
        SKU_STATE_PURCHASED_AND_ACKNOWLEDGED
    }

    /**
     * Built once in the constructor; its listener is this object, so purchase flows report to
     * onPurchasesUpdated.
     */
    private final BillingClient billingClient;
    private final List<String> knownSubscriptionSkus;
    /**
     * Keyed only by the known subscription SKUs; both maps are filled in the constructor and never
     * change keys afterwards.
     */
    private final Map<String, MutableLiveData<SkuState>> skuStateMap = new HashMap<>();
    private final Map<String, MutableLiveData<SkuDetails>> skuDetailsMap = new HashMap<>();

    /**
     * The app sells subscriptions only, so in-app products and products to consume are not
     * handled.
     */
    private BillingDataSource(final Application application, final String[] subscriptionSkus) {
        // A fixed-size list, so processPurchaseList copies it before removing entries from it.
        knownSubscriptionSkus = Arrays.asList(subscriptionSkus);
        // The entries must exist before startConnection, because every callback looks SKUs up with
        // get.
        for (final String sku : knownSubscriptionSkus) {
            skuStateMap.put(sku, new MutableLiveData<>());
            skuDetailsMap.put(sku, new MutableLiveData<>());
        }
        // enablePendingPurchases lets Play report purchases whose payment has not completed, and
        // these become SKU_STATE_PENDING.
        billingClient = BillingClient.newBuilder(application).setListener(this).enablePendingPurchases().build();
        // Asynchronous; onBillingSetupFinished or onBillingServiceDisconnected is called later.
        billingClient.startConnection(this);
    }

    /**
     * Only the first call builds the instance; the arguments of later calls have no effect.
     */
    public static BillingDataSource getInstance(final Application application, final String[] inappSkus,
                                                final String[] subscriptionSkus, final String[] autoConsumeSkus) {
        // The unlocked check skips the lock once the instance exists. The check inside the lock
        // stops two threads that both saw null from each building a client.
        if (instance == null) {
            synchronized (BillingDataSource.class) {
                if (instance == null) {
                    instance = new BillingDataSource(application, subscriptionSkus);
                }
            }
        }
        return instance;
    }

    /**
     * SkuObserver's target for the state source: whether the SKU can be bought.
     */
    public static void onSkuStateChanged(final BillingDataSource dataSource, final MediatorLiveData event,
                                         final LiveData skuStateSource, final LiveData skuDetailsSource,
                                         final SkuState skuState) {
        // Reads the current values of both sources rather than the new state alone, so the result
        // reflects whichever source changed last.
        event.setValue(canPurchase(skuStateSource, skuDetailsSource));
    }

    /**
     * SkuObserver's target for the details source: whether the SKU can be bought.
     */
    public static void onSkuDetailsChanged(final BillingDataSource dataSource, final MediatorLiveData event,
                                           final LiveData skuStateSource, final LiveData skuDetailsSource,
                                           final SkuDetails skuDetails) {
        event.setValue(canPurchase(skuStateSource, skuDetailsSource));
    }

    // A SKU can be bought once Play has described it, unless it is already bought or pending
    private static boolean canPurchase(final LiveData skuStateSource, final LiveData skuDetailsSource) {
        // Example: details present and state still null gives true; state PENDING or PURCHASED
        // gives false; details null gives false whatever the state.
        final Object skuState = skuStateSource.getValue();
        return skuDetailsSource.getValue() != null && (skuState == null || skuState == SkuState.SKU_STATE_UNPURCHASED);
    }

    public LiveData<Boolean> isPurchased(final String sku) {
        // Only an acknowledged purchase maps to true. The mapped LiveData has no value until Play
        // has posted a state for the SKU.
        return Transformations.map(skuStateMap.get(sku), skuState -> skuState == SkuState.SKU_STATE_PURCHASED_AND_ACKNOWLEDGED);
    }

    public void launchBillingFlow(final Activity activity, final String sku) {
        // Details arrive only through the query in onBillingSetupFinished, so a call made before
        // then just logs.
        final SkuDetails skuDetails = skuDetailsMap.get(sku).getValue();
        if (skuDetails == null) {
            Log.e(TAG, "No details of " + sku + " from Play yet");
            return;
        }
        // The outcome comes back through onPurchasesUpdated, not as a return value.
        billingClient.launchBillingFlow(activity, BillingFlowParams.newBuilder().setSkuDetails(skuDetails).build());
    }

    @Override
    public void onBillingServiceDisconnected() {
        Log.d(TAG, "Billing service disconnected");
    }

    @Override
    public void onBillingSetupFinished(final BillingResult billingResult) {
        // On failure neither details nor purchases are queried, so every state stays unknown and
        // no SKU can be bought.
        if (billingResult.getResponseCode() != BillingClient.BillingResponseCode.OK) {
            Log.e(TAG, "Billing setup failed: " + billingResult.getResponseCode());
            return;
        }
        // Posts each returned detail into its SKU's LiveData. A SKU that Play does not return
        // keeps null details and never counts as purchasable.
        billingClient.querySkuDetailsAsync(SkuDetailsParams.newBuilder().setType(BillingClient.SkuType.SUBS)
                .setSkusList(knownSubscriptionSkus).build(), (result, skuDetailsList) -> {
            if (result.getResponseCode() == BillingClient.BillingResponseCode.OK) {
                for (final SkuDetails skuDetails : skuDetailsList) {
                    skuDetailsMap.get(skuDetails.getSku()).postValue(skuDetails);
                }
            }
        });
        // Issued straight after the details query, without waiting for its answer.
        refreshPurchasesAsync();
    }

    @Override
    public void onPurchasesUpdated(final BillingResult billingResult, final List<Purchase> purchases) {
        if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK && purchases != null) {
            // skusToUpdate is null, so a flow result only raises the SKUs it holds and never marks
            // others unpurchased.
            processPurchaseList(purchases, null);
        } else {
            // Covers cancelled and failed flows; no state is changed.
            Log.d(TAG, "Purchase flow ended with response code " + billingResult.getResponseCode());
        }
    }

    /**
     * Sets the state of each purchased SKU, acknowledging new purchases, which Play refunds
     * otherwise. SKUs in skusToUpdate that no purchase holds become unpurchased.
     */
    private void processPurchaseList(final List<Purchase> purchases, final List<String> skusToUpdate) {
        // Copying also keeps remove from being called on the fixed-size list of known SKUs.
        final List<String> unpurchasedSkus = skusToUpdate == null ? new ArrayList<>() : new ArrayList<>(skusToUpdate);
        for (final Purchase purchase : purchases) {
            // Any state other than PURCHASED, such as a pending payment, is posted as
            // SKU_STATE_PENDING.
            final boolean isPurchased = purchase.getPurchaseState() == Purchase.PurchaseState.PURCHASED;
            for (final String sku : purchase.getSkus()) {
                unpurchasedSkus.remove(sku);
                // Example: a purchased, unacknowledged purchase posts PURCHASED here, then
                // PURCHASED_AND_ACKNOWLEDGED if the acknowledge below succeeds.
                skuStateMap.get(sku).postValue(!isPurchased ? SkuState.SKU_STATE_PENDING
                        : purchase.isAcknowledged() ? SkuState.SKU_STATE_PURCHASED_AND_ACKNOWLEDGED : SkuState.SKU_STATE_PURCHASED);
            }
            // Pending purchases are not acknowledged. If acknowledging fails the state stays
            // PURCHASED, and the next refresh sees the purchase unacknowledged and tries again.
            if (isPurchased && !purchase.isAcknowledged()) {
                billingClient.acknowledgePurchase(AcknowledgePurchaseParams.newBuilder()
                        .setPurchaseToken(purchase.getPurchaseToken()).build(), result -> {
                    if (result.getResponseCode() == BillingClient.BillingResponseCode.OK) {
                        for (final String sku : purchase.getSkus()) {
                            skuStateMap.get(sku).postValue(SkuState.SKU_STATE_PURCHASED_AND_ACKNOWLEDGED);
                        }
                    }
                });
            }
        }
        // Example: with four known SKUs and one yearly purchase, the other three SKUs are posted
        // as unpurchased here.
        for (final String sku : unpurchasedSkus) {
            skuStateMap.get(sku).postValue(SkuState.SKU_STATE_UNPURCHASED);
        }
    }

    /**
     * Asks Play for the current purchases; every subscription gets a state.
     */
    public void refreshPurchasesAsync() {
        billingClient.queryPurchasesAsync(BillingClient.SkuType.SUBS, (billingResult, purchases) -> {
            // On a failed query every state keeps its last value.
            if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
                processPurchaseList(purchases, knownSubscriptionSkus);
            }
        });
    }
}
