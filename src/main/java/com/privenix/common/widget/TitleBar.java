/*
 * Builds a title bar by inflating the title_bar layout into this RelativeLayout and keeping its
 * buttons, middle bar, title text and index strip in public fields. Activities then set icons,
 * visibility and click listeners through these fields instead of looking the views up again.
 */
package com.privenix.common.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.privenix.historycleaner.R;

public class TitleBar extends RelativeLayout {
	public ImageButton leftButton;
	public ImageButton rightButton1;
	public ImageButton rightButton2;
	public RelativeLayout middleBar;
	public TextView title;
	public ImagesLayout indexLayout;
	
    public TitleBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        super.setGravity(Gravity.CENTER_VERTICAL);
        
        LayoutInflater inflater = LayoutInflater.from(context);
        // Passing this as root attaches the inflated views to the bar itself, so the findViewById
        // calls below search its children; each id must exist with the cast type.
        inflater.inflate(R.layout.title_bar, this);
        this.leftButton = (ImageButton) this.findViewById(R.id.left_button);
        this.rightButton1 = (ImageButton) this.findViewById(R.id.right_button1);
        this.rightButton2 = (ImageButton) this.findViewById(R.id.right_button2);
        this.middleBar = (RelativeLayout) this.findViewById(R.id.bar_middle);
        this.title = (TextView) this.findViewById(R.id.title);
        this.indexLayout = (ImagesLayout) this.findViewById(R.id.index_layout);
    }

}
