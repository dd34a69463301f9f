/*
 * History tab for the app list, which asks HistoryTabFragment for list type 0.
 */
package com.privenix.historycleaner.v15.tabs;

public final class TabAppFragment extends HistoryTabFragment {

	@Override
	protected final int getListType() {
		return 0;
	}

}
