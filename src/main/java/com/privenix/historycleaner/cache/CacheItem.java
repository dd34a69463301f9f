package com.privenix.historycleaner.cache;

import com.privenix.common.AppItem;

/**
 * Individual installed package
 */
public final class CacheItem extends AppItem {
    /**
     * Filled from the package's reported cache size; the comparators sort on this field, not on
     * cacheSize.
     */
    public long cacheSize2;
    public long lastUsed;
    public boolean system;
}
