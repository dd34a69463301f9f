package com.privenix.common.cleaner;

/**
 * Receives the summed cache size in bytes once every package has answered a scan.
 */
public interface CacheSizeCallback {
    void onSizeComputed(long totalsize);
}
