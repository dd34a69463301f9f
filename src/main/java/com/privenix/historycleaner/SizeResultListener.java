package com.privenix.historycleaner;

import android.os.Build;

import com.privenix.common.cleaner.CacheSizeCallback;

/**
 * Callback for {@link com.privenix.common.cleaner.CacheScanner#scanCacheSizes()}.
 * Sets the app-cache HistoryItem's {@code size} to the returned size
 * and its {@code selected} flag to true iff the size is non-zero; type 1 items
 * stay unselected on API level 14. Afterwards a what=12 message ends the scan.
 */
final class SizeResultListener implements CacheSizeCallback {
    final CleanerListView owner;
    final HistoryItem item;

    SizeResultListener(CleanerListView owner, HistoryItem item) {
	    this.owner = owner;
	    this.item = item;
    }
    @Override
    public void onSizeComputed(long result) {
	// The scanner's byte total is stored in size, the same field other types use for
	// counts.
	item.size = result;
	item.selected = item.size != 0;
	// This API level 14 rule matches the one in toggleAll, so a scan does not preselect type 1
	// there either.
	if(1==item.type && Build.VERSION.SDK_INT == Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
		item.selected = false;
    }
	// This is the only what=12 for a scan that starts with the app cache, so a callback that never
	// fires leaves the progress dialog open.
	owner.handler.sendEmptyMessage(12);
    }
}
