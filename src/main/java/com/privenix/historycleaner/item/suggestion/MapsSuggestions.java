/*
 * Maps search history item. On Ice Cream Sandwich and later it is available only if PrivacyUtils
 * also finds search entries. Counting and listing use the search-history helpers instead of the
 * generic ones.
 */
package com.privenix.historycleaner.item.suggestion;

import android.content.Context;
import android.os.Build;

import com.privenix.common.cleaner.PrivacyUtils;

import java.util.List;

public final class MapsSuggestions extends ProviderSuggestions {

    public MapsSuggestions(Context context) {
        super(context, "com.google.android.apps.maps", "com.google.android.maps.SearchHistoryProvider");
    }

    @Override
    protected final boolean isProviderAvailable() {
        // Runs during the superclass constructor, where context, packageName and dataPath are
        // already assigned.
        boolean result = isPackageInstalled(context, packageName);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
            // On older versions the installed check alone decides availability.
            result = result && PrivacyUtils.hasSearchEntries(context, dataPath);
        }
        return result;
    }

    @Override
    public final long getCount() {
        // Count of search history rows.
        return PrivacyUtils.countSearchHistory(context, dataPath);
    }

    @Override
    public final List getSuggestions() {
        return PrivacyUtils.getSearchLabels(context, dataPath);
    }

}
