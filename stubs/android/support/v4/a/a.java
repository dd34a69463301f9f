// Stand-in for the support library's fragment pager adapter, over android.app.Fragment: the
// obfuscated calls of TabPagerAdapter, which no served package answers. ViewPager makes its pages
// from it.
package android.support.v4.a;

import android.app.Fragment;
import android.app.FragmentManager;

public abstract class a {

	public final FragmentManager fragmentManager;

	public a(FragmentManager fm) {
		fragmentManager = fm;
	}

	/** The page count. */
	public abstract int c();

	/** The fragment of page i. */
	public abstract Fragment a(int i);

	/** The title of page i. */
	public abstract CharSequence b(int i);
}
