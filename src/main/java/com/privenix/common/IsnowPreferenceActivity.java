/*
 * Makes a preference screen receive each shared preference change only while it is in the
 * foreground, by adding itself as the change listener when resumed and removing itself when
 * paused.
 */
package com.privenix.common;

import android.content.SharedPreferences;
import android.preference.PreferenceActivity;

/**
 * Preference screen told of each preference change while it is resumed.
 */
public abstract class IsnowPreferenceActivity extends PreferenceActivity implements
		SharedPreferences.OnSharedPreferenceChangeListener {

	@Override
	protected void onResume() {
		super.onResume();
		// Registering after super.onResume and unregistering in onPause keeps every registration
		// matched by one removal, so a paused screen is never told of changes.
		getPreferenceScreen().getSharedPreferences().registerOnSharedPreferenceChangeListener(this);
	}

	@Override
	protected void onPause() {
		// Removal comes before super.onPause so no change arrives between pausing and
		// unregistering.
		getPreferenceScreen().getSharedPreferences().unregisterOnSharedPreferenceChangeListener(this);
		super.onPause();
	}
}
