/*
 * Base adapter whose subclasses replace their rows with the raw List passed to setItems.
 */
package com.privenix.common;

import android.widget.BaseAdapter;

import java.util.List;

public abstract class ItemListAdapter extends BaseAdapter {

	public abstract void setItems(List list);

}
