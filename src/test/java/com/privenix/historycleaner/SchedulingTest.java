/*
 * Tests the timed clean-up chain: the settings screens, the launcher and the boot receiver set one
 * alarm from the stored period and last run time, the alarm's receiver starts HistoryService, and
 * the service notifies, cleans or only records the time depending on the stored action and on
 * whether the app is in the foreground. Each test starts with no stored preferences, alarms or
 * notifications and reads them back through Robolectric shadows.
 */
package com.privenix.historycleaner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.preference.ListPreference;
import android.preference.Preference;
import android.preference.PreferenceManager;
import android.provider.CallLog;
import android.text.ClipboardManager;
import android.net.Uri;

import com.privenix.common.cleaner.NotificationHelper;
import com.privenix.common.cleaner.PrivacyUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlarmManager;

import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class SchedulingTest {

	private static final long HOUR = 60 * 60 * 1000L;
	private final Context context = Host.context();
	private final SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);

	private ShadowAlarmManager alarms() {
		return shadowOf((AlarmManager) context.getSystemService(Context.ALARM_SERVICE));
	}

	/**
	 * Checks that the one alarm set starts HistoryReceiver's schedule action at the given time, give
	 * or take the milliseconds the code takes between its clock readings.
	 */
	private void assertAlarmAt(long time) {
		List<ShadowAlarmManager.ScheduledAlarm> scheduled = alarms().getScheduledAlarms();
		assertEquals(1, scheduled.size());
		long trigger = scheduled.get(0).triggerAtTime;
		// The window is one second wide because expected times come from clocks read before the
		// code runs, so the real trigger can only be equal or slightly later.
		assertTrue(trigger + " for " + time, time <= trigger && trigger < time + 1000);
		// The pending intent's saved intent is what the alarm will send: the schedule action
		// addressed to HistoryReceiver.
		Intent intent = shadowOf(scheduled.get(0).operation).getSavedIntent();
		assertEquals("history_schedule_action", intent.getAction());
		assertEquals(HistoryReceiver.class.getName(), intent.getComponent().getClassName());
	}

	private List<Notification> notifications() {
		return shadowOf((NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE))
				.getAllNotifications();
	}

	/** Runs the scheduled service with the app in the background. */
	private void runServiceInBackground() {
		// One running process for this package, marked cached, is what makes the service see the
		// app as in the background; without it the service takes the foreground path.
		ActivityManager.RunningAppProcessInfo process = new ActivityManager.RunningAppProcessInfo(
				context.getPackageName(), 1, new String[] { context.getPackageName() });
		process.importance = ActivityManager.RunningAppProcessInfo.IMPORTANCE_CACHED;
		shadowOf((ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE))
				.setProcesses(Arrays.asList(process));
		// handleIntent runs the service's work on the test thread, so its results can be asserted
		// right after.
		Robolectric.buildIntentService(HistoryService.class, new Intent()).create().handleIntent();
	}

	@Test
	public void settingsShowTheSummariesAndScheduleOnEachChange() {
		// The last run is 20 hours ago, so with the two-hour period set later the next alarm falls
		// 18 hours in the past; expecting it at last plus 2 hours shows the code does not push it
		// forward to now.
		long last = System.currentTimeMillis() - 20 * HOUR;
		prefs.edit().putString("clear_period_preference", "4").putString("clear_action_preference", "1")
				.putLong("last_action_time_preference", last).commit();
		SettingActivity screen = Robolectric.buildActivity(SettingActivity.class).setup().get();
		ListPreference period = (ListPreference) screen.findPreference("clear_period_preference");
		Preference action = screen.findPreference("clear_action_preference");
		assertEquals("Every day", period.getSummary());
		assertEquals("Clean", action.getSummary());
		assertTrue(action.isEnabled());

		// Turning the period off disables the action choice and leaves no alarm at all.
		period.setValue("0");
		assertEquals("Off", period.getSummary());
		assertFalse(action.isEnabled());
		assertTrue(alarms().getScheduledAlarms().isEmpty());

		// Each preference change reschedules; changing only the action keeps the same trigger,
		// since neither the period nor the last run changed.
		period.setValue("1");
		assertAlarmAt(last + 2 * HOUR);
		((ListPreference) action).setValue("0");
		assertEquals("Notify me", action.getSummary());
		assertAlarmAt(last + 2 * HOUR);
	}

	@Test
	public void v15SettingsShowTheSummariesAndGoBackOnUp() {
		// Only the period is stored, so the action summary shows Notify me, the value used when
		// none was chosen.
		prefs.edit().putString("clear_period_preference", "6").commit();
		com.privenix.historycleaner.v15.SettingActivity screen = Robolectric
				.buildActivity(com.privenix.historycleaner.v15.SettingActivity.class).setup().get();
		assertEquals("Every week", screen.findPreference("clear_period_preference").getSummary());
		assertEquals("Notify me", screen.findPreference("clear_action_preference").getSummary());

		shadowOf(screen).clickMenuItem(android.R.id.home);
		assertTrue(screen.isFinishing());
	}

	@Test
	public void bootSchedulesAFullPeriodWithoutALastRunAndCancelsWhenOff() {
		prefs.edit().putString("clear_period_preference", "3").commit();
		// With no last run stored, the alarm is set a full period (eight hours for value 3) after
		// the time read just before the receiver runs.
		long now = System.currentTimeMillis();
		new HistoryStartupReceiver().onReceive(context, new Intent(Intent.ACTION_BOOT_COMPLETED));
		assertAlarmAt(now + 8 * HOUR);

		prefs.edit().putString("clear_period_preference", "0").commit();
		new HistoryStartupReceiver().onReceive(context, new Intent(Intent.ACTION_BOOT_COMPLETED));
		assertTrue(alarms().getScheduledAlarms().isEmpty());
	}

	@Test
	public void launcherScreenSchedulesTheNextRunWhenCreated() {
		long last = System.currentTimeMillis() - HOUR;
		prefs.edit().putString("clear_period_preference", "5").putLong("last_action_time_preference", last)
				.commit();
		// Only create is run, so the launcher must schedule in onCreate: 48 hours for value 5
		// after a run one hour ago.
		Robolectric.buildActivity(com.privenix.historycleaner.v15.HistoryActivity.class).create();
		assertAlarmAt(last + 48 * HOUR);
	}

	@Test
	public void alarmStartsTheServiceForTheScheduleActionOnly() {
		new HistoryReceiver().onReceive(context, new Intent("other_action"));
		assertNull(shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getNextStartedService());

		new HistoryReceiver().onReceive(context, new Intent("history_schedule_action"));
		assertEquals(HistoryService.class.getName(),
				shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getNextStartedService().getComponent().getClassName());
	}

	@Test
	public void serviceDoesNothingWithThePeriodOff() {
		// No period is stored, so it counts as off: no notification, no run time and no alarm.
		runServiceInBackground();
		assertTrue(notifications().isEmpty());
		assertFalse(prefs.contains("last_action_time_preference"));
		assertTrue(alarms().getScheduledAlarms().isEmpty());
	}

	@Test
	public void serviceInTheForegroundOnlyStoresTheTimeAndReschedules() {
		prefs.edit().putString("clear_period_preference", "1").commit();
		long before = System.currentTimeMillis();
		// Without runServiceInBackground the app counts as in the foreground, so the service shows
		// nothing but still stores the run time and schedules two hours on.
		Robolectric.buildIntentService(HistoryService.class, new Intent()).create().handleIntent();
		assertTrue(notifications().isEmpty());
		long stored = prefs.getLong("last_action_time_preference", 0);
		assertTrue(stored >= before);
		assertAlarmAt(stored + 2 * HOUR);
	}

	@Test
	public void serviceNotifiesWithActionNotify() {
		prefs.edit().putString("clear_period_preference", "1").commit();
		long before = System.currentTimeMillis();
		runServiceInBackground();

		// No action is stored, so the service notifies; tapping the notification opens the v15
		// launcher screen.
		Notification notification = notifications().get(0);
		assertEquals(context.getString(R.string.history_schedule_notification_text),
				notification.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
		assertEquals(com.privenix.historycleaner.v15.HistoryActivity.class.getName(),
				shadowOf(notification.contentIntent).getSavedIntent().getComponent().getClassName());
		long stored = prefs.getLong("last_action_time_preference", 0);
		assertTrue(stored >= before);
		assertAlarmAt(stored + 2 * HOUR);
	}

	@Test
	public void serviceCleansAllButLaunchersAndMessagesWithActionClean() {
		prefs.edit().putString("clear_period_preference", "1").putString("clear_action_preference", "1")
				.putBoolean("select_call_log_preference", true).commit();
		((ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE)).setText("secret");
		// This app gets an empty cache entry and another package 4000 bytes, which the host
		// package manager sets to zero when storage is freed.
		Host.cache(context.getPackageName(), 0);
		Host.install("com.example.app", 4000);
		// One call of type 2 and one inbox message are stored in in-memory providers so the
		// service has rows to delete or keep.
		Robolectric.setupContentProvider(TableProvider.class, CallLog.AUTHORITY);
		ContentValues call = new ContentValues();
		call.put("type", "2");
		context.getContentResolver().insert(CallLog.Calls.CONTENT_URI, call);
		Robolectric.setupContentProvider(TableProvider.class, "sms");
		ContentValues sms = new ContentValues();
		sms.put("body", "hi");
		context.getContentResolver().insert(Uri.parse("content://sms/inbox"), sms);

		runServiceInBackground();

		assertEquals(0, PrivacyUtils.getClipboardLength(
				(ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE)));
		assertEquals(0, PrivacyUtils.getCallLogCount(context, "2"));
		assertEquals(0, HostPackageManager.packageStats().get("com.example.app").cacheSize);
		// The inbox message survives while clipboard, call log and cache are emptied.
		assertEquals(1, new com.privenix.historycleaner.item.message.SmsMmsSource(null, "Inbox", "inbox", "sms")
				.countAll(context));
		assertEquals(context.getString(R.string.history_cleaned_notification_text),
				notifications().get(0).extras.getCharSequence(Notification.EXTRA_TEXT).toString());
		assertAlarmAt(prefs.getLong("last_action_time_preference", 0) + 2 * HOUR);
	}

	@Test
	public void openingEitherMainScreenCancelsTheNotification() {
		// A fresh notification precedes each screen, so each must cancel it itself; the title-bar
		// screen first needs this app's size entry, as in Host.titleBarScreen.
		NotificationHelper.showNotification(context, HistoryActivity.class, "t", "i", "n");
		Robolectric.buildActivity(com.privenix.historycleaner.v15.HistoryActivity.class).setup();
		assertTrue(notifications().isEmpty());

		Host.cache(context.getPackageName(), 0);
		NotificationHelper.showNotification(context, HistoryActivity.class, "t", "i", "n");
		Robolectric.buildActivity(HistoryActivity.class).setup();
		assertTrue(notifications().isEmpty());
	}
}
