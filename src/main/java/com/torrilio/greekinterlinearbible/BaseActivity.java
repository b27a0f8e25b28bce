/*
 * Applies the user's display preferences to each activity that extends this class. onCreate reads
 * five preference values from the default shared preferences into fields and applies
 * keep-screen-on and night mode at once. onResume reads them again after a possible settings
 * change. A keep-screen-on change is applied in place, while a change to night mode, font size,
 * displayed rows or the read-verse button setting recreates the activity, whose new onCreate picks
 * up the fresh values.
 */
package com.torrilio.greekinterlinearbible;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.WindowManager;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.AppCompatDelegate;
import androidx.preference.PreferenceManager;

import com.torrilio.greekinterlinearbible.settings.MySettingsFragment;

import java.util.Set;

public abstract class BaseActivity extends AppCompatActivity {
    private boolean prefKeepScreenOn;
    private boolean prefNightModeOn;
    /**
     * Font size is kept as the stored string, default "20", and compared as text.
     */
    private String prefFontSize;
    private Set<String> prefDisplayRows;
    private SharedPreferences defaultSharedPreferences;
    private boolean showReadVerseButton;

    private void setKeepScreen(boolean keepScreen) {
        if (keepScreen) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        } else {
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        }
    }

    private void setNightMode(boolean nightModeOn) {
        if (nightModeOn) {
            // night mode "yes"
            AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_YES);
        } else {
            // night mode "no"
            AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);
        }
    }

    /**
     * Child classes that override onCreate must call super.onCreate first
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        defaultSharedPreferences = PreferenceManager.getDefaultSharedPreferences(this);
        prefKeepScreenOn = defaultSharedPreferences.getBoolean("pref_keep_screen_on", false);
        setKeepScreen(prefKeepScreenOn);

        prefNightModeOn = defaultSharedPreferences.getBoolean("pref_night_mode_on", false);
        // setDefaultNightMode sets the mode for the whole app, not only for this activity.
        setNightMode(prefNightModeOn);

        prefFontSize = defaultSharedPreferences.getString("pref_interlinear_font_size_key", "20");
        prefDisplayRows = defaultSharedPreferences.getStringSet("pref_interlinear_display_entries_key",
                MySettingsFragment.DISPLAY_ROWS_DEFAULT_VALUE);

        showReadVerseButton = defaultSharedPreferences.getBoolean("show_read_verse_button_key", false);
    }

    @Override
    public void onResume() {
        super.onResume();

        boolean isKeepScreenOn = defaultSharedPreferences.getBoolean("pref_keep_screen_on", false);

        // The window flag changes only when the stored value differs. The field is updated so that
        // later resumes compare against the new value.
        if (prefKeepScreenOn != isKeepScreenOn) {
            prefKeepScreenOn = isKeepScreenOn;
            setKeepScreen(isKeepScreenOn);
        }

        boolean isDaysNightModeOn = defaultSharedPreferences.getBoolean("pref_night_mode_on", false);

        if (prefNightModeOn != isDaysNightModeOn) {
            // The field is not updated here, because recreate reruns onCreate, which reads and
            // applies the new value.
            recreate();
        }

        String fontSizeString = defaultSharedPreferences.getString("pref_interlinear_font_size_key", "20");

        if (!prefFontSize.equals(fontSizeString)) {
            recreate();
        }

        Set<String> displayRowsSet = defaultSharedPreferences.getStringSet("pref_interlinear_display_entries_key",
                MySettingsFragment.DISPLAY_ROWS_DEFAULT_VALUE);

        // Set equality compares contents, so the same entries in a different order do not cause a
        // recreate.
        if (!prefDisplayRows.equals(displayRowsSet)) {
            recreate();
        }

        // This local variable shadows the field, hence the this. on the next line.
        boolean showReadVerseButton = defaultSharedPreferences.getBoolean("show_read_verse_button_key", false);

        if (this.showReadVerseButton != showReadVerseButton) {
            recreate();
        }
    }
}
