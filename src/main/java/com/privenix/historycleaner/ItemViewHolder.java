package com.privenix.historycleaner;

import android.widget.ImageView;
import android.widget.TextView;

/**
 * Holds the child views of a single history list row so they need not be
 * looked up again.
 */
public final class ItemViewHolder {
	/** The enclosing adapter. */
	final HistoryListAdapter adapter;

	/** Check state icon. */
    ImageView checkIcon;
	/** Item icon. */
	ImageView icon;
	/** Title text. */
	TextView titleView;
	/** Subtitle text. */
	TextView subtitleView;
	/** Size text. */
	TextView sizeView;

	/**
	 * Constructs a ViewHolder bound to the given adapter.
	 * @param adapter the enclosing history list adapter
	 */
	public ItemViewHolder(HistoryListAdapter adapter) {
		// The holder only keeps the adapter reference; the row views are assigned later by whoever
		// inflates the row.
		this.adapter = adapter;
	}
}
