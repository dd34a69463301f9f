package com.privenix.historycleaner;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Fragment;
import android.view.ContextMenu;
import android.view.ViewGroup;

import org.robolectric.Robolectric;
import org.robolectric.fakes.RoboMenuItem;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageStats;
import android.os.Looper;
import android.view.View;

import org.robolectric.RuntimeEnvironment;

import java.util.List;
import java.util.concurrent.Callable;

/** Runs the app's background work on the Robolectric host and gives it installed packages. */
final class Host {

	static Context context() {
		return RuntimeEnvironment.getApplication();
	}

	/** Lets background threads and main-looper messages run until the condition holds. */
	static void waitFor(Callable<Boolean> done) throws Exception {
		// The test fails with "timed out" after 20 seconds instead of hanging when a load never
		// finishes.
		long end = System.currentTimeMillis() + 20000;
		while (true) {
			// Idle before each check, so results that background threads posted to the main looper
			// are delivered before the condition is read.
			shadowOf(Looper.getMainLooper()).idle();
			if (done.call()) {
				return;
			}
			assertTrue("timed out", System.currentTimeMillis() < end);
			// The 10 ms pause gives background threads time to post before the next idle.
			Thread.sleep(10);
		}
	}

	static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** True once a list fragment shows its list in place of the progress view. */
	static boolean loaded(Fragment fragment) {
		return fragment.getView() != null
				&& fragment.getView().findViewById(R.id.progressContainer).getVisibility() == View.GONE;
	}

	/** Opens the launcher screen and lets every tab load. */
	static com.privenix.historycleaner.v15.HistoryActivity launcher() throws Exception {
		com.privenix.historycleaner.v15.HistoryActivity activity = Robolectric
				.buildActivity(com.privenix.historycleaner.v15.HistoryActivity.class).setup().get();
		final List<Fragment> tabs = activity.getFragmentManager().getFragments();
		// The tabs come back from the fragment manager in tab order, and this assumes there are at
		// least three.
		waitFor(() -> loaded(tabs.get(0)) && loaded(tabs.get(1)) && loaded(tabs.get(2)));
		return activity;
	}

	/** Shows a tab of the launcher screen by tapping its title. */
	static Fragment tab(android.app.Activity launcher, int index) {
		((ViewGroup) launcher.findViewById(R.id.pagertitle)).getChildAt(index).performClick();
		// The fragment is picked by the same index as the title, so the title strip and the
		// fragment manager must list tabs in the same order.
		return launcher.getFragmentManager().getFragments().get(index);
	}

	/** Opens the title-bar screen and lets its load finish. */
	static HistoryActivity titleBarScreen() throws Exception {
		// This app's own size entry must exist before setup starts the screen's load.
		cache(context().getPackageName(), 0);
		HistoryActivity screen = Robolectric.buildActivity(HistoryActivity.class).setup().get();
		final CleanerListView list = (CleanerListView) screen.listView;
		// This screen signals the end of its load with its progress dialog, not the list's
		// progress view.
		waitFor(() -> !list.progressDialog.isShowing());
		return screen;
	}

	/** A context menu item chosen on the row the menu info names. */
	static RoboMenuItem menuItem(int id, final ContextMenu.ContextMenuInfo info) {
		// The override hands the row's menu info to whatever handles the chosen item.
		return new RoboMenuItem(id) {
			@Override
			public ContextMenu.ContextMenuInfo getMenuInfo() {
				return info;
			}
		};
	}

	/** Gives an installed package, such as this app, a cache of the given bytes. */
	static void cache(String packageName, long cacheSize) {
		PackageStats stats = new PackageStats(packageName);
		stats.cacheSize = cacheSize;
		// This replaces any earlier entry for the same package.
		HostPackageManager.packageStats().put(packageName, stats);
	}

	static PackageInfo install(String packageName, long cacheSize) {
		// With no flags the package is an ordinary app.
		return install(packageName, cacheSize, 0);
	}

	/** Installs a package, labelled with its name, whose cache holds the given bytes. */
	static PackageInfo install(String packageName, long cacheSize, int flags) {
		PackageInfo info = new PackageInfo();
		info.packageName = packageName;
		info.applicationInfo = new ApplicationInfo();
		info.applicationInfo.packageName = packageName;
		info.applicationInfo.nonLocalizedLabel = packageName;
		info.applicationInfo.flags = flags;
		info.applicationInfo.sourceDir = "/data/app/" + packageName + "/base.apk";
		shadowOf(context().getPackageManager()).installPackage(info);
		cache(packageName, cacheSize);
		return info;
	}
}
