package com.privenix.historycleaner;

import android.graphics.drawable.Drawable;

public class HistoryItem {
	// Kind of history; selects the clean and load logic in HistoryListAdapter
	public int type = 0;
	public Drawable icon;
	public String label;
	public String packageName;
	public String dataPath;
	/**
	 * Once known, this is the count or size shown in the subtitle.
	 */
	public long size = -1; // -1: Unknown 0: Cleared, other: history
	// Marked for cleaning
	public boolean selected = false;
	
	public HistoryItem(){
		
	}
	
	public HistoryItem(Drawable icon, String label, String packageName, String data, int type) {
		this.icon = icon;
		this.label = label;
		this.packageName = packageName;
		this.dataPath = data;
		this.type = type;
	}
}
