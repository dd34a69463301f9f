/*
 * Turns a cache cleaner result into message 12 on the list fragment's handler, so StatsHandler
 * reports the outcome on the handler's thread.
 */
package com.privenix.historycleaner.cache;

import android.os.Message;

final class CacheCleanCallback implements com.privenix.common.cleaner.CleanCallback {

    final CacheListFragment fragment;

    CacheCleanCallback(CacheListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onCleaned(final boolean result) {
        // Code 12 selects the cleaning branch of StatsHandler; arg1 becomes 0 on success, 1
        // otherwise.
        Message msg = fragment.handler.obtainMessage(12);
        //Result is in the arg1
        msg.arg1 = result ? 0 : 1;
        fragment.handler.sendMessage(msg);
    }
}
