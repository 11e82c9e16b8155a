/*
 * Base activity that sends network requests through a CommonBase helper and hands the replies to
 * hook methods that subclasses override. The getData variants build a Request, may show a
 * LoadingDialog whose dismissal can cancel that request, and pass the request to CommonBase.
 * Replies arrive through onRequestSuccess and onRequestFailed, or through the EventBus method
 * onEventMainThread. For dialog loads these dismiss the dialog and call setData or setErrData; for
 * background loads they call setDataMore or setErrDataMore. TCRequest adds one-shot listeners to
 * serviceMap, keyed by interface name. EventBus registration lasts from onResume to onPause, and
 * the map is cleared in onDestroy.
 */
package com.qualerel.xiaomiscenery.base;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Toast;

import de.greenrobot.event.EventBus;
import com.squareup.okhttp.Request;
import com.qualerel.xiaomiscenery.R;
import com.qualerel.xiaomiscenery.entity.base.RequestFailedEvent;
import com.qualerel.xiaomiscenery.entity.base.ResponseEvent;
import com.qualerel.xiaomiscenery.entity.base.ResponseHeaderObject;
import com.qualerel.xiaomiscenery.entity.base.ResponseTObject;
import com.qualerel.xiaomiscenery.util.SystemConfig;
import com.qualerel.xiaomiscenery.util.Tools;
import com.qualerel.xiaomiscenery.util.Utilities;
import com.umeng.analytics.MobclickAgent;

import java.lang.reflect.Type;
import java.util.HashMap;

public class MyBaseActivity<T,T1> extends FragmentActivity 
implements View.OnClickListener,InterfaceCommonBase<T, T1>,InterfaceRequestCallBack
{
	/**
	 * Created in init with this activity as both context and callback. Every request method
	 * delegates to it, so none of them can run before onCreate.
	 */
	private CommonBase<T, T1> base;
	public Context mContext;
	public Activity activity;
	public DisplayMetrics dm;
	public LoadingDialog alertDialog;
	/**
	 * Static, so each new activity's init replaces the inflater shared by all instances.
	 */
	public static LayoutInflater layoutInflater;
	
	//图片下载
	public ImageLoader imageLoader;//一般的图片
	public ImageLoader imageLoaderForList;//列表类
	
	/**
	 * Maps an interface name (strParameter[0]) to the listener of its pending TCRequest. There is
	 * at most one listener per name, because a new request replaces the old entry.
	 */
	private HashMap<String, TCListener> serviceMap = new HashMap<String, TCListener>(10);
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		init();
	}
	
	private void init(){
		
		mContext = this;
		activity = this;
		// The first activity measures the display metrics and caches them in the static
		// Utilities.dm. Later activities reuse that same object.
		if(Utilities.dm == null) 
		{
			dm = new DisplayMetrics();  
	        getWindowManager().getDefaultDisplay().getMetrics(dm); 
	        Utilities.dm = dm;
		}
		else
		{
			dm = Utilities.dm;
		}
		layoutInflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		alertDialog = new LoadingDialog(this);
		// While Utilities.FILE_ROOT is empty, the file root is checked against the application,
		// and SystemConfig.IP is filled in if it is still blank.
		if("".equals(Utilities.FILE_ROOT)){
			Utilities.CheckFileRoot(getApplication());
			if(SystemConfig.IP.equals("")){
				SystemConfig.IP = Tools.getPsdnIp();
			}
		}
		
		imageLoader = ImageLoader.getInstance();
		base = new CommonBase<T, T1>(this, this);
	}
	
	
	
	@Override
	public void getData(String[] strParameter, T1 param, Type type) 
	{
		// The Request is built before the dialog so that the dialog's dismiss listener can cancel
		// this same request object. strParameter[0] names the interface and must exist.
		Request requestCall = base.createConnectionRequest(strParameter, param);
		// Uses the default loading text and TypeNormal, which loadingDialogIsCancelable treats as
		// cancelable.
		showLoadingDialog(R.string.loading_public_default, BaseActivityDataBundle.TypeNormal, requestCall, strParameter[0]);
		base.getData(strParameter, requestCall, param, type);
	}


	@Override
	public void getData(String[] strParameter, T1 param, Type type, int iProID, String showTipType) {
		Request requestCall = base.createConnectionRequest(strParameter, param);
		showLoadingDialog(iProID, showTipType, requestCall, strParameter[0]);
		base.getData(strParameter, requestCall, param, type, iProID, showTipType);
	}
	
	
	
	@Override
	public void getDataNoDialog(String[] strParameter, T1 param, Type type) {
		// No dialog is shown, so nothing in the UI can cancel this request.
		Request requestCall = base.createConnectionRequest(strParameter, param);
		base.getDataNoDialog(strParameter, requestCall, param, type);
	}
	
	
	
	@Override
	public void getDataNoDialog(String[] strParameter, T1 param, Type type,
			String showTipType) 
	{
		Request requestCall = base.createConnectionRequest(strParameter, param);
		base.getDataNoDialog(strParameter, requestCall, param, type,showTipType);
	}



	/**
	 * 异步接口请求
	 * 
	 * @param strParameter
	 * @param param
	 * @param type
	 * @param tcResponse
	 */
	public void TCRequest(String[] strParameter, T1 param, Type type, TCListener tcResponse) {
		
		// Any earlier listener for the same interface name is dropped first, so only the newest
		// caller hears of the reply.
		if (serviceMap.containsKey(strParameter[0])) {
			serviceMap.remove(strParameter[0]);
		}

		// With a null listener the old entry is still removed, but no request is sent.
		if (tcResponse != null) {
			serviceMap.put(strParameter[0], tcResponse);
			Request requestCall = base.createConnectionRequest(strParameter, param);
			// Sent without a dialog. The reply comes to setDataMore or setErrDataMore, which look
			// up the listener by the strParam they receive, so it must equal strParameter[0].
			base.getDataNoDialog(strParameter, requestCall, param, type);
		}
	}

        
	public synchronized void showLoadingDialog(int resId) {
		showLoadingDialog(resId, "1");
	}

	public synchronized void showLoadingDialog(int resId, String showTipType) {
		// No request and an empty interface name are passed, so dismissing a cancelable dialog
		// calls cancelRequest with a null request.
		showLoadingDialog(resId, showTipType, null, "");
	}

	public synchronized void showLoadingDialog(int resId, String showTipType, final Request requestCall, final String interfaceName) 
	{
		if (alertDialog == null) 
		{
			alertDialog = new LoadingDialog(this);
		}
		// If getDialogCancelable() is true, the visible dialog is left as it is, with its old text
		// and dismiss listener. Otherwise it is dismissed and set up again below.
		if (alertDialog.isShowing()) 
		{
			// 如果已经显示，并且响应手势或返回键
			if (alertDialog.getDialogCancelable()) {
				return;
			} else {
				alertDialog.dismiss();
			}
		}

		String title;

		// Any resId of zero or less selects the default loading string, for example the -1 passed
		// by showLoadingDialog().
		if (resId <= 0) {
			title = this.getResources().getString(R.string.loading_public_default);
		} else {
			title = this.getResources().getString(resId);
		}

		alertDialog.setCanceledOnTouchOutside(false);
		boolean isCancelable = loadingDialogIsCancelable(showTipType);

		alertDialog.setCancelable(isCancelable);
		alertDialog.setLoadingText(title);
		// Only a cancelable dialog cancels its request when dismissed. The listener fires on every
		// dismissal, including dismissLoadingDialog after a successful reply, and uses the request
		// captured for this call.
		if (isCancelable) 
		{
			alertDialog.setOnDismissListener(new DialogInterface.OnDismissListener()
			{
				@Override
				public void onDismiss(DialogInterface dialog) 
				{
					/** 关闭网络请求 **/
					base.cancelRequest(requestCall, interfaceName);
				}
			});
		} 
		else 
		{
			alertDialog.setOnDismissListener(null);
		}
		alertDialog.show();
	}

	public synchronized void showLoadingDialog() {
		showLoadingDialog(-1);
	}

	public void dismissLoadingDialog() {
		if (alertDialog != null) {
			alertDialog.dismiss();
		}
	}

	@Override
	public void setData(T obj, String strParam) {
	}

	@Override
	public void setDataMore(T obj, String strParam) {

		// The listener is called before it is removed, so it fires at most once per TCRequest
		// registration.
		if (serviceMap.containsKey(strParam)) {
			serviceMap.get(strParam).onResponse(obj);
			TCListener tCntListener = serviceMap.remove(strParam);
		}
	}

	@Override
	public void setErrData(ResponseHeaderObject errObj, String strParam) {
	}

	@Override
	public void setErrDataMore(ResponseHeaderObject errObj, String strParam) {
		if (serviceMap.containsKey(strParam)) {
			/** 响应 **/
			serviceMap.get(strParam).onResponseErr(errObj);
			TCListener tCntListener = serviceMap.remove(strParam);
		}
	}

	@Override
	public void setErrData(T obj, String strParam, String showTipType) {
		if (showTipType.equals(BaseActivityDataBundle.TypeNormal)) { // 加载中弹窗模式
			// TypeNormal errors go to the setErrData hook used for dialog loads. Every other type
			// goes to setErrDataMore, which notifies and removes any TCListener. obj must be a
			// ResponseTObject or the cast fails.
			setErrData(((ResponseTObject<T1>) obj).getResHeaderObject(),
					strParam);
		} else { // 其他不受控模式
			setErrDataMore(((ResponseTObject<T1>) obj).getResHeaderObject(),
					strParam);
			if (serviceMap.containsKey(strParam)) {
				serviceMap.get(strParam).onResponseErr(
						((ResponseTObject<T1>) obj).getResHeaderObject());
				TCListener tCntListener = serviceMap.remove(strParam);
			}
		}

	}

	@Override
	public void setProcessContentText(String topString, String bottomString) {
		// Only the top text is used. bottomString is ignored, and a null topString leaves the
		// current text unchanged.
		if (topString != null) {
			alertDialog.setLoadingText(topString);
		}

	}


	@Override
	public void onClick(View v) {

	}
	
	@Override
	protected void onResume() 
	{
		super.onResume();
		MobclickAgent.onResume(this);
		// The check avoids registering twice when the activity resumes again. onPause unregisters,
		// so events are received only while the activity is resumed.
		if (!EventBus.getDefault().isRegistered(this))
		{
			EventBus.getDefault().register(this);
		}
	}
	
 
	@Override
	protected void onPause() 
	{
		super.onPause();
		MobclickAgent.onPause(this);
		EventBus.getDefault().unregister(this);
	}
	

	@Override
	protected void onDestroy() 
	{
		super.onDestroy();
		if (alertDialog != null) {
			alertDialog.dismiss();
		}
		// Once the map is cleared, replies that arrive later find no entry and are not passed to
		// any listener.
		serviceMap.clear();
	}
	

	@Override
	public void getFromBundle(BaseActivityDataBundle baseBundle) 
	{

	}
	
	/**
	 * 根据提示框显示类型分配是否能够点击取消
	 * 
	 * @param showTipType
	 * @return
	 */
	public boolean loadingDialogIsCancelable(String showTipType) 
	{
		// Only the two no-cancel tip types return false; any other value returns true. showTipType
		// must not be null.
		if (showTipType.equals(BaseActivityDataBundle.TypeNormalAndNoCancel) || showTipType.equals(BaseActivityDataBundle.TypeNoTipsAndNoCancel)) 
		{
			return false;
		}
		else
		{
			return true;
		}	
	}
	
	/**
	 * 打电话对话框
	 * 
	 * @param strMessage
	 */
	@Override
	public void displayDialPhoneDialog(String strMessage) 
	{
		
	}
	

	/**
	 * 显示Toast
	 * @param text        文字
	 * @param isLongShow  是否长显示
	 */
	public void showToast(String text,boolean isLongShow)
	{
		if(isLongShow)
		{
			Toast.makeText(getApplicationContext(), text, Toast.LENGTH_LONG).show();
		}
		else
		{
			
			Toast.makeText(getApplicationContext(), text, Toast.LENGTH_SHORT).show();
		}
	}

	public void clickRightBtn()
	{
		
	}
	
	public void clickLeftBtn()
	{
		this.finish();
	}
    
	@Override
	public Dialog getDialog() {
		return alertDialog;
	}
	
	/**
	 * 打电话
	 * @param dialNumber  电话号码
	 */
	@Override
	public void openDialActivity(String dialNumber) 
	{
		
	}
	
	
	@Override
	public void showMyProcess() 
	{
		
	}
	
	
	@Override
	public void cancelMyProcess() 
	{
		
	}
	
	
	public final <E extends View> E getView(int id)
	{
		try
		{
			// Because of erasure this cast is unchecked, so a wrong view type shows up as a
			// ClassCastException where the caller uses the result.
			return (E) findViewById(id);
		}
		catch (ClassCastException ex)
		{
			throw ex;
		}
	}
	
	//=========================================================================
	/**
	 * 接收请求结果事件
	 * @param responseEvent
	 */
	public void onEventMainThread(ResponseEvent responseEvent)
	{
		if(responseEvent!=null)
		{
			// Background loads are posted again through a Handler on the current thread's looper,
			// so setDataMore runs after this event callback returns. Dialog loads dismiss the
			// dialog first and then call setData. Other load types are ignored.
			if (responseEvent.getLoadType() == CommonBase.REQUEST_LOAD_TYPE_NOT_SHOW_DIALOG)
			{
				Handler handler = new Handler();
				handler.post(new Runnable() 
				{
					public void run() 
					{
						setDataMore((T) responseEvent.getObj(), responseEvent.getStrParam());
					}
				});
			} 
			else if (responseEvent.getLoadType() == CommonBase.REQUEST_LOAD_TYPE_SHOW_DIALOG) 
			{
					dismissLoadingDialog();
					setData((T) responseEvent.getObj(), responseEvent.getStrParam());
			}
		}	
	}
	
	@Override
	public void onRequestSuccess(ResponseEvent responseEvent) 
	{
		if(responseEvent!=null)
		{
			if (responseEvent.getLoadType() == CommonBase.REQUEST_LOAD_TYPE_NOT_SHOW_DIALOG)
			{
				// The Handler is bound to the main looper, so setDataMore runs on the UI thread
				// whichever thread delivered the event.
				Handler handler = new Handler(this.getMainLooper());
				handler.post(new Runnable() 
				{
					public void run() 
					{
						setDataMore((T) responseEvent.getObj(), responseEvent.getStrParam());
					}
				});
			} 
			else if (responseEvent.getLoadType() == CommonBase.REQUEST_LOAD_TYPE_SHOW_DIALOG) 
			{
					dismissLoadingDialog();
					setData((T) responseEvent.getObj(), responseEvent.getStrParam());
			}
		}	
	}

	/**
	 * 请求失败的监听
	 * @param failedEvent
	 */
	@Override
	public void onRequestFailed(RequestFailedEvent failedEvent) 
	{
		// A load type other than the two known ones keeps TypeNormal but leaves the dialog open.
		String showTipType = BaseActivityDataBundle.TypeNormal;
		if (failedEvent.getLoadType() == CommonBase.REQUEST_LOAD_TYPE_NOT_SHOW_DIALOG)
		{
			showTipType = BaseActivityDataBundle.TypeNoTips;
		} 
		else if (failedEvent.getLoadType() == CommonBase.REQUEST_LOAD_TYPE_SHOW_DIALOG) 
		{
			
			showTipType = BaseActivityDataBundle.TypeNormal;
			dismissLoadingDialog();
		}
		
		// The failure's response object is cast to T, and setErrData then casts it to
		// ResponseTObject, so it must be one.
		setErrData((T) failedEvent.getResponseTObject(), failedEvent.getStrParam(),showTipType);
		
		// A non-empty error message is also shown in a dialog through Utilities, whatever the load
		// type.
		if(!TextUtils.isEmpty(failedEvent.getErrorMessage()))
		{
			Utilities.displayDialPhoneDialog(this, failedEvent.getErrorMessage());
		}
	}
}
