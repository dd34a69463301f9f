/*
 * Turns TabWidget into a vertical strip: tabs are laid out top to bottom, and every tab added
 * through addView(View) is stretched to an equal share of the height.
 */
package com.privenix.common.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TabWidget;

public class VerticalTabWidget extends TabWidget {

	public VerticalTabWidget(Context context, AttributeSet attrs) {
		super(context, attrs);
		super.setOrientation(LinearLayout.VERTICAL);
	}

	@Override
	public void addView(View child) {
		// Height 0 with weight 1 splits the strip's height evenly, so four tabs each get a
		// quarter.
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.FILL_PARENT, 0, 1.0f);
		params.setMargins(0, 0, 0, 0);
		child.setLayoutParams(params);
		super.addView(child);
	}
}
