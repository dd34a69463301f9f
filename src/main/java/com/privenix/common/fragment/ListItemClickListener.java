/*
 * Item-click listener that ignores the clicked item and only calls the fragment's static
 * onItemClickHook, whose body is empty.
 */
package com.privenix.common.fragment;

import android.view.View;
import android.widget.AdapterView;

final class ListItemClickListener implements AdapterView.OnItemClickListener {
	final BaseListFragment fragment;
	
	ListItemClickListener(BaseListFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void onItemClick(AdapterView<?> parent, View v, int position, long id) {
		fragment.onItemClickHook();
	}
}
