/*
 * Posts and removes one status-bar notification under a fixed ID. showNotification builds it with
 * a fixed icon, the notice as ticker text and the current time, and a tap on it opens the given
 * activity; cancelNotification clears it. Both methods use the same ID, so posting again replaces
 * a notification that is still shown.
 */
package com.privenix.common.cleaner;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import com.privenix.historycleaner.R;

public final class NotificationHelper {

	public static final int ID_CLEAN_COMPLETE = 51;

	public static void cancelNotification(Context context) {
		NotificationManager mNotificationManager = (NotificationManager) context
				.getSystemService(Context.NOTIFICATION_SERVICE);
		mNotificationManager.cancel(ID_CLEAN_COMPLETE);
	}

	public static void showNotification(Context context, Class activityClass,
			final CharSequence appTitle, final CharSequence cleanInfo,
			final CharSequence cleanNotice) {
		NotificationManager mNotificationManager = (NotificationManager) context
				.getSystemService(Context.NOTIFICATION_SERVICE);
		// Set the icon, scrolling text and timestamp
		long when = System.currentTimeMillis();
		Notification notification = new Notification(
				R.drawable.stat_notify_history, cleanNotice, when);
		Intent notificationIntent = new Intent(context, activityClass);
		// NEW_TASK lets a non-activity context start the activity; CLEAR_TOP brings an existing
		// instance forward by finishing the activities above it.
		notificationIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
				| Intent.FLAG_ACTIVITY_CLEAR_TOP);
		notificationIntent.putExtra("extra_notify", "notify");

		// With request code 0 and FLAG_UPDATE_CURRENT, a matching pending intent is reused but
		// takes this intent's extras.
		PendingIntent contentIntent = PendingIntent.getActivity(context, 0,
				notificationIntent, PendingIntent.FLAG_UPDATE_CURRENT);
		// Set the info for the views that show in the notification panel.
		notification.setLatestEventInfo(context, appTitle, cleanInfo,
				contentIntent);

		// Send the notification.
		mNotificationManager.notify(ID_CLEAN_COMPLETE, notification);
	}

}
