/*
 * Orders cache items Z to A by application label, fetching AppInfo for both items with the
 * fragment's package manager on each comparison.
 */
package com.privenix.historycleaner.cache;

import com.privenix.common.appinfo.AppInfo;
import com.privenix.common.appinfo.AppInfoLoader;

import java.text.Collator;
import java.util.Comparator;

/**
 * Reverse compares item names
 */
final class NameDescComparator implements Comparator {

    final CacheListFragment fragment;

    NameDescComparator(CacheListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final int compare(final Object object1, final Object object2) {
        final AppInfo appInfo1 = AppInfoLoader.getAppInfo((CacheItem) object1, fragment.packageManager);
        final AppInfo appInfo2 = AppInfoLoader.getAppInfo((CacheItem) object2, fragment.packageManager);
        // Negating the default-locale Collator result reverses the order: if Apple sorts before
        // Zoo there, this returns a positive value.
        return -Collator.getInstance().compare(appInfo1.label, appInfo2.label);
    }
}
