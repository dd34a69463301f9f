package com.privenix.common;

import android.os.Bundle;
import android.view.ViewGroup;

import com.privenix.historycleaner.R;

/**
 * Activity around one list: the subclass creates listView before super.onCreate, and this puts it
 * into the content view, registers it for context menus and starts its first load.
 */
public abstract class IsnowListActivity extends IsnowActivity {

	public ConfigurableListView listView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// super.onCreate must run before the lookup, because list_layout only exists once the
		// content view is set; listView must already be non-null here.
		super.onCreate(savedInstanceState);
		((ViewGroup) findViewById(R.id.list_layout)).addView(listView);
		registerForContextMenu(listView);
		// The list is registered for context menus before the first load, so rows shown by that
		// load already open a menu.
		listView.refresh();
	}
}
