// Stand-in for the support library's tab strip: the obfuscated calls of v15.HistoryActivity, which
// no served package answers. It shows the pager's titles, switches page on a tap, and underlines the
// current tab.
package android.support.v4.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

public class PagerTabStrip extends LinearLayout {

	private final Paint paint = new Paint();
	private boolean fullUnderline;
	private int indicatorColor = Color.GRAY;
	private int current;

	public PagerTabStrip(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOrientation(HORIZONTAL);
		setWillNotDraw(false);
	}

	/** Style: an underline the full width of the strip. */
	public void a() {
		fullUnderline = true;
		invalidate();
	}

	/** Style: the current tab's indicator colour. */
	public void d() {
		indicatorColor = 0xff33b5e5;
		invalidate();
	}

	void setTitles(final ViewPager pager, android.support.v4.a.a adapter) {
		removeAllViews();
		for (int i = 0; i < adapter.c(); i++) {
			final int position = i;
			TextView tab = new TextView(getContext());
			tab.setText(adapter.b(i));
			tab.setGravity(Gravity.CENTER);
			tab.setPadding(0, 24, 0, 24);
			tab.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					pager.show(position);
				}
			});
			addView(tab, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
		}
	}

	void select(int position) {
		current = position;
		invalidate();
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		int bottom = getHeight();
		paint.setColor(indicatorColor);
		if (fullUnderline) {
			canvas.drawRect(0, bottom - 2, getWidth(), bottom, paint);
		}
		View tab = getChildAt(current);
		if (tab != null) {
			canvas.drawRect(tab.getLeft(), bottom - 8, tab.getRight(), bottom, paint);
		}
	}
}
