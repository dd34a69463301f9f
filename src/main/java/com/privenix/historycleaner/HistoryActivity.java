/*
 * Main history screen: it sets the layout, creates the CleanerListView and wires the title bar so
 * the left button refreshes and the first right button cleans the checked rows.
 */
package com.privenix.historycleaner;

import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;

import com.privenix.common.AdAware;
import com.privenix.common.ListenerMarker;
import com.privenix.common.widget.TitleBar;

public class HistoryActivity extends AbstractHistoryActivity implements OnClickListener, AdAware, ListenerMarker {
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
            case R.id.left_button:
                listView.refresh();
                break;
            case R.id.right_button1:
                ((CleanerListView) listView).cleanChecked(this);
                break;
        }
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		setContentView(R.layout.historycleaner_home);
		listView = new CleanerListView(this, (byte) 0);
		// Under any package other than the standalone one, the base class builds the bar from
		// titleResId; otherwise the layout's bar is used, with refresh on the left and the second
		// right button hidden.
		if (!this.getPackageName().equals("com.privenix.historycleaner")) {
			titleResId = R.string.historycleaner_name;
			super.setupTitleBar();
			titleBar.rightButton1.setVisibility(View.VISIBLE);
			titleBar.rightButton1.setImageResource(R.drawable.btn_history);
			titleBar.rightButton1.setOnClickListener(this);
		} else {
			titleBar = (TitleBar) findViewById(R.id.title_bar);
			titleBar.leftButton.setImageResource(R.drawable.btn_refresh);
			titleBar.leftButton.setOnClickListener(this);
			titleBar.rightButton2.setVisibility(View.GONE);
			titleBar.rightButton1.setImageResource(R.drawable.btn_history);
			titleBar.rightButton1.setOnClickListener(this);
		}
		// Layout, list view and title bar are all set before the base onCreate runs.
		super.onCreate(savedInstanceState);
	}
}
