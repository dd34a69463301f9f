/*
 * Cache tab that lists apps in a CacheListFragment view, refreshes it once the activity exists,
 * and offers sort, search, cleanup, refresh and per-app actions. A tapped row opens its
 * app-details screen with the row position as request code. When that screen returns,
 * onActivityResult maps the code back to a CacheItem and asks PackageManager through reflection
 * for fresh size stats, delivered to a CacheStatsObserver. messageHandler removes items from the
 * adapter on request and updates the header. query keeps the active search text.
 */
package com.privenix.historycleaner.v15.tabs;

import java.lang.reflect.Method;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.IPackageStatsObserver;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.ContextMenu;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.SearchView;

import com.privenix.common.AppInfo;
import com.privenix.common.ConfigurableListView;
import com.privenix.common.cleaner.IntentLauncher;
import com.privenix.historycleaner.R;
import com.privenix.historycleaner.cache.CacheItem;
import com.privenix.historycleaner.cache.CacheListAdapter;
import com.privenix.historycleaner.cache.CacheListFragment;
import com.privenix.historycleaner.v15.SettingActivity;

public final class TabCacheFragment extends com.privenix.common.fragment.BaseListFragment implements
		SearchView.OnQueryTextListener {

	/**
	 * Active search filter; it is null when there is no filter and never empty, because
	 * onQueryTextChange turns empty text into null.
	 */
	String query;
	/**
	 * Created with the fragment; its messages carry an item that TabMessageHandler removes from
	 * the adapter.
	 */
	Handler messageHandler = new TabMessageHandler(this);
	/**
	 * Assigned in onActivityCreated and used by onActivityResult for the reflective size query.
	 */
	PackageManager packageManager;

	@Override
	protected final ConfigurableListView createListView() {
		return new CacheListFragment(getActivity(), (byte) 0);
	}

	@Override
	public final void onActivityCreated(final Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		listView.setCallback(new CacheRefreshCallback(this));
		listView.setItemCallback(new CacheQueryCallback(this));

		packageManager = getActivity().getPackageManager();

		// Row taps open app details through CacheItemClickListener, whose request code comes back
		// in onActivityResult.
		listView.setOnItemClickListener(new CacheItemClickListener(this));
		((CacheListFragment) listView).refresh(false);
	}

	@Override
	public final void onActivityResult(final int requestCode,
			final int resultCode, final Intent data) {
		final CacheListAdapter adapter = (CacheListAdapter) listView.adapter;
		// The request code is the position from onItemClick, and getCacheItem receives it minus
		// one, e.g. request code 3 looks up item 2.
		final CacheItem app = adapter.getCacheItem(requestCode - 1);
		// With no item at that index the list is only redrawn and its header updated; no size
		// query is made.
		if (app == null) {
			listView.adapter.notifyDataSetChanged();
			((CacheListFragment) listView).updateHeader();
		} else {
			final String pkgName = app.packageName;
			IPackageStatsObserver observer = new CacheStatsObserver(this,
					app);

			try {
				// getPackageSizeInfo is found and called by reflection; any exception, such as the
				// method not existing, is only printed. On success the stats are delivered to the
				// observer.
				Method getPackageSizeInfo = packageManager.getClass()
						.getMethod("getPackageSizeInfo", String.class,
								IPackageStatsObserver.class);
				getPackageSizeInfo.invoke(packageManager, pkgName, observer);
			} catch (Exception ex) {
				ex.printStackTrace();
			}
		}

		super.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	public final void onConfigurationChanged(final Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
	}

	@Override
	public final boolean onContextItemSelected(final MenuItem item) {

		// Returning false while this tab is hidden leaves the selection to the fragment that is
		// visible.
		if (!this.getUserVisibleHint()){
			return false;
		}
		final AdapterView.AdapterContextMenuInfo menuInfo = (AdapterView.AdapterContextMenuInfo) item
				.getMenuInfo();
		final int position = menuInfo.position - listView.getHeaderViewsCount();
		final AppInfo app = (AppInfo) listView.adapter.getItem(position);
		switch (item.getItemId()) {
		case R.id.view_pkg:
			CacheListFragment.openAppDetails(getActivity(), app.packageName);
			return true;
		case R.id.run_pkg:
			IntentLauncher.launchApp(getActivity(), app.packageName);
			return true;
		case R.id.uninstall_pkg:
			IntentLauncher.uninstallApp(getActivity(), app.packageName);
			return true;
		}

		return super.onContextItemSelected(item);
	}

	@Override
	public final void onCreateContextMenu(final ContextMenu menu,
			final View v, final ContextMenu.ContextMenuInfo menuInfo) {

		final int position = ((AdapterView.AdapterContextMenuInfo) menuInfo).position
				- listView.getHeaderViewsCount();
		// A negative index means a header row was pressed, so no menu is shown.
		if (position < 0) {
			return;
		}
		getActivity().getMenuInflater().inflate(R.menu.cache_menu, menu);

		final CacheItem app = (CacheItem) listView.adapter.getItem(position);
		menu.setHeaderTitle(app.label);
		// The entry at index 2 of the inflated menu is disabled for system apps, so this relies on
		// the item order in cache_menu.
		if (app.system) {
			menu.getItem(2).setEnabled(false);
		}

		super.onCreateContextMenu(menu, v, menuInfo);
	}

	@Override
	public final void onCreateOptionsMenu(final Menu menu,
			final MenuInflater inflater) {

		inflater.inflate(R.menu.cachecleaner_main_menu, menu);
		// The search item is hidden at once but still gets show-as-action flags, a collapse
		// listener and a SearchView, so it works if made visible.
		menu.findItem(R.id.menu_search).setVisible(false);

		final MenuItem searchItem = menu.findItem(R.id.menu_search);
		searchItem.setShowAsAction(MenuItem.SHOW_AS_ACTION_IF_ROOM
				| MenuItem.SHOW_AS_ACTION_COLLAPSE_ACTION_VIEW);
		searchItem.setOnActionExpandListener(new SearchCollapseListener(this));
		// The SearchView is built from the action bar's themed context so it takes the bar's
		// styling.
		final SearchView searchView = new SearchView(getActivity()
				.getActionBar().getThemedContext());
		searchView.setOnQueryTextListener(this);
		searchItem.setActionView(searchView);
	}

	@Override
	public final boolean onOptionsItemSelected(final MenuItem item) {
		switch (item.getItemId()) {

		case R.id.menu_cleanup:
			((CacheListFragment) listView).cleanCache(getActivity());
			return true;
		case R.id.menu_refresh:
			listView.refresh();
			return true;
		case R.id.menu_sort:
			final Activity menuActivity = getActivity();
			// The list view's current sort choice preselects the dialog's radio item, and clicks
			// on an option go to OptionClickListener.
			final int initialSelection = listView.selectedPosition;
			final DialogInterface.OnClickListener sortDialogListener = new OptionClickListener(
					this);
			new AlertDialog.Builder(menuActivity).setTitle(R.string.sort)
					.setSingleChoiceItems(R.array.cache_sort_item,
							initialSelection, sortDialogListener)
					.setNeutralButton(android.R.string.cancel, null).create()
					.show();
			return true;
		case R.id.menu_setting:
			// settings
			startActivity(new Intent(getActivity(), SettingActivity.class));
			return true;

		default:
			return super.onOptionsItemSelected(item);
		}
	}

	@Override
	public final boolean onQueryTextChange(String newText) {
		// Empty text becomes null so that query never holds an empty string.
		newText = TextUtils.isEmpty(newText) ? null : newText;
		// Filtering runs only when the text changed: null to null or "ab" to "ab" skips it, and
		// "ab" to null filters with an empty string.
		if (query != null || newText != null) {
			if (query == null || !query.equals(newText)) {
				query = newText;
				((CacheListFragment) listView).filter((query == null) ? ""
						: query);
			}
		}
		return true;
	}

	@Override
	public final boolean onQueryTextSubmit(final String query) {
		// Returning true marks the submit as handled; the filter was already applied while typing.
		return true;
	}

}
