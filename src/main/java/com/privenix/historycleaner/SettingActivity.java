/*
 * Settings screen for scheduled cleaning: it shows the chosen action and period as summaries and
 * reschedules the alarm whenever either value changes. Preferences and entry arrays are loaded in
 * onCreate, before onResume fills the summaries.
 */
package com.privenix.historycleaner;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.Preference;

import com.privenix.common.IsnowPreferenceActivity;

public class SettingActivity extends IsnowPreferenceActivity {
	Preference actionPreference, periodPreference;
	String[] actionEntries;
	String[] periodEntries;
	
	private void updateActionSummary() {
		SharedPreferences sp = actionPreference.getSharedPreferences();
    	String value = sp.getString("clear_action_preference", "0");
    	// The stored value doubles as an index into the entry array; e.g. "1" shows the second
    	// entry.
    	actionPreference.setSummary(actionEntries[Integer.parseInt(value)]);
	}
	
	private void updatePeriodSummary() {
		SharedPreferences sp = actionPreference.getSharedPreferences();
		String value = sp.getString("clear_period_preference", "0");
		int index = Integer.parseInt(value);
		periodPreference.setSummary(periodEntries[index]);
		// The action only matters once a period is set, so period "0" disables it.
		actionPreference.setEnabled(!"0".equals(value));
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		super.addPreferencesFromResource(R.xml.history_preferences);
		
		actionPreference = findPreference("clear_action_preference");
		periodPreference = findPreference("clear_period_preference");
		
		actionEntries = this.getResources().getStringArray(R.array.history_action_list);
    	periodEntries = this.getResources().getStringArray(R.array.clear_period_entries);
	}

	@Override
	protected void onResume() {
		updateActionSummary();
		updatePeriodSummary();
		super.onResume();
	}
	
	@Override
	public void onSharedPreferenceChanged(SharedPreferences sharedPreferences,
			String key) {
		// Both keys lead to scheduleNext, so a new period takes effect at once, counted from the
		// last recorded run, and period "0" cancels the alarm.
		if ("clear_action_preference".equals(key)) {
			this.updateActionSummary();
			HistoryStartupReceiver.scheduleNext(this, this.actionPreference.getSharedPreferences());
		} 
		if ("clear_period_preference".equals(key)) {
			this.updatePeriodSummary();
			HistoryStartupReceiver.scheduleNext(this, this.periodPreference.getSharedPreferences());
		}
	}
}
