/*
 * Starts HistoryService when a broadcast with action history_schedule_action arrives, which is the
 * intent HistoryService.scheduleAlarm registers.
 */
package com.privenix.historycleaner;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class HistoryReceiver extends BroadcastReceiver {

	@Override
	public void onReceive(Context context, Intent intent) {
		if ("history_schedule_action".equals(intent.getAction())) {
			Intent serviceIntent = new Intent(context, HistoryService.class);
			context.startService(serviceIntent);
		}
	}
}
