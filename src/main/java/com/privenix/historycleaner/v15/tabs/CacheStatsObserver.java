/*
 * Receives package-stats callbacks for one cache item and, when CacheScanner.isValidSize rejects
 * the reported cache size, posts that item to the owning fragment's handler and zeroes two stored
 * cache preferences. The fragment and item are fixed at construction.
 */
package com.privenix.historycleaner.v15.tabs;

import android.content.SharedPreferences;
import android.content.pm.IPackageStatsObserver;
import android.content.pm.PackageStats;
import android.os.Message;
import android.preference.PreferenceManager;
import com.privenix.common.cleaner.CacheScanner;
import com.privenix.historycleaner.cache.CacheItem;

final class CacheStatsObserver extends IPackageStatsObserver.Stub {
    final CacheItem item;
    final TabCacheFragment fragment;

    CacheStatsObserver(TabCacheFragment fragment, CacheItem cacheItem) {
        this.fragment = fragment;
        this.item = cacheItem;
    }

    @Override
    public final void onGetStatsCompleted(PackageStats stats, boolean succeeded) {
          // Only the failed size check does anything; a size that passes, or the succeeded flag,
          // leaves the fragment and preferences untouched.
          if (!CacheScanner.isValidSize(stats.cacheSize)){
            // Hand the item to the fragment and reset the stored notification state
            Message message = this.fragment.messageHandler.obtainMessage(0);
            // The item travels as the message's obj with what code 0, so the fragment's handler
            // must read it from there.
            message.obj = this.item;
            this.fragment.messageHandler.sendMessage(message);
            SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(this.fragment.getActivity());
            // Each key is written through its own editor and commit call, so two synchronous
            // writes happen one after the other.
            prefs.edit().putLong("cache.last.notify.time", 0L).commit();
            prefs.edit().putLong("cache.last.size", 0L).commit();
          }
    }
}
