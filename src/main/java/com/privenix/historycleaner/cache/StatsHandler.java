/*
 * Applies messages on the fragment's handler thread: code 11 carries one package's size result and
 * fills the lists, total and progress; code 12 follows a cache clean, toasting the outcome and
 * emptying the lists. When the last pending package reports, the header updates, the dialog closes
 * and the refresh callback fires.
 */
package com.privenix.historycleaner.cache;

import android.content.pm.PackageStats;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.privenix.common.appinfo.AppInfoLoader;
import com.privenix.common.cleaner.CacheScanner;
import com.privenix.common.cleaner.SizeFormatter;
import com.privenix.historycleaner.R;

import java.io.File;

/**
 * 监听应用包的缓存清理日志，此处MSG中处理两种信息：
 * 1、获取到缓存大小
 * 2、清理完成
 */
final class StatsHandler extends Handler {

    final CacheListFragment fragment;

    StatsHandler(CacheListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void handleMessage(final Message msg) {
        switch (msg.what) {
            case 11:
                //根据获取到的应用包缓存大小，更新到MAP
                final Bundle data = msg.getData();
                // Same key StatsObserver uses; the empty messages sent for skipped or failed
                // packages carry no stats, so this is null for them.
                final PackageStats stats = (PackageStats) data.get(fragment.STATS_KEY);
                if (stats != null && CacheScanner.isValidSize(stats.cacheSize)) {
                    // The total grows before the map lookup, so sizes of packages missing from
                    // itemsByPackage still count in the header.
                    fragment.totalCacheSize += stats.cacheSize;
                    CacheItem item = (CacheItem) fragment.itemsByPackage.get(stats.packageName);
                    if (item != null) {
                        item.reportedCacheSize = stats.cacheSize;
                        try {
                            final File dataFile = new File("/data/data/" + stats.packageName + "/cache");
                            // lastModified returns 0 when the directory is absent or unreadable,
                            // which the adapter shows as a blank time.
                            item.lastUsed = dataFile.lastModified();
                        } catch (Exception ignored) {
                        }
                        fragment.shownItems.add(item);
                        fragment.allItems.add(item);
                        AppInfoLoader.getAppInfo(item, fragment.packageManager);
                        // Re-sorts both lists by the saved choice after each arrival;
                        // onItemSelected also notifies the adapter.
                        fragment.onItemSelected(fragment.selectedPosition);
                    }
                }
                // Counts every code 11 message, valid or not, so the dialog closes once each
                // package has reported.
                fragment.pendingCount--;
                if (fragment.itemCallback != null) {
                    // Shows packages done over total; with a max of 120 and 80 pending this gives
                    // 40/120.
                    fragment.itemCallback.onItemAction(new StringBuilder().append(fragment.progressDialog.getMax()
                            - fragment.pendingCount).append("/").append(fragment.progressDialog
                            .getMax()).toString());
                }
                fragment.progressDialog.incrementProgressBy(1);
                if (fragment.pendingCount <= 0) {
                    //All packages loaded, update the header
                    fragment.updateHeader();
                    //Dismiss progress dialog
                    try {
                        // If dismiss throws IllegalArgumentException the dialog is hidden instead.
                        fragment.progressDialog.dismiss();
                    } catch (final IllegalArgumentException e) {
                        fragment.progressDialog.hide();
                    }
                    //Call refresh callback
                    if (fragment.callback != null) {
                        fragment.callback.onActionDone();
                    }
                }
                break;
            case 12:
                // On Ice Cream Sandwich only a failure toast is shown and the lists are left as
                // they are.
                if (Build.VERSION.SDK_INT == Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
                    Toast.makeText(fragment.getContext(), fragment.getContext()
                            .getString(R.string.cache_clean_fail), Toast.LENGTH_LONG)
                            .show();
                } else {
                    Toast
                            .makeText(fragment.getContext(), fragment.getContext()
                                    .getString(
                                            R.string.cache_clean, SizeFormatter
                                            .formatSize(fragment.totalCacheSize)), Toast.LENGTH_SHORT)
                            .show();
                    // Clears both lists and the total only when rows are shown, then rebinds the
                    // adapter to the now empty shownItems.
                    if (fragment.shownItems.size() > 0) {
                        fragment.shownItems.clear();
                        fragment.allItems.clear();
                        fragment.totalCacheSize = 0l;
                        fragment.adapter.setItems(fragment.shownItems);
                    }
                    fragment.updateHeader();
                }
                break;
        }
    }
}
