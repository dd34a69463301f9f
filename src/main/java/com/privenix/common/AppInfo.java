/*
 * Holds one installed app's icon, label, package, size and selection data, and orders apps by
 * label and then by package name.
 */
package com.privenix.common;

import android.content.pm.ApplicationInfo;
import android.graphics.drawable.Drawable;

public class AppInfo implements Comparable {

	public Drawable icon;
	public String label;
	public String packageName;
	public String category;
	public boolean selected = false;
	public int priority = 0;
	public long cacheSize = 0;
	public long dataSize = 0;
	public ApplicationInfo appInfo;
	public int minPriority = 99999;
	public int score = 0;
	public int maxPriority = 99999;

	@Override
	public int compareTo(Object obj) {
		AppInfo other = (AppInfo) obj;
		int result = String.valueOf(this.label).compareTo(String.valueOf(other.label));
		// Ties on label, such as two apps both labelled "Mail", are broken by comparing package
		// names the same null-tolerant way.
		return result != 0 ? result
				: String.valueOf(this.packageName).compareTo(String.valueOf(other.packageName));
	}

}
