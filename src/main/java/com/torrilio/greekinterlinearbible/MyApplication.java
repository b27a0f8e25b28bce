package com.torrilio.greekinterlinearbible;

import android.app.Application;

import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.RequestConfiguration;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.torrilio.greekinterlinearbible.billing.BillingDataSource;
import com.torrilio.greekinterlinearbible.util.AdsUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Holds the app-wide billing source and the in-memory log read by activities. Ads are configured
 * and initialized once in onCreate.
 */
public class MyApplication extends Application {

    public BillingDataSource billingDataSource;
    public LogManager logManager;
    /**
     * Shared counter that gives each log entry a sequence number.
     */
    public AtomicInteger atomicInteger;

    public class LogManager {

        /**
         * By default the key is the text itself, so repeating a message replaces the older entry
         * and keeps only the newest number.
         */
        private final Map<String, String> myLogs = new HashMap<>();

        // Log by using the same key as the text
        public void addToAppLogs(final String log) {
            addToAppLogs(log, log);
        }

        public void addToAppLogs(final String key, final String log) {
            // Zero-padded to three digits, e.g. "007".
            myLogs.put(key, String.format(Locale.ENGLISH,"%03d", atomicInteger.getAndIncrement()) + " " + log);
        }

        /**
         * Returns the entries as HTML, ordered by their sequence prefix.
         */
        public StringBuilder getAppLogs() {
            final StringBuilder logs = new StringBuilder("<small>");

            // Copy logs to new list
            final ArrayList<String> logList = new ArrayList<>(myLogs.values());

            // Sort by the sequence number, which past 999 has more digits
            Collections.sort(logList, (a, b) -> Integer.compare(Integer.parseInt(a.substring(0, a.indexOf(' '))), Integer.parseInt(b.substring(0, b.indexOf(' ')))));

            // Create HTML
            for (final String log : logList) {
                logs.append(log).append("<br/>");
            }

            return logs.append("</small>");
        }
    }

    @Override
    public void onCreate() {
        super.onCreate();

        // Create a new LogManager
        this.logManager = new LogManager();

        // Sync increment
        atomicInteger = new AtomicInteger();

        // Create the billing DataSource
        billingDataSource = BillingDataSource.getInstance(this,
                null, // no in-app products
                AdsUtil.SUBSCRIPTION_SKUS, // subscription products
                null);

        // Set Testing config for ads
        final List<String> testDeviceIds = Collections.singletonList("TEST_DEVICE_ID_PLACEHOLDER");
        MobileAds.setRequestConfiguration(new RequestConfiguration.Builder().setTestDeviceIds(testDeviceIds).build());

        // Initialize the Google Mobile Ads SDK
        MobileAds.initialize(this, MyApplication::onAdsInitializationComplete);
    }

    /**
     * Status is ignored; this listener only satisfies the initialization call.
     */
    private static void onAdsInitializationComplete(InitializationStatus status) {
        // Do nothing
    }
}
