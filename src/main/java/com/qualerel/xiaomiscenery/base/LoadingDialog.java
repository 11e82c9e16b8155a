/*
 * Loading dialog built in code: a spinner and a text label in a padded row, styled by
 * MessageLoadingBox. setLoadingText changes the label. The overridden setCancelable records the
 * flag so callers can read it back through getDialogCancelable.
 */
package com.qualerel.xiaomiscenery.base;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.qualerel.xiaomiscenery.R;

/**
 * 加载中对话框：转圈和一行文字
 */
public class LoadingDialog extends Dialog {

	private TextView tvLoading;
	/**
	 * True until setCancelable is called, matching the dialog's default of being cancelable.
	 */
	private boolean cancelable = true;

	public LoadingDialog(Context context) {
		super(context, R.style.MessageLoadingBox);
		// A LinearLayout is horizontal by default, so the label sits to the right of the spinner.
		LinearLayout layout = new LinearLayout(context);
		layout.setGravity(Gravity.CENTER_VERTICAL);
		layout.setPadding(30, 30, 30, 30);
		layout.setBackgroundResource(R.color.transparent_gray);
		layout.addView(new ProgressBar(context));
		tvLoading = new TextView(context);
		tvLoading.setTextColor(context.getResources().getColor(R.color.white));
		tvLoading.setPadding(20, 0, 0, 0);
		layout.addView(tvLoading);
		setContentView(layout);
	}

	public void setLoadingText(String text) {
		tvLoading.setText(text);
	}

	@Override
	public void setCancelable(boolean flag) {
		// Stored before passing it on, so getDialogCancelable always reports the last value given.
		cancelable = flag;
		super.setCancelable(flag);
	}

	public boolean getDialogCancelable() {
		return cancelable;
	}
}
