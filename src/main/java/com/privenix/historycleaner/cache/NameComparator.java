/*
 * Orders cache items A to Z by application label, fetching each item's AppInfo through
 * AppInfoLoader with the fragment's package manager on every comparison.
 */
package com.privenix.historycleaner.cache;

import com.privenix.common.appinfo.AppInfo;
import com.privenix.common.appinfo.AppInfoLoader;

import java.text.Collator;
import java.util.Comparator;

/**
 * Compares item names
 */
final class NameComparator implements Comparator {

    final CacheListFragment fragment;

    NameComparator(CacheListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final int compare(final Object object1, final Object object2) {
        final AppInfo appInfo1 = AppInfoLoader.getAppInfo((CacheItem) object1, fragment.packageManager);
        final AppInfo appInfo2 = AppInfoLoader.getAppInfo((CacheItem) object2, fragment.packageManager);
        // Collator applies the default locale's ordering rules, so labels sort by language rather
        // than raw character codes.
        return Collator.getInstance().compare(appInfo1.label, appInfo2.label);
    }
}
