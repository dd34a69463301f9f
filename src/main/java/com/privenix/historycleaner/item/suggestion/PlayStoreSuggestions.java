/*
 * Play Store suggestion history that picks between two provider authorities at construction.
 */
package com.privenix.historycleaner.item.suggestion;

import android.content.Context;
import android.content.pm.ProviderInfo;

import java.util.List;

public final class PlayStoreSuggestions extends ProviderSuggestions {

    public PlayStoreSuggestions(Context context) {
        super(context, "com.android.vending", "com.android.vending.SuggestionsProvider");

        // Lists every content provider on the device; the scan stops at whichever of the two known
        // provider class names appears first.
        List<ProviderInfo> providers = context.getPackageManager().queryContentProviders(null, 0, 0);

        // switch to the finsky provider only if it is listed before the vending one
        boolean found = false;
        for (ProviderInfo providerInfo : providers) {
            if ("com.android.vending.SuggestionsProvider".equals(providerInfo.name)) {
                break;
            } else if ("com.google.android.finsky.providers.RecentSuggestionsProvider"
                    .equals(providerInfo.name)) {
                found = true;
                break;
            }
        }
        // If neither name appears, the vending authority set by the superclass is kept.
        if (found) {
            // Only dataPath changes; packageName stays com.android.vending.
            dataPath = "com.google.android.finsky.RecentSuggestionsProvider";
        }

    }

}
