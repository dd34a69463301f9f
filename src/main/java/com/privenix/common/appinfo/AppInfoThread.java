/*
 * Background thread that looks up one app's icon and label, stores the entry in the shared cache
 * under its package name, then posts it as message 0 to the handler so the views are updated on
 * the handler's thread.
 */
package com.privenix.common.appinfo;

import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.Message;
import android.view.View;


final class AppInfoThread extends Thread {
	    final AppInfoLoader loader;
		final View[] views;
		final com.privenix.common.AppInfo appEntry;
		final Handler handler;
		
		AppInfoThread(AppInfoLoader loader, View[] views, com.privenix.common.AppInfo appEntry, Handler handler)
	    {
	       this.loader = loader;
	       this.views = views;
	       this.appEntry = appEntry;
		   this.handler = handler;
	    }
		
		
		
		
		public final void run()
		{
		
		  AppInfo entry = new AppInfo();
		  // The package manager comes from the first view's context, so views must not be empty.
		  PackageManager pm = this.views[0].getContext().getPackageManager();
		  entry.packageName = appEntry.packageName;

				entry.icon = pm.getApplicationIcon(appEntry.appInfo);
				entry.label = pm.getApplicationLabel(appEntry.appInfo).toString();
							
				AppInfoLoader.appInfoCache.put(appEntry.packageName, entry);
				
				 Message message = handler.obtainMessage(0, entry);
				 handler.sendMessage(message);

		  super.run();
		}

	}
