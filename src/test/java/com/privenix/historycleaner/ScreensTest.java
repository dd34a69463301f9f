package com.privenix.historycleaner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Fragment;
import android.view.ViewGroup;
import android.widget.TextView;

import com.privenix.historycleaner.v15.CopyOfHistoryActivity;
import com.privenix.historycleaner.v15.tabs.TabAppFragment;
import com.privenix.historycleaner.v15.tabs.TabCacheFragment;
import com.privenix.historycleaner.v15.tabs.TabContactFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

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

	@Test
	public void titleBarScreenOpensAndLoads() throws Exception {
		HistoryActivity activity = Host.titleBarScreen();
		assertEquals("App cache", ((HistoryItem) activity.listView.adapter.getItem(0)).label);
	}

	@Test
	public void allInOneScreenOpensAndLoads() throws Exception {
		Host.cache(Host.context().getPackageName(), 0);
		final CopyOfHistoryActivity activity = Robolectric.buildActivity(CopyOfHistoryActivity.class)
				.setup().get();
		final Fragment list = activity.getFragmentManager().findFragmentById(R.id.frag_content);
		Host.waitFor(() -> Host.loaded(list));
	}
}
