/*
 * Orders cache items oldest cache-directory modification time first, so items with lastUsed 0,
 * where no time was read, come before dated ones.
 */
package com.privenix.historycleaner.cache;

import java.util.Comparator;

/**
 * Compares item last used time
 */
final class LastUsedComparator implements Comparator {

    final CacheListFragment fragment;

    LastUsedComparator(CacheListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final int compare(final Object object1, final Object object2) {
        final long lastUsed1 = ((CacheItem) object1).lastUsed;
        final long lastUsed2 = ((CacheItem) object2).lastUsed;
        return (lastUsed1 > lastUsed2) ? 1 : ((lastUsed1 < lastUsed2) ? -1 : 0);
    }
}
