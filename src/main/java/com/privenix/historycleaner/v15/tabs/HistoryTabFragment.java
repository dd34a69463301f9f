/*
 * Gives each history tab a CleanerListView loaded through reload(false, getListType()) once the
 * activity exists, plus callbacks that show the list and set the empty text while resumed.
 * Context-menu handling maps the pressed row, less header rows, to a HistoryItem and dispatches
 * view, run, clean or detail actions. Options-menu handling refreshes, opens settings, cleans
 * checked items or toggles all. Context selections are ignored while this tab is not the
 * user-visible one.
 */
package com.privenix.historycleaner.v15.tabs;

import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.ContextMenu;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.privenix.common.ConfigurableListView;
import com.privenix.common.cleaner.IntentLauncher;
import com.privenix.historycleaner.CleanerListView;
import com.privenix.historycleaner.HistoryItem;
import com.privenix.historycleaner.HistoryListAdapter;
import com.privenix.historycleaner.R;
import com.privenix.historycleaner.v15.SettingActivity;

/**
 * Base for history tabs; subclasses pick which list to load through getListType.
 */
public abstract class HistoryTabFragment extends
		com.privenix.common.fragment.BaseListFragment {

	@Override
	protected final ConfigurableListView createListView() {
		return new CleanerListView(getActivity(), (byte) 0);
	}

	/**
	 * Its value is passed as the second argument of reload; TabAppFragment returns 0.
	 */
	protected abstract int getListType();

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// Callbacks are attached before the reload so that any completion or empty text it reports
		// reaches this tab.
		listView.setCallback(new BaseRefreshCallback(this));
		listView.setItemCallback(new BaseQueryCallback(this));
		((CleanerListView) listView).reload(false, getListType());
	}

	@Override
	public void onConfigurationChanged(final Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
	}

	@Override
	public boolean onContextItemSelected(final MenuItem item) {
		boolean result = false;
		// Every fragment in the pager is offered the context selection until one returns true;
		// returning false while hidden leaves it to the visible tab.
		if (!getUserVisibleHint())
			return result;

		final AdapterView.AdapterContextMenuInfo menuInfo = (AdapterView.AdapterContextMenuInfo) item
				.getMenuInfo();
		// Menu positions count header rows, so e.g. position 2 with one header row is adapter item
		// 1.
		final int position = menuInfo.position - listView.getHeaderViewsCount();
		final HistoryItem historyItem = (HistoryItem) listView.adapter
				.getItem(position);

		switch (item.getItemId()) {
		case R.id.view_pkg:
			IntentLauncher.showAppDetails(getActivity(),
					historyItem.packageName);
			result = true;
			break;
		case R.id.run_pkg:
			// This package is started by an explicit component name; every other package goes
			// through IntentLauncher.launchApp.
			if ("com.google.android.apps.maps".equals(historyItem.packageName)) {
				final Intent intent = new Intent();
				intent.setClassName(historyItem.packageName,
						"com.google.android.maps.MapsActivity");
				startActivity(intent);
			} else {
				IntentLauncher.launchApp(getActivity(), historyItem.packageName);
			}
			result = true;
			break;

		case R.id.clean:
			HistoryListAdapter.clean(getActivity(), historyItem,
					listView.adapter);
			result = true;
			break;
		case R.id.detail:
			// The row's desc TextView is found from the pressed view and handed to cleanItem along
			// with the item.
			final TextView t = (TextView) menuInfo.targetView
					.findViewById(R.id.desc);
			((CleanerListView) listView).cleanItem(getActivity(), historyItem,
					t);
			result = true;
			break;
		default:
			result = super.onContextItemSelected(item);
		}

		return result;
	}

	@Override
	public void onCreateContextMenu(final ContextMenu menu, final View v,
			final ContextMenu.ContextMenuInfo menuInfo) {

		final int position = ((AdapterView.AdapterContextMenuInfo) menuInfo).position
				- listView.getHeaderViewsCount();
		// A header row gives a negative index; no menu is built for it and the base method is not
		// called.
		if (position < 0)
			return;
		getActivity().getMenuInflater().inflate(R.menu.history_menu, menu);

		final HistoryItem app = (HistoryItem) listView.adapter
				.getItem(position);
		menu.setHeaderTitle(app.label);

		// Detail is enabled only when the item has a positive size.
		if (app.size > 0) {
			menu.findItem(R.id.detail).setEnabled(true);
		} else {
			menu.findItem(R.id.detail).setEnabled(false);
		}
		// Types 1, 2, 5, 6 and 8 drop the app action group; type 4 drops clean and detail and
		// disables run for the global search package; any other type keeps every inflated entry.
		switch (app.type) {

		case 1:
		case 2:
		case 5:
		case 6:
		case 8:
			menu.removeGroup(R.id.app_action_group);
			break;
		case 4:
			menu.removeItem(R.id.clean);
			menu.removeItem(R.id.detail);
			if ("com.android.globalsearch".equals(app.packageName)) {

				menu.findItem(R.id.run_pkg).setEnabled(false);
			}
			break;
		}

		super.onCreateContextMenu(menu, v, menuInfo);
	}

	@Override
	public void onCreateOptionsMenu(final Menu menu, final MenuInflater inflater) {

		inflater.inflate(R.menu.historycleaner_main_menu, menu);
		// The menu_check entry stays hidden in this tab's options menu.
		menu.findItem(R.id.menu_check).setVisible(false);

	}

	@Override
	public boolean onOptionsItemSelected(final MenuItem item) {
		boolean result = false;
		switch (item.getItemId()) {
		case R.id.menu_refresh:
			// The list is hidden until BaseRefreshCallback marks it shown again after the reload,
			// and it does so only while the tab is resumed.
			setListShown(false);
			((CleanerListView) listView).reloadQuietly();
			result = true;
			break;
		case R.id.menu_setting:
			// settings
			startActivity(new Intent(getActivity(), SettingActivity.class));
			result = true;
			break;
		case R.id.menu_clean:
			((CleanerListView) listView).cleanChecked(getActivity());
			result = true;
			break;
		case R.id.menu_check:
			((CleanerListView) listView).toggleAll();
			result = true;
			break;

		default:
			result = super.onOptionsItemSelected(item);
		}
		return result;
	}
}
