/*
 * Supplies the three pages of the history pager: index 1 is the contact tab, 2 the cache tab, and
 * 0 or any other index the app tab. Titles come from string resources through the Context given at
 * construction.
 */
package com.privenix.historycleaner.v15;

import android.app.Fragment;
import android.app.FragmentManager;
import android.content.Context;
import android.support.v4.a.a;

import com.privenix.common.fragment.BaseListFragment;
import com.privenix.historycleaner.R;
import com.privenix.historycleaner.v15.tabs.TabAppFragment;
import com.privenix.historycleaner.v15.tabs.TabCacheFragment;
import com.privenix.historycleaner.v15.tabs.TabContactFragment;

public final class TabPagerAdapter extends a {

	private Context context;

	public TabPagerAdapter(FragmentManager fm, Context ctx) {
		super(fm);
		this.context = ctx;
	}

	@Override
	public final int c() {
		// This count has to match the three cases handled in a and b.
		return 3;
	}

	@Override
	public final Fragment a(int i) {
		BaseListFragment frag;
		switch (i) {
		case 1:
			frag = new TabContactFragment();
			break;
		case 2:
			frag = new TabCacheFragment();
			break;
		case 0:
		// Indices outside 0 to 2 fall back to the app tab.
		default:
			frag = new TabAppFragment();
			break;
		}
		return frag;
	}

	@Override
	public final CharSequence b(int position) {
		// Fallback title for positions outside 0 to 2, e.g. position 3 gives "Section 4";
		// positions 0 to 2 replace it with a resource string.
		String pagerTitle = "Section " + (position + 1);

		switch (position) {
		case 0:
			pagerTitle = context.getString(R.string.tab_app);
			break;
		case 1:
			pagerTitle = context.getString(R.string.tab_contact);
			break;
		case 2:
			pagerTitle = context.getString(R.string.tab_misc);
			break;
		}

		return pagerTitle;
	}
}
