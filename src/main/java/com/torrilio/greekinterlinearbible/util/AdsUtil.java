package com.torrilio.greekinterlinearbible.util;

import android.app.Activity;
import android.content.Context;
import android.util.DisplayMetrics;

import androidx.preference.PreferenceManager;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

import java.util.HashMap;
import java.util.Map;

/**
 * The no-ads subscriptions, their purchase states and the banner.
 */
public abstract class AdsUtil {
    public static final String[] SUBSCRIPTION_SKUS = {"gib_monthly_no_ads", "gib_quarterly_no_ads", "gib_half_yearly_no_ads", "gib_yearly_no_ads"};
    /**
     * Subscription id to whether it is purchased, filled as billing reports each one.
     */
    public static final Map<String, Boolean> SKU_STATES = new HashMap<>();
    private static final String IS_SHOW_ADS = "IS_SHOW_ADS";

    public static boolean isShowAds(final Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context).getBoolean(IS_SHOW_ADS, true);
    }

    public static void setIsShowAds(final Context context, final boolean isShowAds) {
        PreferenceManager.getDefaultSharedPreferences(context).edit().putBoolean(IS_SHOW_ADS, isShowAds).apply();
    }

    /**
     * Loads an adaptive banner as wide as the screen.
     */
    public static void loadBanner(final Activity activity, final AdView adView) {
        final DisplayMetrics displayMetrics = activity.getResources().getDisplayMetrics();
        adView.setAdSize(AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(activity, (int) (displayMetrics.widthPixels / displayMetrics.density)));
        adView.loadAd(new AdRequest.Builder().build());
    }
}
