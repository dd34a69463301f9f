/*
 * Performs the scheduled clean on an IntentService worker thread and keeps the alarm chain going.
 * An alarm set by scheduleAlarm reaches HistoryReceiver, which starts this service; onHandleIntent
 * then notifies or cleans according to the preferences, records the run time and calls
 * HistoryStartupReceiver.scheduleNext for the next alarm.
 */
package com.privenix.historycleaner;

import android.app.AlarmManager;
import android.app.IntentService;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.privenix.common.cleaner.NotificationHelper;
import com.privenix.common.cleaner.ProcessUtils;

import java.util.List;

public class HistoryService extends IntentService {
	private SharedPreferences preferences = null;
	
	public static void cancelSchedule(Context context) {
		AlarmManager am = (AlarmManager) context.getSystemService(ALARM_SERVICE);
		Intent intent = new Intent(context, HistoryReceiver.class);
		intent.setAction("history_schedule_action");
		// Same component, action and request code as scheduleAlarm, so this PendingIntent matches
		// and cancels the alarm set there.
		PendingIntent pi = PendingIntent.getBroadcast(context, 0, intent, 0);
		am.cancel(pi);
	}
	
    public static void scheduleAlarm(Context context, long delay) {
		AlarmManager am = (AlarmManager) context.getSystemService(ALARM_SERVICE);
		Intent intent = new Intent(context, HistoryReceiver.class);
		intent.setAction("history_schedule_action");
		PendingIntent pi = PendingIntent.getBroadcast(context, 0, intent, 0);
		// RTC uses wall-clock time and does not wake the device; setting again with an equal
		// PendingIntent replaces the earlier alarm.
		am.set(AlarmManager.RTC, System.currentTimeMillis() + delay, pi);
	}

	public HistoryService(){
		super("HistoryService");
	}
	
	@Override
	public void onCreate() {
		// Read by onHandleIntent, which runs only after onCreate.
		this.preferences = PreferenceManager.getDefaultSharedPreferences(this);
		super.onCreate();
	}

	@Override
	protected void onHandleIntent(Intent intent) {
	
			String schedule = preferences.getString("clear_period_preference", "0");
			// Period "0" means no schedule: nothing is done and no new alarm is set.
			if(!"0".equals(schedule)){
				// While the app is in front nothing is cleaned, but the run time is still recorded
				// and the next alarm set.
				if (!ProcessUtils.isAppForeground(this, getPackageName())) {
					String action = preferences.getString("clear_action_preference", "0");
					// Action "0" only notifies the user; any other value cleans.
					if ("0".equals(action)) {
						NotificationHelper.showNotification(this, com.privenix.historycleaner.v15.HistoryActivity.class, getString(R.string.app_name), 
								getString(R.string.history_schedule_notification_text), getString(R.string.app_name));
					} else {
						boolean includeCallLog = preferences.getBoolean("select_call_log_preference", false);
						CleanerListView clv = new CleanerListView(this, (byte) 0);
						List<HistoryItem> items = clv.getAllItems();
						for(HistoryItem hi : items){
							// Skips types 8 and 4, and types 5 and 6 unless the call log
							// preference is on; e.g. type 5 with it off gives !(true && true), so
							// it is skipped.
							if(!((5 == hi.type || 6 == hi.type) && !includeCallLog) 
									&& 8 != hi.type && 4 != hi.type){
								HistoryListAdapter.performAction(this, hi);
							}
						}
						NotificationHelper.showNotification(this, com.privenix.historycleaner.v15.HistoryActivity.class, getString(R.string.history_cleaned_notification_title), 
								getString(R.string.history_cleaned_notification_text),getString(R.string.history_cleaned_notification_title));
					}
				}
				
				long now = System.currentTimeMillis();				
				preferences.edit().putLong("last_action_time_preference", now).commit();
				HistoryStartupReceiver.scheduleNext(this, preferences);
			}

	}
}
