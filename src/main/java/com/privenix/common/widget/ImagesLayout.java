/*
 * Sets up a transparent, horizontal LinearLayout whose children are centered on both axes;
 * TitleBar finds one in its inflated layout by id and exposes it as indexLayout.
 */
package com.privenix.common.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.List;

public class ImagesLayout extends LinearLayout {
	private List images = new ArrayList();
	private int selectedIndex = 0;
	public ImagesLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.setBackgroundColor(Color.TRANSPARENT);
		this.setOrientation(LinearLayout.HORIZONTAL);
		this.setGravity(Gravity.CENTER);
	}
}
