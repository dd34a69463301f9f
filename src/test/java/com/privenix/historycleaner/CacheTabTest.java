/*
 * Checks the cache tab of the launcher screen under Robolectric: which packages are listed and in
 * what order, the header totals, sorting and its saved choice, cleanup, denied requests, row taps,
 * the row context menu and refresh. Each test installs four packages through the Host helper,
 * opens the tab through openCacheTab, then reads rows through shown and header text through
 * header. Rows sit one position below the list header, so list positions are row index plus one.
 */
package com.privenix.historycleaner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.Fragment;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ApplicationInfo;
import android.os.Environment;
import android.preference.PreferenceManager;
import android.provider.Settings;
import android.widget.AdapterView;
import android.widget.TextView;

import com.android.internal.view.menu.ContextMenuBuilder;
import com.privenix.common.ConfigurableListView;
import com.privenix.common.fragment.BaseListFragment;
import com.privenix.historycleaner.cache.CacheItem;
import com.privenix.historycleaner.v15.CopyOfHistoryActivity;
import com.privenix.historycleaner.v15.HistoryActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowStatFs;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class CacheTabTest {

	/**
	 * Set by openCacheTab, so each test must call it before using these fields.
	 */
	private HistoryActivity activity;
	private Fragment tab;
	private ConfigurableListView list;

	@Before
	public void installApps() {
		// The second argument is the cache size each test expects back; the empty package has none
		// and never appears in the list.
		Host.install("com.example.alpha", 2000);
		Host.install("com.example.beta", 5000);
		Host.install("com.example.empty", 0);
		// The system flag is what later disables uninstall in the row menu.
		Host.install("com.example.system", 1000, ApplicationInfo.FLAG_SYSTEM);
	}

	/** Opens the launcher screen on its cache tab once every tab has loaded. */
	private void openCacheTab() throws Exception {
		activity = Host.launcher();
		tab = Host.tab(activity, 2);
		// The cache tab is the third tab, index 2.
		list = ((com.privenix.common.fragment.BaseListFragment) tab).listView;
	}

	private List<String> shown() {
		List<String> names = new ArrayList<String>();
		// Reads the adapter directly, so the header view is not counted.
		for (int i = 0; i < list.adapter.getCount(); i++) {
			names.add(((CacheItem) list.adapter.getItem(i)).packageName);
		}
		return names;
	}

	private String header() {
		return header(R.id.header_desc);
	}

	private String header(int id) {
		// The header is view 0 of the wrapped adapter, not of list.adapter.
		return ((TextView) list.getAdapter().getView(0, null, list).findViewById(id)).getText().toString();
	}

	private AdapterView.AdapterContextMenuInfo menuInfo(String packageName) {
		int i = shown().indexOf(packageName);
		// Position is i + 1 because the header takes position 0, while the id stays the row index
		// i.
		return new AdapterView.AdapterContextMenuInfo(list.adapter.getView(i, null, list), i + 1, i);
	}

	@Test
	public void listsThePackagesWithACacheLargestFirst() throws Exception {
		// With 4096-byte blocks, 250 available blocks give the 1000KB free and 1000 total blocks
		// give 3.91MB asserted below.
		ShadowStatFs.registerStats(Environment.getDataDirectory(), 1000, 500, 250);
		openCacheTab();

		// Largest cache first: 5000, 2000, 1000; the package with zero cache is left out.
		assertEquals(Arrays.asList("com.example.beta", "com.example.alpha", "com.example.system"), shown());
		assertEquals(5000, ((CacheItem) list.adapter.getItem(0)).reportedCacheSize);
		// 5000 + 2000 + 1000 = 8000 bytes, shown as 7KB, so the size is rounded down.
		assertEquals("7KB in 3 apps", header());
		assertEquals("Free 1000KB of 3.91MB", header(R.id.header_right));
		// The message counts scanned packages out of all installed ones, so a finished scan shows
		// total/total.
		int total = activity.getPackageManager().getInstalledPackages(0).size();
		assertEquals(total + "/" + total,
				((TextView) tab.getView().findViewById(R.id.message)).getText().toString());
	}

	@Test
	public void sortOffersTheSixOrdersAndKeepsTheChoice() throws Exception {
		openCacheTab();

		shadowOf(activity).clickMenuItem(R.id.menu_sort);
		AlertDialog sort = (AlertDialog) ShadowDialog.getLatestDialog();
		assertEquals(6, sort.getListView().getCount());
		// Order 3 is checked when nothing has been saved yet.
		assertEquals(3, sort.getListView().getCheckedItemPosition());
		shadowOf(sort).clickOnItem(0);

		assertEquals(Arrays.asList("com.example.alpha", "com.example.beta", "com.example.system"), shown());
		// The choice is saved under cache_sort_default, and reopening the tab below shows it is
		// read back.
		assertEquals(0, PreferenceManager.getDefaultSharedPreferences(activity).getInt("cache_sort_default", 3));
		openCacheTab();
		assertEquals(0, list.selectedPosition);
		assertEquals(Arrays.asList("com.example.alpha", "com.example.beta", "com.example.system"), shown());
	}

	@Test
	public void cleanupFreesEveryCacheAndEmptiesTheList() throws Exception {
		openCacheTab();

		shadowOf(activity).clickMenuItem(R.id.menu_cleanup);
		assertTrue(ShadowDialog.getLatestDialog().isShowing());
		// Waits for the toast of the cleaned total, 7KB, because cleanup runs in the background.
		Host.waitFor(() -> "Cleaned 7KB of cache.".equals(ShadowToast.getTextOfLatestToast()));

		assertFalse(ShadowDialog.getLatestDialog().isShowing());
		assertEquals(0, list.adapter.getCount());
		assertEquals("0KB in 0 apps", header());
		// The host's package stats show the cache really cleared, not only the list emptied.
		assertEquals(0, HostPackageManager.packageStats().get("com.example.beta").cacheSize);
	}

	@Test
	public void deniedRequestsStillEndTheAppCacheScanAndTheCleanup() throws Exception {
		openCacheTab();
		// Makes the host package manager deny its requests; the finally block resets this static
		// flag so later tests are unaffected.
		HostPackageManager.denied = true;
		try {
			shadowOf(activity).clickMenuItem(R.id.menu_cleanup);
			Host.waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());

			CopyOfHistoryActivity screen = Robolectric.buildActivity(CopyOfHistoryActivity.class).setup().get();
			final Fragment all = screen.getFragmentManager().findFragmentById(R.id.frag_content);
			Host.waitFor(() -> Host.loaded(all));
			// With requests denied, the first all-in-one row still finishes loading, with a size
			// of 0.
			assertEquals(0, ((HistoryItem) ((BaseListFragment) all).listView.adapter.getItem(0)).size);
		} finally {
			HostPackageManager.denied = false;
		}
	}

	@Test
	public void tappingARowOpensItsDetailsAndDropsItOnceItsCacheIsGone() throws Exception {
		openCacheTab();
		// Adds one for the header row.
		int position = shown().indexOf("com.example.alpha") + 1;

		list.performItemClick(null, position, position - 1);
		Intent details = shadowOf(activity).getNextStartedActivity();
		assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, details.getAction());
		assertEquals("package:com.example.alpha", details.getDataString());
		// The assist toast is shown on the first tap that opens a details screen.
		assertEquals(activity.getString(R.string.assist_toast), ShadowToast.getTextOfLatestToast());
		// Clearing the cache before the result comes back makes the returned result drop the row.
		Host.cache("com.example.alpha", 0);
		shadowOf(activity).receiveResult(details, Activity.RESULT_CANCELED, null);
		Host.waitFor(() -> !shown().contains("com.example.alpha"));

		list.performItemClick(null, 1, 0);
		// A second row tap shows no new toast, so the hint appears once.
		assertEquals(1, ShadowToast.shownToastCount());
	}

	@Test
	public void rowMenuShowsRunsAndUninstallsButNotASystemApp() throws Exception {
		// Gives beta a launcher activity so the run item has something to start.
		ComponentName main = new ComponentName("com.example.beta", "com.example.beta.Main");
		shadowOf(Host.context().getPackageManager()).addActivityIfNotPresent(main);
		IntentFilter launcher = new IntentFilter(Intent.ACTION_MAIN);
		launcher.addCategory(Intent.CATEGORY_LAUNCHER);
		shadowOf(Host.context().getPackageManager()).addIntentFilterForActivity(main, launcher);
		openCacheTab();

		ContextMenuBuilder menu = new ContextMenuBuilder(activity);
		tab.onCreateContextMenu(menu, list, menuInfo("com.example.system"));
		// The system package cannot be uninstalled, so its menu item is disabled.
		assertFalse(menu.findItem(R.id.uninstall_pkg).isEnabled());
		menu = new ContextMenuBuilder(activity);
		AdapterView.AdapterContextMenuInfo info = menuInfo("com.example.beta");
		tab.onCreateContextMenu(menu, list, info);
		assertTrue(menu.findItem(R.id.uninstall_pkg).isEnabled());

		tab.onContextItemSelected(Host.menuItem(R.id.view_pkg, info));
		assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, shadowOf(activity).getNextStartedActivity().getAction());
		tab.onContextItemSelected(Host.menuItem(R.id.run_pkg, info));
		assertEquals(main, shadowOf(activity).getNextStartedActivity().getComponent());
		tab.onContextItemSelected(Host.menuItem(R.id.uninstall_pkg, info));
		Intent uninstall = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_DELETE, uninstall.getAction());
		assertEquals("package:com.example.beta", uninstall.getDataString());
	}

	@Test
	public void refreshLoadsTheListAgainCountingPackages() throws Exception {
		openCacheTab();
		// Installed after the first load, so it appears only once refresh rescans.
		Host.install("com.example.gamma", 9000);

		shadowOf(activity).clickMenuItem(R.id.menu_refresh);
		Dialog progress = ShadowDialog.getLatestDialog();
		assertTrue(progress.isShowing());
		Host.waitFor(() -> !progress.isShowing());

		assertEquals("com.example.gamma", shown().get(0));
		// The progress dialog's maximum is the number of installed packages, one step per package
		// scanned.
		assertEquals(activity.getPackageManager().getInstalledPackages(0).size(),
				((android.app.ProgressDialog) progress).getMax());
	}
}
