package com.torrilio.greekinterlinearbible;

import android.app.Application;
import android.content.Context;
import android.os.RemoteException;

import com.android.billingclient.api.z_2;
import com.google.android.gms.internal.ads.a0_2;
import com.torrilio.greekinterlinearbible.billing.BillingDataSource;
import com.torrilio.greekinterlinearbible.util.AdsUtil;

import i2.l_2;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.atomic.AtomicInteger;

import m2.c_2;

import n3.b_2;

import p2.o0_2;

import p3.au;
import p3.gj;
import p3.k00;
import p3.lm;
import p3.ms0;
import p3.pl;
import p3.pm;
import p3.s90;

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
            // Zero-padded to three digits so string order matches numeric order for 0 to 999, e.g.
            // "007" sorts before "010".
            myLogs.put(key, String.format(Locale.ENGLISH,"%03d", atomicInteger.getAndIncrement()) + " " + log);
        }

        /**
         * Returns the entries as HTML, ordered by their sequence prefix.
         */
        public StringBuilder getAppLogs() {
            final StringBuilder logs = new StringBuilder("<small>");

            // Copy logs to new list
            final ArrayList<String> logList = new ArrayList<>(myLogs.values());

            // Sort
            Collections.sort(logList);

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
        final ArrayList<String> testDeviceIdList = new ArrayList<>();
        testDeviceIdList.clear();
        if (testDeviceIds != null) {
            testDeviceIdList.addAll(testDeviceIds);
        }
        final l_2 requestConfiguration = new l_2(-1, -1, null, testDeviceIdList);
        final a0_2 configurationManager = a0_2.a();
        Objects.requireNonNull(configurationManager);
        synchronized (configurationManager.b) {
            final l_2 previousConfiguration = configurationManager.f;
            configurationManager.f = requestConfiguration;
            if (configurationManager.c != null) {
                Objects.requireNonNull(previousConfiguration);
            }
        }

        // Initialize the Google Mobile Ads SDK
        final Context applicationContext = getApplicationContext();
        final c_2 initializationListener = MyApplication::onAdsInitializationComplete;
        final a0_2 initializationManager = a0_2.a();
        synchronized (initializationManager.b) {
            if (initializationManager.d) {
                // Initialization already in progress: just register the listener
                a0_2.a().a.add(initializationListener);
            } else if (initializationManager.e) {
                // Already initialized: report the status right away
                onAdsInitializationComplete(initializationManager.c());
            } else {
                // Set before any work, so a later call while this runs takes the first branch and
                // only registers its listener.
                initializationManager.d = true;
                a0_2.a().a.add(initializationListener);
                if (applicationContext == null) {
                    throw new IllegalArgumentException("Context cannot be null.");
                }
                try {
                    if (ms0.g == null) {
                        ms0.g = new ms0(8);
                    }
                    ms0.g.p(applicationContext, null);
                    initializationManager.d(applicationContext);
                    initializationManager.c.X0(new pl(initializationManager));
                    initializationManager.c.M0(new au());
                    initializationManager.c.b();
                    initializationManager.c.a3(null, new b_2<>(null));
                    Objects.requireNonNull(initializationManager.f);
                    Objects.requireNonNull(initializationManager.f);
                    pm.a(applicationContext);
                    lm<Boolean> initializationFlag = pm.i3;
                    if (!gj.d.c.a(initializationFlag).booleanValue() && !initializationManager.b().endsWith("0")) {
                        o0_2.f("Google Mobile Ads SDK initialization functionality unavailable for this session. Ad requests can be made at any time.");
                        initializationManager.g = new s90(initializationManager);
                        k00.b.post(new z_2(initializationManager, initializationListener));
                    }
                } catch (RemoteException e) {
                    o0_2.j("MobileAdsSettingManager initialization failed", e);
                }
            }
        }
    }

    /**
     * Status is ignored; this listener only satisfies the initialization call.
     */
    private static void onAdsInitializationComplete(m2.b_2 status) {
        // Do nothing
    }
}
