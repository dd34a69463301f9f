/*
 * Runs on the thread that created it and copies a loaded entry's icon and label into the views
 * given to the loader.
 */
package com.privenix.common.appinfo;

import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

final class IconHandler extends Handler {
	final AppInfoLoader loader;
	final View[] views;
	IconHandler(AppInfoLoader loader, View[] views) {
			this.loader = loader;
			this.views = views;
		}

	@Override
	public final void handleMessage(Message msg)
	{
			// Expects an entry as msg.obj, an ImageView at index 0 and a TextView at index 1;
			// other view types fail the casts.
			AppInfo object = (AppInfo)msg.obj;
			ImageView view = (ImageView)views[0];
			view.setImageDrawable(object.icon);
			TextView textView = (TextView)views[1];
			textView.setText(object.label);
			
			super.handleMessage(msg);
		
	}

	
			
	}
