/*
 * Shows the history list in a CleanerListView and handles its option and context menus. Once the
 * activity exists it attaches callbacks that mark the list shown and set the empty text, then
 * starts a quiet reload. A context-menu choice maps the pressed row, less header rows, to a
 * HistoryItem and opens its details, launches it, cleans it, or runs a per-item clean with the
 * row's description view. Which context entries appear depends on the item's type and size.
 */
package com.privenix.historycleaner.v15;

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
import com.privenix.common.fragment.BaseListFragment;
import com.privenix.historycleaner.CleanerListView;
import com.privenix.historycleaner.HistoryItem;
import com.privenix.historycleaner.HistoryListAdapter;
import com.privenix.historycleaner.R;

public final class MainAppFragment extends BaseListFragment {

	@Override
	protected final ConfigurableListView createListView() {
		return new CleanerListView(getActivity(), (byte) 0);
	}

	@Override
	public final void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// Callbacks are attached before reloadQuietly so that any result or empty text the reload
		// reports has a receiver.
		listView.setCallback(new AppRefreshCallback(this));
		listView.setItemCallback(new AppQueryCallback(this));
		((CleanerListView) listView).reloadQuietly();
	}

	@Override
	public final void onConfigurationChanged(final Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
	}

	@Override
	public final boolean onContextItemSelected(final MenuItem item) {
		final AdapterView.AdapterContextMenuInfo menuInfo = (AdapterView.AdapterContextMenuInfo) item
				.getMenuInfo();
		// Menu positions count list header rows; subtracting the header count gives the adapter
		// index, e.g. position 3 with one header row is adapter item 2.
		final int position = menuInfo.position - listView.getHeaderViewsCount();
		final HistoryItem historyItem = (HistoryItem) listView.adapter
				.getItem(position);
		boolean result = false;
		switch (item.getItemId()) {
		case R.id.view_pkg:
			IntentLauncher.showAppDetails(getActivity(),
					historyItem.packageName);
			result = true;
			break;
		case R.id.run_pkg:
			// For this one package an explicit component name is launched instead of going through
			// IntentLauncher.launchApp.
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
			// The pressed row's desc TextView is looked up from the target view and handed to
			// cleanItem together with the item.
			final TextView t = (TextView) menuInfo.targetView
					.findViewById(R.id.desc);
			((CleanerListView) listView).cleanItem(getActivity(), historyItem,
					t);

			result = true;
			break;
		default:
			// Ids not handled here go to the base class, and its answer is returned.
			result = super.onContextItemSelected(item);
		}

		return result;
	}

	@Override
	public final void onCreateContextMenu(final ContextMenu menu,
			final View v, final ContextMenu.ContextMenuInfo menuInfo) {

		final int position = ((AdapterView.AdapterContextMenuInfo) menuInfo).position
				- listView.getHeaderViewsCount();
		// A negative index means a header row was pressed; no menu is inflated and the base method
		// is not called for it.
		if (position < 0)
			return;
		getActivity().getMenuInflater().inflate(R.menu.history_menu, menu);

		final HistoryItem app = (HistoryItem) listView.adapter
				.getItem(position);
		menu.setHeaderTitle(app.label);

		// Detail only makes sense for items with a known positive size; zero or negative disables
		// it.
		if (app.size > 0) {
			menu.findItem(R.id.detail).setEnabled(true);
		} else {
			menu.findItem(R.id.detail).setEnabled(false);
		}
		// Types 1, 2, 5, 6 and 8 lose the whole app action group; type 4 keeps the app actions but
		// loses clean and detail, and for the global search package run is disabled. Any other
		// type keeps the full inflated menu.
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
	public final void onCreateOptionsMenu(final Menu menu,
			final MenuInflater inflater) {

		inflater.inflate(R.menu.historycleaner_main_menu, menu);
		// The menu_check item is inflated with the rest but hidden in this fragment's options
		// menu.
		menu.findItem(R.id.menu_check).setVisible(false);

	}

	@Override
	public final boolean onOptionsItemSelected(final MenuItem item) {
		boolean result = false;
		switch (item.getItemId()) {
		case R.id.menu_refresh:
			// The list is hidden first; AppRefreshCallback shows it again when the reload reports
			// done, provided the fragment is still resumed.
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
