/*
 * Computes and sets the next scheduled-clean alarm from the saved period and last run time, on any
 * broadcast it receives and when the service or settings call scheduleNext.
 */
package com.privenix.historycleaner;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

public class HistoryStartupReceiver extends BroadcastReceiver {
	private static int[] PERIOD_HOURS = new int[]{0, 2, 4, 8, 24, 48, 7*24};
	
	public static void scheduleNext(Context context, SharedPreferences preferences) {
		String schedule = preferences.getString("clear_period_preference", "0");
		if ("0".equals(schedule)) {
			HistoryService.cancelSchedule(context);
		} else {
			long delay = 0l;
			long now = System.currentTimeMillis();
			long last = preferences.getLong("last_action_time_preference", now);
			int scheduleInt = Integer.parseInt(schedule);
			// Example: period "3" maps to 8 hours, 28,800,000 ms, so the alarm is due 8 hours
			// after the last run; with no saved last run, last equals now and the delay is the
			// full period.
			delay = last + PERIOD_HOURS[scheduleInt]*60*60*1000l - now;
			HistoryService.scheduleAlarm(context, delay);
		}
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		intent.toString();
		scheduleNext(context, PreferenceManager.getDefaultSharedPreferences(context));
	}

}
