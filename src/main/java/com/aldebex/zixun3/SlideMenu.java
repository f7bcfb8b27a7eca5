/*
 * Places the first child just left of the visible area and the second over it, then animates the
 * scroll offset with a Scroller; openMenu and closeMenu start a slide, and computeScroll, run on
 * each redraw, steps it until done.
 */
package com.aldebex.zixun3;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Scroller;

// Holds the menu (first child), hidden to the left of the main screen (second child), and slides it in and out.
public class SlideMenu extends ViewGroup {
	private Scroller scroller;

	public SlideMenu(Context context, AttributeSet attrs) {
		super(context, attrs);
		scroller = new Scroller(context);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		measureChildren(widthMeasureSpec, heightMeasureSpec);
		setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec), MeasureSpec.getSize(heightMeasureSpec));
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		View menu = getChildAt(0);
		menu.layout(-menu.getMeasuredWidth(), 0, 0, b - t);
		getChildAt(1).layout(0, 0, r - l, b - t);
	}

	public boolean isMainScreenShowing() {
		// Checks the slide's target, not the current offset, so it turns false the moment opening
		// starts.
		return scroller.getFinalX() == 0;
	}

	public void openMenu() {
		slideTo(-getChildAt(0).getMeasuredWidth());
	}

	public void closeMenu() {
		slideTo(0);
	}

	private void slideTo(int x) {
		// Scrolls from wherever a running slide has reached, e.g. at -120 heading to 0 the delta
		// is +120.
		scroller.startScroll(getScrollX(), 0, x - getScrollX(), 0);
		invalidate();
	}

	@Override
	public void computeScroll() {
		if (scroller.computeScrollOffset()) {
			scrollTo(scroller.getCurrX(), 0);
			invalidate();
		}
	}
}
