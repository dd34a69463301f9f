/*
 * Orders cache items smallest reportedCacheSize first, used when the fragment's sort position is
 * 2.
 */
package com.privenix.historycleaner.cache;

import java.util.Comparator;

/**
 * Compares item cache sizes
 */
final class CacheSizeComparator implements Comparator {

    final CacheListFragment fragment;

    CacheSizeComparator(CacheListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final int compare(final Object object1, final Object object2) {
        final long cacheSize1 = ((CacheItem) object1).reportedCacheSize;
        final long cacheSize2 = ((CacheItem) object2).reportedCacheSize;
        // Explicit 1, -1 or 0 avoids long subtraction; 2048 against 1024 gives 1, so 1024 sorts
        // first.
        return (cacheSize1 > cacheSize2) ? 1 : ((cacheSize1 < cacheSize2) ? -1 : 0);
    }
}
