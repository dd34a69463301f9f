/*
 * Base list view that fixes its look (transparent background and cache hint, a light grey
 * one-pixel divider and fading scrollbars). It leaves building and reloading content to subclasses
 * through setup and refresh. It also holds callbacks for actions and item taps.
 */
package com.privenix.common;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.widget.ListView;

public abstract class ConfigurableListView extends ListView {

	public Context context;
	public int selectedPosition = 0;
	public boolean enabled;
	public ActionCallback callback;
	public ItemCallback itemCallback;
	public ItemListAdapter adapter;

	public final void setCallback(ActionCallback cb) {
		this.callback = cb;
	}

	public final void setItemCallback(ItemCallback itemCb) {
		this.itemCallback = itemCb;
	}

	public abstract void refresh();

	public abstract void setup();

	public void onItemSelected(int position) {
	}

	public ConfigurableListView(Context context) {
		super(context);
		this.context = context;
		this.enabled = true;
		setBackgroundColor(Color.TRANSPARENT);
		setCacheColorHint(Color.TRANSPARENT);
		// 0xffcccccc is an ARGB colour: fully opaque light grey.
		setDivider(new ColorDrawable(0xffcccccc));
		setDividerHeight(1);
		setScrollbarFadingEnabled(true);
		// setup runs inside this superclass constructor, before any subclass field initializers
		// execute, so subclass fields given values in their declarations are still unassigned when
		// it runs.
		setup();
	}
}
