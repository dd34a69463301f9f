/*
 * Plain holder for an app's package name, display label and icon, filled in by the loaders.
 */
package com.privenix.common.appinfo;

import android.graphics.drawable.Drawable;

 public final class AppInfo {


     public String packageName;
     public String label;
   public Drawable icon;

	
 }
