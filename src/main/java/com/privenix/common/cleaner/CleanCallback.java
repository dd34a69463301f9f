package com.privenix.common.cleaner;

/**
 * Told whether the cache clean reported success, just after the progress dialog has been asked to
 * close.
 */
public interface CleanCallback {
    void onCleaned(boolean flag);
}
