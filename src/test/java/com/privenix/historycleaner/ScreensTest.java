/*
 * Opens the app's three main screens on the Robolectric host and checks each finishes loading; the
 * launcher must show its tabs in order with their titles, and the title-bar screen's title must
 * fit between its buttons uncut.
 */
package com.privenix.historycleaner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.privenix.common.widget.TitleBar;
import com.privenix.historycleaner.v15.CopyOfHistoryActivity;
import com.privenix.historycleaner.v15.tabs.TabAppFragment;
import com.privenix.historycleaner.v15.tabs.TabCacheFragment;
import com.privenix.historycleaner.v15.tabs.TabContactFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ScreensTest {

	@Test
	public void launcherShowsItsThreeTabsLoaded() throws Exception {
		com.privenix.historycleaner.v15.HistoryActivity activity = Host.launcher();
		List<Fragment> tabs = activity.getFragmentManager().getFragments();

		assertTrue(tabs.get(0) instanceof TabAppFragment);
		assertTrue(tabs.get(1) instanceof TabContactFragment);
		assertTrue(tabs.get(2) instanceof TabCacheFragment);
		ViewGroup strip = activity.findViewById(R.id.pagertitle);
		assertEquals("Apps", ((TextView) strip.getChildAt(0)).getText().toString());
		assertEquals("Contacts", ((TextView) strip.getChildAt(1)).getText().toString());
		assertEquals("Cache", ((TextView) strip.getChildAt(2)).getText().toString());
	}

	/**
	 * Native graphics make views measure and lay out text as on a device, so the bounds compared
	 * below are real pixel positions.
	 */
	@Test
	@GraphicsMode(GraphicsMode.Mode.NATIVE)
	public void titleBarScreenOpensAndLoadsWithItsTitleBetweenTheButtons() throws Exception {
		HistoryActivity activity = Host.titleBarScreen();
		assertEquals("App cache", ((HistoryItem) activity.listView.adapter.getItem(0)).label);

		TitleBar bar = activity.findViewById(R.id.title_bar);
		int[] title = bounds(bar.title);
		assertTrue(bar.leftButton.isShown() && bar.rightButton1.isShown());
		// In bounds, index 0 is left and 2 is right: the title must start at or past the left
		// button's right edge and end at or before the right button's left edge.
		assertTrue("title starts under the left button", title[0] >= bounds(bar.leftButton)[2]);
		assertTrue("title ends under the right button", title[2] <= bounds(bar.rightButton1)[0]);
		// A text layout taller than its view means lines are cut off at the bottom.
		assertTrue("title cut off", bar.title.getLayout().getHeight() <= bar.title.getHeight());
	}

	/** A view's left, top, right and bottom on the screen. */
	private static int[] bounds(View view) {
		int[] at = new int[2];
		view.getLocationOnScreen(at);
		return new int[] {at[0], at[1], at[0] + view.getWidth(), at[1] + view.getHeight()};
	}

	@Test
	public void allInOneScreenOpensAndLoads() throws Exception {
		// The size entry must exist before the screen loads; the test passes once the list
		// fragment hides its progress view within Host.waitFor's 20 seconds.
		Host.cache(Host.context().getPackageName(), 0);
		final CopyOfHistoryActivity activity = Robolectric.buildActivity(CopyOfHistoryActivity.class)
				.setup().get();
		final Fragment list = activity.getFragmentManager().findFragmentById(R.id.frag_content);
		Host.waitFor(() -> Host.loaded(list));
	}
}
