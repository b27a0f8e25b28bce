/*
 * Drives MainActivity through the ad and billing flow. On a fresh start every subscription SKU is
 * logged as not purchased, the ad container holds an AdView, and the remove-ads menu item leaves
 * it in place. A purchase handed straight to the BillingDataSource removes the banner and flips
 * AdsUtil.isShowAds. Results are checked through the ad container and the text of the app's log
 * manager.
 */
package com.torrilio.greekinterlinearbible;

import android.widget.LinearLayout;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.google.android.gms.ads.AdView;
import com.torrilio.greekinterlinearbible.util.AdsUtil;

import org.json.JSONException;
import org.junit.Test;

import java.util.Collections;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class AdsTest extends AppTest {

    private static LinearLayout banner(final MainActivity activity) {
        return activity.findViewById(R.id.ad_view_container);
    }

    private static String logs(final MainActivity activity) {
        // The app's log entries as one string, searched for substrings by the assertions.
        return ((MyApplication) activity.getApplication()).logManager.getAppLogs().toString();
    }

    @Test
    public void freshStartKeepsTheBannerAndRemoveAdsChangesNothing() {
        final MainActivity activity = startMain();
        for (final String sku : AdsUtil.SUBSCRIPTION_SKUS) {
            assertTrue(logs(activity), logs(activity).contains(sku + " isPurchased: false"));
        }
        assertTrue(banner(activity).getChildAt(0) instanceof AdView);

        shadowOf(activity).clickMenuItem(R.id.action_remove_ads);
        idle();
        // The container still holds its one child, the AdView.
        assertEquals(1, banner(activity).getChildCount());
        assertTrue(AdsUtil.isShowAds(activity));
    }

    @Test
    public void aPurchasedSubscriptionRemovesTheBanner() throws JSONException {
        final MainActivity activity = startMain();
        // Only a test hands Play's billing client a purchase
        final Purchase purchase = new Purchase("{\"productIds\": [\"gib_yearly_no_ads\"], \"purchaseState\": 0, "
                + "\"acknowledged\": false, \"purchaseToken\": \"token\"}", "signature");
        ((MyApplication) activity.getApplication()).billingDataSource.onPurchasesUpdated(
                BillingResult.newBuilder().setResponseCode(BillingClient.BillingResponseCode.OK).build(),
                Collections.singletonList(purchase));
        // idle lets main-looper work posted by the purchase update run before the checks.
        idle();
        assertEquals(0, banner(activity).getChildCount());
        assertFalse(AdsUtil.isShowAds(activity));
        assertTrue(logs(activity).contains("gib_yearly_no_ads isPurchased: TRUE"));
        assertTrue(logs(activity).contains("Starting to HIDE ads"));
    }
}
