/*
 * Base for history items that load their own entries through a Context; every instance is built
 * with item type code 8, and subclasses implement loadEntries.
 */
package com.privenix.historycleaner.item;

import android.content.Context;
import android.graphics.drawable.Drawable;

import com.privenix.historycleaner.HistoryItem;

import java.util.List;

public abstract class HistorySource extends HistoryItem {

    public HistorySource(Drawable icon, String label, String pkgName, String dataPath) {
        super(icon, label, pkgName, dataPath, 8);
    }

    public abstract List loadEntries(Context context);

}
