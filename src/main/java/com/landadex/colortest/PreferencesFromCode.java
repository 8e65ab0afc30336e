package com.landadex.colortest;

import android.os.Bundle;
import android.preference.PreferenceActivity;

/**
 * Settings screen: the preferences of res/xml/preferences.xml, kept in the default shared
 * preferences that ColorTest reads.
 */
public class PreferencesFromCode extends PreferenceActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        addPreferencesFromResource(R.xml.preferences);
    }
}
