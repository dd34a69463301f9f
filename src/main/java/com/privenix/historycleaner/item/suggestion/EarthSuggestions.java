/*
 * Suggestion history for the Google Earth package, using the generic provider lookups.
 */
package com.privenix.historycleaner.item.suggestion;

import android.content.Context;

public final class EarthSuggestions extends ProviderSuggestions {

    public EarthSuggestions(Context context) {
        super(context, "com.google.earth", "com.google.earth.SuggestionProvider");
    }

}
