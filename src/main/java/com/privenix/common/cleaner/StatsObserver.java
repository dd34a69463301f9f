package com.privenix.common.cleaner;

import android.content.pm.IPackageStatsObserver;
import android.content.pm.PackageStats;

/**
 * Handles one package's size reply, which can arrive on a binder thread.
 */
final class StatsObserver extends IPackageStatsObserver.Stub {
	final CacheScanner outer;
	
	StatsObserver(CacheScanner paramCacheScanner) {
		
	outer = paramCacheScanner;
}
	
	@Override
	public final void onGetStatsCompleted(PackageStats stats, boolean succeed) {
		synchronized (CacheScanner.cacheEntries)
		{
		    if(CacheScanner.isValidSize(stats.cacheSize))
		    {
		    	CacheScanner.cacheEntries.add(new CacheEntry(stats.packageName, stats.cacheSize));
		    	outer.totalSize += stats.cacheSize;
		    	
		    }
		    // Every reply counts down the pending total, whether or not its size qualified.
		    outer.pendingCount--;
		// report the total once every package has answered
		if(outer.pendingCount <= 0 && outer.callback != null)
		{
			outer.callback.onSizeComputed(outer.totalSize);
		}
		}
	
	}

	}
