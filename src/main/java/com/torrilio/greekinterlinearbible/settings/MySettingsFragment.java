package com.torrilio.greekinterlinearbible.settings;

import android.os.Bundle;

import androidx.preference.PreferenceFragmentCompat;

import com.torrilio.greekinterlinearbible.R;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

/**
 * Keep screen on, night mode, font size, the rows to show and the read verse button; BaseActivity
 * applies them.
 */
public class MySettingsFragment extends PreferenceFragmentCompat {
    /**
     * Every row is shown until the user picks others.
     */
    public static final Set<String> DISPLAY_ROWS_DEFAULT_VALUE = Collections.unmodifiableSet(new HashSet<>(Arrays.asList(
            "pref_display_morphology", "pref_display_english", "pref_display_contextual",
            "pref_display_transliterated_contextual", "pref_display_strongs", "pref_display_lexical",
            "pref_display_transliterated_lexical")));

    @Override
    public void onCreatePreferences(final Bundle savedInstanceState, final String rootKey) {
        setPreferencesFromResource(R.xml.preferences, rootKey);
    }
}
