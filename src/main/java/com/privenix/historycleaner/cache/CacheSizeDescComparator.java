/*
 * Orders cache items largest reportedCacheSize first, the sort the fragment uses for position 3
 * and for any unknown position.
 */
package com.privenix.historycleaner.cache;

import java.util.Comparator;

/**
 * Reverse compares item cache sizes
 */
final class CacheSizeDescComparator implements Comparator {

    final CacheListFragment fragment;

    CacheSizeDescComparator(CacheListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final int compare(final Object object1, final Object object2) {
        final long cacheSize1 = ((CacheItem) object1).reportedCacheSize;
        final long cacheSize2 = ((CacheItem) object2).reportedCacheSize;
        // Explicit -1, 1 or 0 avoids long subtraction; 2048 against 1024 gives -1, so 2048 sorts
        // first.
        return (cacheSize1 > cacheSize2) ? -1 : ((cacheSize1 < cacheSize2) ? 1 : 0);
    }
}
