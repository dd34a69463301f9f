/*
 * Receives one package's size result from the package manager and forwards it as message 11 to the
 * fragment's handler, so StatsHandler applies it on the handler's thread.
 */
package com.privenix.historycleaner.cache;

import android.content.pm.IPackageStatsObserver;
import android.content.pm.PackageStats;
import android.os.Bundle;
import android.os.Message;

final class StatsObserver extends IPackageStatsObserver.Stub {

    final CacheListFragment fragment;

    StatsObserver(CacheListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onGetStatsCompleted(final PackageStats pStats, final boolean success) {
        //获取到缓存大小在此处开始处理
        //Send update to handler
        final Message msg = fragment.handler.obtainMessage(11);
        final Bundle data = new Bundle();
        // StatsHandler reads the stats back under this same key.
        data.putParcelable(fragment.STATS_KEY, pStats);
        msg.setData(data);
        fragment.handler.sendMessage(msg);
    }
}
