/*
 * WebView that forwards each scroll change to an optional ScrollInterface set through
 * setOnCustomScroolChangeListener; with none set it scrolls like a plain WebView.
 */
package com.qualerel.xiaomiscenery.customgridview;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;

/**
 * WebView that reports its scrolling to a listener.
 */
public class XMiWebView extends WebView {

	private ScrollInterface scrollInterface;

	public interface ScrollInterface {
		/**
		 * Receives the new horizontal and vertical scroll offsets first, then the previous ones.
		 */
		void onSChanged(int l, int t, int oldl, int oldt);
	}

	public XMiWebView(Context context) {
		super(context);
	}

	public XMiWebView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setOnCustomScroolChangeListener(ScrollInterface scrollInterface) {
		this.scrollInterface = scrollInterface;
	}

	@Override
	protected void onScrollChanged(int l, int t, int oldl, int oldt) {
		// The platform's handling runs first, so the listener sees the view already at its new
		// offset.
		super.onScrollChanged(l, t, oldl, oldt);
		if (scrollInterface != null) {
			scrollInterface.onSChanged(l, t, oldl, oldt);
		}
	}
}
