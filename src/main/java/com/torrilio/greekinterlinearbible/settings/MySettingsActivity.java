package com.torrilio.greekinterlinearbible.settings;

import android.os.Bundle;

import com.torrilio.greekinterlinearbible.BaseActivity;

public class MySettingsActivity extends BaseActivity {

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A recreated activity gets its fragment back from the saved state
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction().replace(android.R.id.content, new MySettingsFragment()).commit();
        }
    }
}
