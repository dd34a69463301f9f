package com.privenix.historycleaner;

import android.content.DialogInterface;
import android.widget.Toast;

import com.privenix.common.cleaner.CacheScanner;
import com.privenix.common.cleaner.IntentLauncher;

import java.util.Iterator;

/**
 * Click handler that opens
 * {@link IntentLauncher#showAppDetails(android.content.Context, String)}
 * for every package returned by {@link CacheScanner#getPackageNames()} and
 * then shows a long toast.
 */
final class ClearCacheClickListener implements
		DialogInterface.OnClickListener {
	final ItemChoiceCallback screen;

	/**
	 * Constructs a cache-clear click handler bound to the given callback.
	 * @param screen the callback whose context is used to open app-detail pages
	 */
	ClearCacheClickListener(ItemChoiceCallback screen) {
		this.screen = screen;
	}

	/**
	 * Opens the app-details screen for each scanned package and shows a
	 * long toast.
	 */
	@Override
	public final void onClick(DialogInterface dialog, int which) {
		// One app-details screen is opened per package, so N packages start N activities in a row;
		// an empty list opens none but still shows the toast.
		Iterator<String> i = CacheScanner.getPackageNames().iterator();
		while (i.hasNext()) {
			IntentLauncher.showAppDetails(screen.context,
					i.next());
		}
		// The toast is shown right after the activities are launched, before any of them has been
		// dealt with.
		Toast.makeText(screen.context, R.string.cache_assist_toast,
				Toast.LENGTH_LONG).show();
	}
}
