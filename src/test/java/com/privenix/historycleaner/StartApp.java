/*
 * Reads the tabs through their adapters rather than the views on screen, then renders the window's
 * decor view into an ARGB bitmap and compresses it to a lossless PNG.
 */
package com.privenix.historycleaner;

import android.app.Fragment;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.privenix.common.ConfigurableListView;
import com.privenix.common.fragment.BaseListFragment;
import com.privenix.historycleaner.v15.HistoryActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.util.List;

/**
 * The README's start command: opens the launcher screen on the Robolectric host, lets each tab's
 * load finish, prints every tab's title and rows and writes the screen to target/screen.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

	@Test
	public void start() throws Exception {
		HistoryActivity activity = Host.launcher();
		List<Fragment> tabs = activity.getFragmentManager().getFragments();
		ViewGroup strip = activity.findViewById(R.id.pagertitle);
		for (int t = 0; t < tabs.size(); t++) {
			ConfigurableListView list = ((BaseListFragment) tabs.get(t)).listView;
			System.out.println("== " + ((TextView) strip.getChildAt(t)).getText());
			for (int i = 0; i < list.adapter.getCount(); i++) {
				// A null recycled view makes the adapter build a new row for each position, so
				// rows are read even when not on screen.
				View row = list.adapter.getView(i, null, list);
				System.out.println("  " + ((TextView) row.findViewById(R.id.name)).getText() + " | "
						+ ((TextView) row.findViewById(R.id.desc)).getText());
			}
		}
		View screen = activity.getWindow().getDecorView();
		// The decor view has its size from the setup pass; native graphics mode is what makes
		// drawing into the bitmap produce real pixels.
		Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
		screen.draw(new Canvas(bitmap));
		// The path is relative to the working directory, and the target folder must already exist
		// or opening the stream fails.
		File file = new File("target/screen.png");
		try (FileOutputStream out = new FileOutputStream(file)) {
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		System.out.println("screen: " + file.getAbsolutePath());
	}
}
