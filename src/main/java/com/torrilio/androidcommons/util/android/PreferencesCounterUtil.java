package com.torrilio.androidcommons.util.android;

import android.app.Activity;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.util.Log;

import androidx.appcompat.app.AppCompatActivity;

import com.torrilio.androidcommons.util.DateUtil;

import java.util.Date;

/**
 * All keys share the "mSharedPreferences" file. Message keys are numeric hash strings, so they
 * cannot equal the two counter keys.
 */
public class PreferencesCounterUtil {
    /** Tag for logging. */
    private static final String TAG = PreferencesCounterUtil.class.getSimpleName();
    /** All time application launches count. */
    private final String number_of_app_launches;
    /** Activity, for which to perform actions. */
    private AppCompatActivity activity;
    /** Current application version launch count. */
    private final String number_of_current_version_launches;

    public PreferencesCounterUtil(final AppCompatActivity activity) {
        this.activity = activity;
        number_of_app_launches = "number_of_app_launches";
        // Each version name gets its own key, so the per-version count starts at 0 after an
        // update.
        number_of_current_version_launches = "number_of_current_version_launches_" + getAppVersionName();
        // Every construction counts one launch, so create a single instance per launch.
        increaseCounts();
    }

    /**
     * Get the application version name.
     *
     * @return Application version name.
     */
    private String getAppVersionName() {
        // Fallback used if the package lookup fails: the current millis rounded down to a multiple
        // of 10^10, e.g. 1712345678901 gives 1710000000000.
        String appVersionName = String.valueOf(System.currentTimeMillis() / 10000000000L * 10000000000L);
        try {
            final PackageInfo packageInfo = activity.getPackageManager().getPackageInfo(activity.getPackageName(), 0);
            appVersionName = packageInfo.versionName;
        } catch (final PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return appVersionName;
    }

    /** Increment the number of application launches. */
    private void increaseCounts() {
        // Restore preferences
        final SharedPreferences mSharedPreferences = activity.getSharedPreferences("mSharedPreferences", Activity.MODE_PRIVATE);
        final int numberOfAppLaunches = mSharedPreferences.getInt(number_of_app_launches, 0);
        final int numberOfCurrentVersionLaunches = mSharedPreferences.getInt(number_of_current_version_launches, 0);

        // increment
        final SharedPreferences.Editor mEditor = mSharedPreferences.edit();
        mEditor.putInt(number_of_app_launches, numberOfAppLaunches + 1);
        mEditor.putInt(number_of_current_version_launches, numberOfCurrentVersionLaunches + 1);
        // apply() writes to disk asynchronously but updates the in-memory values at once, so the
        // getters see the new counts immediately.
        mEditor.apply();
    }

    /**
     * Get all time application launches.
     *
     * @return All time result.
     */
    public int getAllTimeLaunchesCount() {
        final SharedPreferences mSharedPreferences = activity.getSharedPreferences("mSharedPreferences", Activity.MODE_PRIVATE);
        final int numberOfAppLaunches = mSharedPreferences.getInt(number_of_app_launches, 0);
        Log.d(TAG, "numberOfAppLaunches: " + numberOfAppLaunches);
        return numberOfAppLaunches;
    }

    /**
     * Get current version number of application launches.
     *
     * @return Current version result.
     */
    public int getCurrentVersionLaunchesCount() {
        final SharedPreferences mSharedPreferences = activity.getSharedPreferences("mSharedPreferences", Activity.MODE_PRIVATE);
        final int numberOfCurrentVersionLaunches = mSharedPreferences.getInt(number_of_current_version_launches, 0);
        Log.d(TAG, "numberOfCurrentVersionLaunches: " + numberOfCurrentVersionLaunches);
        return numberOfCurrentVersionLaunches;
    }

    /**
     * Get number of days since the given message was last displayed.
     *
     * @param message Message to get hashCode to get last time message displayed.
     * @return number of days.
     */
    public int getNumberOfDaysSinceMessageLastDisplayed(final String message) {
        final long now = System.currentTimeMillis();
        // Messages with equal hashCode share one stored time.
        final String messageKey = String.valueOf(message.hashCode());
        final SharedPreferences mSharedPreferences = activity.getSharedPreferences("mSharedPreferences", Activity.MODE_PRIVATE);
        // A message never displayed defaults to now, so it reports 0 days.
        final long lastTimeMessageDisplayedMils = mSharedPreferences.getLong(messageKey, now);
        Log.d(TAG, "lastTimeMessageDisplayedMils: " + new Date(lastTimeMessageDisplayedMils));
        return DateUtil.getDaysFromMils(now - lastTimeMessageDisplayedMils);
    }

    /**
     * Update time when the given message was displayed.
     *
     * @param message Message to get hashCode to update value when message was displayed.
     */
    public void updateTimeMessageWasDisplayed(final String message) {
        final long now = System.currentTimeMillis();
        final String messageKey = String.valueOf(message.hashCode());
        // Restore preferences
        final SharedPreferences mSharedPreferences = activity.getSharedPreferences("mSharedPreferences", Activity.MODE_PRIVATE);
        // Store the current time
        final SharedPreferences.Editor mEditor = mSharedPreferences.edit();
        // Stores the time under the same hash key that getNumberOfDaysSinceMessageLastDisplayed
        // reads.
        mEditor.putLong(messageKey, now);
        mEditor.apply();
    }
}
