/*
 * Checks the history tabs under Robolectric: how each row is counted and preselected from content
 * providers, the clipboard and preferences, cleaning by tap, menu and title bar, the detail list,
 * launcher rows and refresh. Tests fill TableProvider instances through put, open a tab through
 * the Host helper and find rows by label. Every cursor a provider hands out is expected to be
 * closed, which allClosed checks after loading. Row positions in the list are row index plus the
 * header count.
 */
package com.privenix.historycleaner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.Fragment;
import android.app.ProgressDialog;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageInfo;
import android.content.pm.ProviderInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.preference.PreferenceManager;
import android.provider.CallLog;
import android.provider.ContactsContract;
import android.provider.Settings;
import android.text.ClipboardManager;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.internal.view.menu.ContextMenuBuilder;
import com.privenix.common.cleaner.PrivacyUtils;
import com.privenix.historycleaner.v15.CopyOfHistoryActivity;
import com.privenix.historycleaner.v15.tabs.HistoryTabFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class HistoryListsTest {

	/**
	 * The context and preferences are shared by all helpers, so each test's inserts and settings
	 * reach the screen it opens.
	 */
	private final Context context = Host.context();
	private final SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
	private com.privenix.historycleaner.v15.HistoryActivity activity;
	private TableProvider sms;
	private TableProvider mms;

	/** Opens the launcher screen, lets every tab load and shows the given tab. */
	private HistoryTabFragment openTab(int index) throws Exception {
		// Sets activity so menu clicks and context menus in the test go to this screen.
		activity = Host.launcher();
		return (HistoryTabFragment) Host.tab(activity, index);
	}

	private static CleanerListView list(HistoryTabFragment tab) {
		return (CleanerListView) tab.listView;
	}

	private static int position(CleanerListView list, String label) {
		// Scans adapter rows, not list positions, so the index excludes the header.
		for (int i = 0; i < list.adapter.getCount(); i++) {
			if (label.equals(((HistoryItem) list.adapter.getItem(i)).label)) {
				return i;
			}
		}
		// Fails the test with the missing label instead of returning -1.
		throw new AssertionError("no row " + label);
	}

	private static HistoryItem row(CleanerListView list, String label) {
		return (HistoryItem) list.adapter.getItem(position(list, label));
	}

	/**
	 * Reads pairs as key then value and stores each value as a string; an odd number of arguments
	 * would index past the end.
	 */
	private void put(String uri, Object... pairs) {
		ContentValues values = new ContentValues();
		for (int i = 0; i < pairs.length; i += 2) {
			values.put((String) pairs[i], String.valueOf(pairs[i + 1]));
		}
		context.getContentResolver().insert(Uri.parse(uri), values);
	}

	private void clipboard(String text) {
		((ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE)).setText(text);
	}

	/**
	 * Installing the gmail package is what makes its suggestion row appear; the provider holds two
	 * searches.
	 */
	private TableProvider gmailSuggestions() {
		Host.install("com.google.android.gm", 0);
		return suggestions(TableProvider.class, "com.google.android.gmail.SuggestionProvider");
	}

	private <T extends TableProvider> T suggestions(Class<T> provider, String authority) {
		T suggestions = Robolectric.setupContentProvider(provider, authority);
		// Two entries with dates 1 and 2, so a newest-first detail list shows hotels before
		// flights.
		put("content://" + authority + "/suggestions", "display1", "flights", "date", 1);
		put("content://" + authority + "/suggestions", "display1", "hotels", "date", 2);
		return suggestions;
	}

	private TableProvider mapsHistory() {
		Host.install("com.google.android.apps.maps", 0);
		TableProvider maps = Robolectric.setupContentProvider(TableProvider.class, "com.google.android.maps.SearchHistoryProvider");
		// One maps search, so the maps row counts 1.
		put("content://com.google.android.maps.SearchHistoryProvider/suggestions", "data1", "home");
		return maps;
	}

	private void contactsData() {
		// Two incoming calls from the same caller and one missed call, giving counts 2 and 1.
		Robolectric.setupContentProvider(TableProvider.class, CallLog.AUTHORITY);
		put(CallLog.Calls.CONTENT_URI.toString(), "type", 1, "name", "Ann", "number", "111", "date", 1);
		put(CallLog.Calls.CONTENT_URI.toString(), "type", 1, "name", "Ann", "number", "111", "date", 2);
		put(CallLog.Calls.CONTENT_URI.toString(), "type", 3, "number", "555", "date", 3);
		Robolectric.setupContentProvider(TableProvider.Contacts.class, ContactsContract.AUTHORITY);
		// One frequent contact gives a favourites count of 1.
		put(ContactsContract.Contacts.CONTENT_FREQUENT_URI.toString(), "display_name", "Bob");
		sms = Robolectric.setupContentProvider(TableProvider.class, "sms");
		// Two inbox messages, one without an address, plus one sent message; with the MMS below
		// the inbox counts 3.
		put("content://sms/inbox", "address", "5551234", "body", "hi", "date", 1);
		put("content://sms/inbox", "body", "hello", "date", 2);
		put("content://sms/sent", "address", "5551234", "body", "bye", "date", 3);
		mms = Robolectric.setupContentProvider(TableProvider.class, "mms");
		put("content://mms/inbox", "sub", "photo", "date", 4);
	}

	/** The last dialog shown other than a progress dialog. */
	private static AlertDialog shownAlert() {
		AlertDialog shown = null;
		for (Dialog dialog : ShadowDialog.getShownDialogs()) {
			// ProgressDialog is a subclass of AlertDialog, so it is excluded explicitly to leave
			// only confirm and detail dialogs.
			if (dialog instanceof AlertDialog && !(dialog instanceof ProgressDialog)) {
				shown = (AlertDialog) dialog;
			}
		}
		return shown;
	}

	private static AdapterView.AdapterContextMenuInfo menuInfo(CleanerListView list, int i) {
		// Adds the header count to the position so the menu info matches what the list reports for
		// a long press.
		return new AdapterView.AdapterContextMenuInfo(list.adapter.getView(i, null, list),
				i + list.getHeaderViewsCount(), i);
	}

	@Test
	public void appsTabCountsClipboardSuggestionsAndShowsLaunchers() throws Exception {
		// Six characters, so the clipboard row's size is 6.
		clipboard("secret");
		TableProvider gmailProvider = gmailSuggestions();
		TableProvider maps = mapsHistory();
		Host.install("com.android.browser", 0);
		Host.install("com.google.android.youtube", 0);
		Host.install("com.android.chrome", 0);
		Host.install("com.android.globalsearch", 0);
		ResolveInfo search = new ResolveInfo();
		search.activityInfo = new ActivityInfo();
		search.activityInfo.packageName = "com.android.globalsearch";
		search.activityInfo.name = "SearchSettings";
		// Resolving the search settings intent to this package is what gives it a launcher row.
		shadowOf(context.getPackageManager()).addResolveInfoForIntent(
				new Intent(Settings.ACTION_SEARCH_SETTINGS), search);

		CleanerListView list = list(openTab(0));

		// Clipboard is expected as the first row of the apps tab.
		assertEquals("Clipboard", ((HistoryItem) list.adapter.getItem(0)).label);
		assertEquals(6, row(list, "Clipboard").size);
		assertTrue(row(list, "Clipboard").selected);
		HistoryItem gmail = row(list, "com.google.android.gm");
		assertEquals(2, gmail.size);
		assertTrue(gmail.selected);
		// The description is built from the count, so two suggestions read as 2 searches.
		assertEquals("2 searches", HistoryListAdapter.describeItem(context, gmail));
		assertEquals(1, row(list, "com.google.android.apps.maps").size);
		// Counting must close every cursor of both providers.
		assertTrue(gmailProvider.allClosed() && maps.allClosed());
		// The browser row is listed but not preselected.
		assertFalse(row(list, "com.android.browser").selected);
		for (String launcher : Arrays.asList("com.google.android.youtube", "com.android.chrome",
				"com.android.globalsearch")) {
			View view = list.adapter.getView(position(list, launcher), null, list);
			assertEquals(context.getString(R.string.assist),
					((TextView) view.findViewById(R.id.desc)).getText().toString());
			// Launcher rows show the assist text and no check icon, so they cannot be checked.
			assertNull(((ImageView) view.findViewById(R.id.check_icon)).getDrawable());
		}
	}

	@Test
	public void playStoreCountsTheFinskyProviderWhenItIsListedFirst() throws Exception {
		PackageInfo vending = Host.install("com.android.vending", 0);
		String finsky = "com.google.android.finsky.providers.RecentSuggestionsProvider";
		// Two providers with the finsky one first; their authorities are changed below so a row
		// could be told apart by where its data came from.
		vending.providers = new ProviderInfo[] { new ProviderInfo(), new ProviderInfo() };
		vending.providers[0].name = finsky;
		vending.providers[1].name = "com.android.vending.SuggestionsProvider";
		for (ProviderInfo provider : vending.providers) {
			provider.packageName = vending.packageName;
			// Each listed authority ends in .listed, which the expected dataPath does not.
			provider.authority = provider.name + ".listed";
			provider.applicationInfo = vending.applicationInfo;
		}
		shadowOf(context.getPackageManager()).installPackage(vending);
		Robolectric.setupContentProvider(TableProvider.class, "com.google.android.finsky.RecentSuggestionsProvider");
		put("content://com.google.android.finsky.RecentSuggestionsProvider/suggestions", "display1", "maps", "date", 1);

		HistoryItem playStore = row(list(openTab(0)), "com.android.vending");

		// The row reads the finsky authority set up above rather than the listed one, and finds
		// its one entry.
		assertEquals("com.google.android.finsky.RecentSuggestionsProvider", playStore.dataPath);
		assertEquals(1, playStore.size);
	}

	@Test
	public void contactsTabCountsCallsFavouritesAndMessageBoxes() throws Exception {
		// Turns on the preference that makes call rows preselected.
		prefs.edit().putBoolean("select_call_log_preference", true).commit();
		contactsData();

		CleanerListView list = list(openTab(1));

		assertEquals(2, row(list, "Incoming calls").size);
		// No outgoing calls were inserted, so its row exists with a count of 0.
		assertEquals(0, row(list, "Outgoing calls").size);
		assertEquals(1, row(list, "Missed calls").size);
		assertEquals(1, row(list, "Favourite contacts").size);
		// Two SMS inbox messages plus one MMS inbox message.
		assertEquals(3, row(list, "Inbox").size);
		assertEquals(1, row(list, "Sent messages").size);
		assertTrue(row(list, "Incoming calls").selected);
		assertFalse(row(list, "Outgoing calls").selected);
		assertTrue(row(list, "Favourite contacts").selected);
		// Message boxes stay unchecked even when call rows are preselected.
		assertFalse(row(list, "Inbox").selected);
		assertEquals("2 calls", HistoryListAdapter.describeItem(context, row(list, "Incoming calls")));
		assertTrue(sms.allClosed() && mms.allClosed());
	}

	@Test
	public void callLogIsNotPreselectedWithoutItsPreference() throws Exception {
		// Without the call log preference the counts stay the same but call rows and favourites
		// are not preselected.
		contactsData();

		CleanerListView list = list(openTab(1));

		assertEquals(2, row(list, "Incoming calls").size);
		assertFalse(row(list, "Incoming calls").selected);
		assertFalse(row(list, "Favourite contacts").selected);
	}

	@Test
	public void allInOneListPutsTheSummedAppCacheFirst() throws Exception {
		// Sets this app's own cache to 0 so the sum is only the two installed packages: 3000 +
		// 5000 = 8000.
		Host.cache(context.getPackageName(), 0);
		Host.install("com.example.one", 3000);
		Host.install("com.example.two", 5000);
		CopyOfHistoryActivity screen = Robolectric.buildActivity(CopyOfHistoryActivity.class).setup().get();
		final Fragment fragment = screen.getFragmentManager().findFragmentById(R.id.frag_content);
		// The all-in-one screen loads in the background, so the test waits for the fragment to
		// report loaded.
		Host.waitFor(() -> Host.loaded(fragment));

		HistoryItem cache = (HistoryItem) ((com.privenix.common.fragment.BaseListFragment) fragment)
				.listView.adapter.getItem(0);
		assertEquals("App cache", cache.label);
		assertEquals(8000, cache.size);
		assertTrue(cache.selected);
	}

	@Test
	public void tappingARowConfirmsThenCleansItInTheBackground() throws Exception {
		contactsData();
		CleanerListView list = list(openTab(1));
		int i = position(list, "Incoming calls");

		// Position i + 1 skips the header; the id is the row index.
		list.performItemClick(null, i + 1, i);
		// The first tap asks for confirmation; pressing OK starts the clean.
		shownAlert().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		Host.waitFor(() -> "History cleaned.".equals(ShadowToast.getTextOfLatestToast()));

		assertEquals(0, row(list, "Incoming calls").size);
		assertEquals(0, PrivacyUtils.getCallLogCount(context, "1"));
		// Only the tapped type is cleared, so the missed call stays.
		assertEquals(1, PrivacyUtils.getCallLogCount(context, "3"));
	}

	@Test
	public void tappingARowCleansAtOnceWithConfirmationOff() throws Exception {
		// With confirmation turned off a tap cleans straight away.
		prefs.edit().putBoolean("clear_confirm_preference", false).commit();
		clipboard("secret");
		CleanerListView list = list(openTab(0));

		list.performItemClick(null, 1, 0);
		Host.waitFor(() -> "History cleaned.".equals(ShadowToast.getTextOfLatestToast()));

		// No confirm dialog was shown on the way.
		assertNull(shownAlert());
		assertEquals(0, row(list, "Clipboard").size);
		assertEquals(0, PrivacyUtils.getClipboardLength(
				(ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE)));
	}

	@Test
	public void menuCleanConfirmsTheCheckedRowsAndCleansThem() throws Exception {
		prefs.edit().putBoolean("select_call_log_preference", true).commit();
		contactsData();
		CleanerListView list = list(openTab(1));

		shadowOf(activity).clickMenuItem(R.id.menu_clean);
		AlertDialog confirm = shownAlert();
		String message = shadowOf(confirm).getMessage().toString();
		// The message names each checked row in brackets and leaves out unchecked rows such as
		// Inbox.
		assertTrue(message, message.contains("[ Incoming calls ]") && message.contains("[ Missed calls ]")
				&& !message.contains("Inbox"));
		confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		Host.waitFor(() -> "History cleaned.".equals(ShadowToast.getTextOfLatestToast()));

		assertEquals(0, PrivacyUtils.getCallLogCount(context, "1"));
		assertEquals(0, PrivacyUtils.getCallLogCount(context, "3"));
		// Favourites were checked too, so the contacts are cleared.
		assertEquals(0, PrivacyUtils.countContacts(context));
		assertEquals(0, row(list, "Missed calls").size);
		// The unchecked inbox keeps its three messages.
		assertEquals(3, row(list, "Inbox").size);
	}

	@Test
	public void titleBarCleanWithNothingCheckedCleansNothing() throws Exception {
		HistoryActivity screen = Host.titleBarScreen();
		final CleanerListView list = (CleanerListView) screen.listView;

		screen.findViewById(R.id.right_button1).performClick();

		// With no row checked the clean button only shows a toast and opens no dialog.
		assertEquals("No item is checked.", ShadowToast.getTextOfLatestToast());
		assertNull(shownAlert());
	}

	@Test
	public void iconTogglesARowAndSelectAllSkipsLaunchers() throws Exception {
		Host.install("com.google.android.youtube", 0);
		CleanerListView list = list(openTab(0));
		int i = position(list, "Clipboard");
		// The clipboard row starts unchecked here because nothing has been copied.
		assertFalse(row(list, "Clipboard").selected);

		// Tapping the icon toggles the row; a fresh view is fetched each time so it reflects the
		// current state.
		list.adapter.getView(i, null, list).findViewById(R.id.icon).performClick();
		assertTrue(row(list, "Clipboard").selected);
		list.adapter.getView(i, null, list).findViewById(R.id.icon).performClick();
		assertFalse(row(list, "Clipboard").selected);

		// The header at position 0 with id -1 is the select-all picker.
		list.performItemClick(list.headerView, 0, -1);
		assertTrue(list.multiPicker.isChecked());
		assertTrue(row(list, "Clipboard").selected);
		// Select all leaves launcher rows unchecked.
		assertFalse(row(list, "com.google.android.youtube").selected);
	}

	@Test
	public void detailListsTheEntriesAndItsCleanRewritesTheRow() throws Exception {
		gmailSuggestions();
		HistoryTabFragment tab = openTab(0);
		CleanerListView list = list(tab);
		ContextMenuBuilder menu = new ContextMenuBuilder(activity);
		tab.onCreateContextMenu(menu, list, menuInfo(list, position(list, "Clipboard")));
		// The clipboard row has no detail list, so the item is disabled.
		assertFalse(menu.findItem(R.id.detail).isEnabled());

		AdapterView.AdapterContextMenuInfo info = menuInfo(list, position(list, "com.google.android.gm"));
		menu = new ContextMenuBuilder(activity);
		tab.onCreateContextMenu(menu, list, info);
		assertTrue(menu.findItem(R.id.detail).isEnabled());
		tab.onContextItemSelected(Host.menuItem(R.id.detail, info));
		// The detail entries load in the background before the dialog shows.
		Host.waitFor(() -> shownAlert() != null);
		AlertDialog detail = shownAlert();
		// Newest first: hotels has date 2, flights date 1.
		assertEquals(Arrays.asList("hotels", "flights"), Arrays.asList(shadowOf(detail).getItems()));

		detail.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		// Lets the background clean finish before the row's text is read.
		Host.idle();
		// The clean rewrites the description in the row's own view.
		assertEquals("0 searches", ((TextView) info.targetView.findViewById(R.id.desc)).getText().toString());
		assertEquals(0, PrivacyUtils.countSearchEntries(context, "com.google.android.gmail.SuggestionProvider"));
	}

	@Test
	public void searchEntriesFallBackToTheMergedColumnWhenTheFirstQueryFails() {
		// This provider fails its first query by returning null; the second below throws instead.
		TableProvider.FailsOnce nullFirst = suggestions(TableProvider.FailsOnce.class, "com.example.NullFirst");
		assertEquals(Arrays.asList("hotels", "flights"), PrivacyUtils.getSearchEntries(context, "com.example.NullFirst"));
		TableProvider.FailsOnce throwsFirst = suggestions(TableProvider.FailsOnce.class, "com.example.ThrowsFirst");
		throwsFirst.error = new IllegalStateException("busy");
		// In both cases the entries come from the fallback query, and every cursor is still
		// closed.
		assertEquals(Arrays.asList("hotels", "flights"), PrivacyUtils.getSearchEntries(context, "com.example.ThrowsFirst"));
		assertTrue(nullFirst.allClosed() && throwsFirst.allClosed());
	}

	@Test
	public void detailEntriesOfMessagesCallsMapsAndTheEmptyClipboard() {
		contactsData();
		TableProvider maps = mapsHistory();
		HistoryItem inbox = new com.privenix.historycleaner.item.message.SmsMmsSource(null, "Inbox", "inbox", "sms");
		// SMS entries come before the MMS one; a message without an address is prefixed SMS, one
		// with an address by its number, an MMS by MMS and its subject, and the sent message is
		// not included.
		assertEquals(Arrays.asList("SMS:hello", "5551234:hi", "MMS:photo"), HistoryListAdapter.loadItems(context, inbox));
		assertTrue(sms.allClosed() && mms.allClosed());
		// Cleaning the inbox reports success and the next load finds no entries.
		assertTrue(HistoryListAdapter.performAction(context, inbox));
		assertEquals(Arrays.asList(), HistoryListAdapter.loadItems(context, inbox));
		assertTrue(sms.allClosed() && mms.allClosed());
		HistoryItem mapsRow = new com.privenix.historycleaner.item.suggestion.MapsSuggestions(context);
		assertEquals(Arrays.asList("home"), HistoryListAdapter.loadItems(context, mapsRow));
		assertTrue(maps.allClosed());
		HistoryItem clipboard = new HistoryItem(null, "Clipboard", "na-clipboard", null, 2);
		// The clipboard row has an empty detail list.
		assertEquals(Arrays.asList(), HistoryListAdapter.loadItems(context, clipboard));
		HistoryItem missed = new HistoryItem(null, "Missed calls", "com.android.contacts", "3", 5);
		// The missed call row lists the number of the one type 3 call.
		assertEquals(Arrays.asList("555"), HistoryListAdapter.loadItems(context, missed));
		HistoryItem favourites = new HistoryItem(null, "Favourite contacts", "na-favorites", null, 6);
		assertEquals(Arrays.asList("Bob"), HistoryListAdapter.loadItems(context, favourites));
	}

	@Test
	public void appRowMenuShowsDetailsAndRunsMapsByItsClass() throws Exception {
		Host.install("com.google.android.apps.maps", 0);
		HistoryTabFragment tab = openTab(0);
		CleanerListView list = list(tab);
		AdapterView.AdapterContextMenuInfo info = menuInfo(list, position(list, "com.google.android.apps.maps"));
		ContextMenuBuilder menu = new ContextMenuBuilder(activity);
		tab.onCreateContextMenu(menu, list, info);
		// The maps row offers the run item.
		assertTrue(menu.findItem(R.id.run_pkg).isVisible());

		tab.onContextItemSelected(Host.menuItem(R.id.view_pkg, info));
		Intent details = shadowOf(activity).getNextStartedActivity();
		assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, details.getAction());
		assertEquals("package:com.google.android.apps.maps", details.getDataString());
		tab.onContextItemSelected(Host.menuItem(R.id.run_pkg, info));
		// Maps is started by a named activity class rather than the package's launch intent.
		assertEquals("com.google.android.maps.MapsActivity",
				shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void launcherRowStartsItsAppAndHintsOnlyTheFirstTime() throws Exception {
		Host.install("com.google.android.youtube", 0);
		CleanerListView list = list(openTab(0));
		int i = position(list, "com.google.android.youtube");

		list.performItemClick(null, i + 1, i);
		Intent started = shadowOf(activity).getNextStartedActivity();
		// A launcher row opens the network usage screen of its own package.
		assertEquals(Intent.ACTION_MANAGE_NETWORK_USAGE, started.getAction());
		assertEquals("com.google.android.youtube", started.getPackage());
		assertEquals(context.getString(R.string.youtube3x_toast), ShadowToast.getTextOfLatestToast());
		assertEquals(1, ShadowToast.shownToastCount());
		list.performItemClick(null, i + 1, i);
		// A second tap starts the app again without another hint.
		assertEquals(1, ShadowToast.shownToastCount());
		prefs.edit().putBoolean("prompt_preference", true).commit();
		list.performItemClick(null, i + 1, i);
		// Setting prompt_preference to true brings the hint back on the next tap.
		assertEquals(2, ShadowToast.shownToastCount());
	}

	@Test
	public void menuRefreshHidesTheListUntilTheCountsAreReloaded() throws Exception {
		clipboard("ab");
		final HistoryTabFragment tab = openTab(0);
		CleanerListView list = list(tab);
		assertEquals(2, row(list, "Clipboard").size);
		// Changed after the first load, so only a reload can pick up the new length of 4.
		clipboard("abcd");

		shadowOf(activity).clickMenuItem(R.id.menu_refresh);
		// Refresh first marks the tab as not loaded, hiding the list until counting ends.
		assertFalse(Host.loaded(tab));
		Host.waitFor(() -> Host.loaded(tab));

		assertEquals(4, row(list, "Clipboard").size);
	}

	@Test
	public void titleBarRefreshReloadsWithTheProgressDialog() throws Exception {
		HistoryActivity screen = Host.titleBarScreen();
		final CleanerListView list = (CleanerListView) screen.listView;
		clipboard("abc");

		screen.findViewById(R.id.left_button).performClick();
		// The title bar refresh shows the list's progress dialog while it counts, and the dialog
		// closes when the new counts are in.
		assertTrue(list.progressDialog.isShowing());
		Host.waitFor(() -> !list.progressDialog.isShowing());

		assertEquals(3, row(list, "Clipboard").size);
	}
}
