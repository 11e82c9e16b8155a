/*
 * Dialog used as a progress box. The one-argument constructor applies the MessageBox style; the
 * two-argument one keeps the default theme and sets the given view as content. Each show(),
 * including one made through showDialog(), first sets the window animation and a transparent
 * background. windowDeploy moves the window to x, y at 0.6 alpha.
 */
package com.qualerel.xiaomiscenery.base;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.qualerel.xiaomiscenery.R;

public class MyProcessDialog extends Dialog {

	private Window window = null;
	
	
	public MyProcessDialog(Context context) {
		super(context,R.style.MessageBox);
	}
	
	public MyProcessDialog(Context context,View view) {
		super(context);
		this.setContentView(view);
	}
	
	public void showDialog() {
		show();
	}
	
	//更换动画效果
	@Override
	public void show() {
		this.getWindow().setWindowAnimations(R.style.processDialogWindowAnim);
		getWindow().setBackgroundDrawableResource(android.R.color.transparent);
		super.show();
	}
	
	//设置屏幕显示位置
	public void windowDeploy(int x,int y){
		 window = getWindow();
		 WindowManager.LayoutParams wl = window.getAttributes();
		 wl.x = x;
		 wl.y = y;
		 wl.alpha = 0.6f;
		window.setAttributes(wl);
	}

}
