/*
 * Supplies the shared menus for the history list screens: a per-row context menu whose entries
 * depend on the item's type and size, and an options menu for settings, refresh, about, select-all
 * and cleaning checked rows. Both row handlers turn the adapter position into a list index by
 * subtracting the header count, then act through HistoryListAdapter, CleanerListView or
 * IntentLauncher. Resuming the screen cancels the notification that HistoryService posts through
 * NotificationHelper.
 */
package com.privenix.historycleaner;

import android.content.Intent;
import android.content.res.Configuration;
import android.view.ContextMenu;
import android.view.ContextMenu.ContextMenuInfo;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView.AdapterContextMenuInfo;
import android.widget.TextView;

import com.privenix.common.IsnowListActivity;
import com.privenix.common.cleaner.DialogHelper;
import com.privenix.common.cleaner.IntentLauncher;
import com.privenix.common.cleaner.NotificationHelper;

public class AbstractHistoryActivity extends IsnowListActivity {
    @Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
	}

	@Override
    public boolean onContextItemSelected(MenuItem item) {
		AdapterContextMenuInfo info = (AdapterContextMenuInfo) item.getMenuInfo();
		// Header views shift adapter positions; subtracting their count gives the index into
		// listView.adapter, the same offset onCreateContextMenu uses.
		int position = info.position - listView.getHeaderViewsCount();
		HistoryItem hi = (HistoryItem) listView.adapter.getItem(position);
		boolean handled = true;
		switch (item.getItemId()) {
			case R.id.clean:
				HistoryListAdapter.clean(this, hi, listView.adapter);
				break;
			case R.id.detail:
				TextView tv = (TextView) info.targetView.findViewById(R.id.desc);
				((CleanerListView) listView).cleanItem(this, hi, tv);
				break;
			case R.id.view_pkg:
				IntentLauncher.showAppDetails(this, hi.packageName);
				break;
			case R.id.run_pkg:
				// Maps is started through an explicit activity class name instead of the generic
				// launch helper.
				if("com.google.android.apps.maps".equals(hi.packageName)){
					Intent i = new Intent();
					i.setClassName(hi.packageName, "com.google.android.maps.MapsActivity");
					startActivity(i);
				}else{
					IntentLauncher.launchApp(this, hi.packageName);
				}
					
				break;
			default:
				handled = super.onContextItemSelected(item);
		}
		return handled;
	}

	@Override
    public void onCreateContextMenu(ContextMenu menu, View v, ContextMenuInfo menuInfo) {
		int position = ((AdapterContextMenuInfo) menuInfo).position
				- listView.getHeaderViewsCount();
		// A negative position means a header view was long-pressed, so no menu is built.
		if (position >= 0) {
			MenuInflater inflater = getMenuInflater();
			inflater.inflate(R.menu.history_menu, menu);
			HistoryItem hi = (HistoryItem) listView.adapter.getItem(position);
			menu.setHeaderTitle(hi.label);
			// Detail needs a known, nonzero count: size -1 (unknown) and 0 (cleared) both disable
			// it.
			if (hi.size > 0) {
				menu.findItem(R.id.detail).setEnabled(true);
			} else {
				menu.findItem(R.id.detail).setEnabled(false);
			}
			// Types 1, 2, 5, 6 and 8 drop the app actions (view and run package); type 4 is an app
			// launcher, so clean and detail go instead. Types 0 and 3 keep every entry.
			switch (hi.type) {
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
				if("com.android.globalsearch".equals(hi.packageName)){
					menu.findItem(R.id.run_pkg).setEnabled(false);
				}
				break;
			}
			super.onCreateContextMenu(menu, v, menuInfo);
		}
	}
	
	
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		MenuInflater inflater = getMenuInflater();
		inflater.inflate(R.menu.historycleaner_main_menu, menu);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		boolean handled = true;
		switch (item.getItemId()) {
			case R.id.menu_setting:
				Intent intent = new Intent(this, SettingActivity.class);
				startActivity(intent);
				break;
			case R.id.menu_refresh:
				listView.refresh();
				break;
			case R.id.menu_about:
				showDialog(0);
				break;
			case R.id.menu_more_apps:
				DialogHelper.showMoreApps(this);
				break;
			case R.id.menu_check:
				((CleanerListView) listView).toggleAll();
				break;
			case R.id.menu_clean:
				((CleanerListView) listView).cleanChecked(this);
				break;
			default:
				handled = super.onOptionsItemSelected(item);
		}
		return handled;
	}
	
	@Override
	protected void onResume() {
		NotificationHelper.cancelNotification(this);
		super.onResume();
	}
}
