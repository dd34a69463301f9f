/*
 * Handles one package's size answer during a scan. Under a lock on the shared entry list it
 * records a cache size that passes isValidSize, adds it to the scanner's total and decrements the
 * pending count; once the count reaches zero it calls the callback with the total.
 */
package com.privenix.common.cleaner;

import android.content.pm.IPackageStatsObserver;
import android.content.pm.PackageStats;

final class StatsObserver extends IPackageStatsObserver.Stub {
	final CacheScanner scanner;
	
	StatsObserver(CacheScanner scanner) {
		
	this.scanner = scanner;
}
	
	@Override
	public final void onGetStatsCompleted(PackageStats stats, boolean succeed) {
		// Answers can arrive on several threads at once, so the lock keeps the list, total and
		// count consistent.
		synchronized (CacheScanner.cacheEntries)
		{
		    if(CacheScanner.isValidSize(stats.cacheSize))
		    {
		    	CacheScanner.cacheEntries.add(new CacheEntry(stats.packageName, stats.cacheSize));
		    	scanner.totalSize += stats.cacheSize;
		    	
		    }
		    scanner.pendingCount--;
		// report the total once every package has answered
		if(scanner.pendingCount <= 0 && scanner.callback != null)
		{
			// Runs on whichever thread delivered the last answer, not necessarily the UI thread.
			scanner.callback.onSizeComputed(scanner.totalSize);
		}
		}
	
	}

	}
