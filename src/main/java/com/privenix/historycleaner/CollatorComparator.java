/*
 * Sorts the suggestion sources by label in CleanerListView.buildItems; any element that is not a
 * HistoryItem fails the casts with ClassCastException.
 */
package com.privenix.historycleaner;

import java.text.Collator;
import java.util.Comparator;

/**
 * Sorts history items by label using locale-aware string collation.
 */
final class CollatorComparator implements Comparator {
	final CleanerListView owner;

	CollatorComparator(CleanerListView owner) {
		this.owner = owner;
	}
	@Override
	public final int compare(Object obj1, Object obj2) {
		final String label1 = ((HistoryItem) obj1).label;
		final String label2 = ((HistoryItem) obj2).label;
		// Equal labels compare as 0, and Collections.sort is stable, so those items keep their
		// insertion order.
		return Collator.getInstance().compare(label1, label2);
	}
}
