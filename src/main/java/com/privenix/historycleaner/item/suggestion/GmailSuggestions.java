/*
 * Suggestion history for the Gmail package, using the generic provider-based lookups.
 */
package com.privenix.historycleaner.item.suggestion;

import android.content.Context;

public final class GmailSuggestions extends ProviderSuggestions {

    public GmailSuggestions(Context context) {
        super(context, "com.google.android.gm", "com.google.android.gmail.SuggestionProvider");
    }

}
