/*
 * Holds one installed package's reported cache size, cache-directory modification time and system
 * flag.
 */
package com.privenix.historycleaner.cache;

import com.privenix.common.AppInfo;

/**
 * Individual installed package
 */
public final class CacheItem extends AppInfo {
    public long reportedCacheSize;
    /**
     * Zero leaves the row's time text blank in the adapter.
     */
    public long lastUsed;
    public boolean system;
}
