/*
 * Caches one list row's views so the adapter looks them up once on inflation and reuses them
 * through the row's tag.
 */
package com.privenix.historycleaner.cache;

import android.widget.ImageView;
import android.widget.TextView;

public final class ViewHolder {

    ImageView icon;
    TextView name; //name
    TextView desc; //cache size
    TextView descRight; //cache modification time
    /**
     * Made visible only on Ice Cream Sandwich devices.
     */
    TextView assist;
    final CacheListAdapter adapter;
    public ViewHolder(final CacheListAdapter adapter) {    
        this.adapter=adapter;
    }
    
}
