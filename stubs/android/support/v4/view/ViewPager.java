// Stand-in for the support library's pager: the obfuscated calls of v15.HistoryActivity, which no
// served package answers. A small working pager over android.app.Fragment: its adapter's pages are
// fragments in this view, one shown at a time, below the tab strip it holds.
package android.support.v4.view;

import android.app.Fragment;
import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * Unlike the support library's pager, this one never scrolls: every page but the current one is
 * hidden.
 */
public class ViewPager extends LinearLayout {

	private final List<Fragment> pages = new ArrayList<Fragment>();
	private PagerTabStrip strip;
	private be listener;
	private int current = -1;

	public ViewPager(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOrientation(VERTICAL);
	}

	/** Sets the adapter: each page becomes a fragment in this view, or reuses a restored one. */
	public void a(android.support.v4.a.a adapter) {
		FragmentManager fm = adapter.fragmentManager;
		FragmentTransaction ft = fm.beginTransaction();
		for (int i = 0; i < adapter.c(); i++) {
			String tag = "android:switcher:" + getId() + ":" + i;
			Fragment page = fm.findFragmentByTag(tag);
			if (page == null) {
				page = adapter.a(i);
				ft.add(getId(), page, tag);
			}
			pages.add(page);
		}
		ft.commit();
		if (strip != null) {
			strip.setTitles(this, adapter);
		}
	}

	/** Shows the first page. */
	public void c() {
		show(0);
	}

	/** Sets the listener told of each page change. */
	public void a(be listener) {
		this.listener = listener;
	}

	/** Only the shown page is visible to the user and has its menu. */
	void show(int position) {
		boolean changed = current != position;
		current = position;
		for (int i = 0; i < pages.size(); i++) {
			Fragment page = pages.get(i);
			page.setUserVisibleHint(i == current);
			page.setMenuVisibility(i == current);
			if (page.getView() != null) {
				page.getView().setVisibility(i == current ? VISIBLE : GONE);
			}
		}
		if (strip != null) {
			strip.select(current);
		}
		if (changed && listener != null) {
			listener.a();
		}
	}

	@Override
	public void onViewAdded(View child) {
		super.onViewAdded(child);
		if (child instanceof PagerTabStrip) {
			strip = (PagerTabStrip) child;
		} else {
			// a page's view, added by the fragment manager
			child.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1f));
			show(current);
		}
	}
}
