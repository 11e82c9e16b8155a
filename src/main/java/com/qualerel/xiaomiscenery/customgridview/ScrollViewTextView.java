/*
 * TextView that always reports itself as focused, keeping the two-argument constructor so it can
 * be inflated from layouts.
 */
package com.qualerel.xiaomiscenery.customgridview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * TextView whose marquee keeps running without focus.
 */
public class ScrollViewTextView extends TextView {

	public ScrollViewTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/**
	 * TextView only runs a marquee ellipsize while focused; answering true keeps it scrolling, and
	 * any other code that asks isFocused also sees true.
	 */
	@Override
	public boolean isFocused() {
		return true;
	}
}
