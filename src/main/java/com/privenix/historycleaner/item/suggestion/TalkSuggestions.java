/*
 * Suggestion history for the Google Talk package, using the generic provider-based lookups.
 */
package com.privenix.historycleaner.item.suggestion;

import android.content.Context;

public final class TalkSuggestions extends ProviderSuggestions {

    public TalkSuggestions(Context context) {
        super(context, "com.google.android.talk", "com.google.android.talk.SuggestionProvider");
    }

}
