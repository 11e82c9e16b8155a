/*
 * Runs typed JSON requests for a screen and turns their outcome into a ResponseEvent or
 * RequestFailedEvent, which an InterfaceRequestCallBack receives on the main looper. A caller
 * builds a Request with createConnectionRequest and passes it to getData or getDataNoDialog.
 * MyRunnable.run then either parses a readable cache file at once or enqueues an OkHttp call. That
 * call's ResponseCallBack parses the body with Gson and may save it as cache. Failures, server
 * answers whose header message is not "0", and cancellations become failure events, with a
 * synthetic header where the server gave none. mLock guards the tag-to-Call map shared by the
 * caller thread, the OkHttp callback threads and the cancel methods.
 */
package com.qualerel.xiaomiscenery.base;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.squareup.okhttp.Call;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.Response;
import com.qualerel.xiaomiscenery.R;
import com.qualerel.xiaomiscenery.entity.base.RequestFailedEvent;
import com.qualerel.xiaomiscenery.entity.base.ResponseEvent;
import com.qualerel.xiaomiscenery.entity.base.ResponseHeaderObject;
import com.qualerel.xiaomiscenery.entity.base.ResponseTBaseObject;
import com.qualerel.xiaomiscenery.entity.base.ResponseTObject;
import com.qualerel.xiaomiscenery.helper.BizException;
import com.qualerel.xiaomiscenery.helper.ConfigCache;
import com.qualerel.xiaomiscenery.helper.ConnectivityManager;
import com.qualerel.xiaomiscenery.util.FileTools;
import com.qualerel.xiaomiscenery.util.Tools;
import com.qualerel.xiaomiscenery.util.Utilities;

import java.io.IOException;
import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.Iterator;

/**
 * T is the parsed response type and is cast to ResponseTObject wherever its header is read, so the
 * given Type must produce that class; T1 is the request object handed to ConnectivityManager for
 * the JSON body and the cache file name.
 */
public class CommonBase <T,T1>{
	private InterfaceRequestCallBack mRequestListener;
	private Context mContext;
	/**
	 * Guards mRequestCallMap, which run(), both cancelRequest methods, destroyAllRequest and the
	 * OkHttp callbacks all touch; the callbacks hold it for the whole of their handling.
	 */
	private Object mLock=new Object();
	/**
	 * Used as rspType in headers that handlerDataAndErrorMessage builds for errors with no server
	 * header; RESPONSE_CODE_CANCELED plays the same role for cancel events.
	 */
	public static final String RESPONSE_CODE_NOT_FIND_RESULT = "55";
	public static final String RESPONSE_CODE_CANCELED = "66";
	
	public static final String RESPONSE_CODE_FIND_RESULT = "0";
	public static final int REQUEST_CALLBACK_SUCCESS = 10;
	public static final int REQUEST_CALLBACK_FAILED = 11;
	public static final String REQUEST_CALLBACK_KEY_SUCCESS = "response success";
	public static final String REQUEST_CALLBACK_KEY_FAILED = "response failed";
	/**
	 * Copied into every event. In handlerDataAndErrorMessage, and only with
	 * REQUEST_TIP_TYPE_NORMAL, the dialog type fills the event's errorMessage, while the no-dialog
	 * type shows a toast instead.
	 */
	public static final int REQUEST_LOAD_TYPE_SHOW_DIALOG = 0;
	public static final int REQUEST_LOAD_TYPE_NOT_SHOW_DIALOG = 1;
	
	public static final String REQUEST_TIP_TYPE_NO_TIPS = "2";//不显示提示，只回调Ui处理;
	public static final String REQUEST_TIP_TYPE_NORMAL = "1";//显示提示，回调Ui处理;
	
	private Handler mUiHandler;
	/**
	 * Holds the Call of each enqueued network request under its Request tag. Entries are added in
	 * run() and removed by the callbacks, by cancelRequest(Request, String) and by
	 * destroyAllRequest. Two requests with the same tag share one entry, so only the later Call
	 * can be cancelled through it.
	 */
	private HashMap<String/*REQUEST_ID*/,Call> mRequestCallMap;
	/**
	 * Matched against the IOException message in onFailure to tell a cancelled call from a real
	 * connection failure.
	 */
	public static final String REQUEST_CANCELED_IO_EXCEPTION_MESSAGE="Canceled";
	public static final String REQUEST_CANCELED_IO_BEFORE_CONNECTION_MESSAGE="Socket closed";

	public CommonBase(Context context,
			InterfaceRequestCallBack requestCallBack) {
		mContext = context;
		mRequestCallMap=new HashMap<String, Call>();

		mRequestListener = requestCallBack;
		//先给ConnectivityManager设置Context
		ConnectivityManager.getInstance().setClientCache(context);
		// Bound to the context's main looper, so listener callbacks run on that thread whichever
		// thread sent the message; a message without its event, or one arriving with no listener,
		// is ignored.
		mUiHandler=new Handler(context.getMainLooper()){
			public void handleMessage(Message msg) {
				// 将消息转发到父类处理
				super.handleMessage(msg);
				Bundle dataBundle = msg.getData();
				if (dataBundle != null) {
				if (mRequestListener != null) {
					switch (msg.what) {
					case REQUEST_CALLBACK_SUCCESS:
						ResponseEvent responseEvent = (ResponseEvent) dataBundle
								.get(REQUEST_CALLBACK_KEY_SUCCESS);
						if (responseEvent != null) {
							mRequestListener.onRequestSuccess(responseEvent);
						}
						break;
					case REQUEST_CALLBACK_FAILED:
						RequestFailedEvent requestFailedEvent = (RequestFailedEvent) dataBundle
								.get(REQUEST_CALLBACK_KEY_FAILED);
						if (requestFailedEvent != null) {
							mRequestListener.onRequestFailed(requestFailedEvent);
						}
						break;
					default:
						break;
					}
				}
				}
			};
		};
		
	}

	/**
	 * get Data
	 * 
	 * @param strParameter
	 * @param obj
	 * @param type
	 */
	public void getData(String[] strParameter,Request requestCall, T1 obj,final Type type) {
		getData(strParameter, requestCall, obj, type, R.string.loading_public_default,BaseActivityDataBundle.TypeNormal);
	}

	/**
	 * get Data
	 * 
	 * @param strParameter
	 * @param obj
	 * @param type
	 * @param tipType
	 */
	public void getData(String[] strParameter,Request requestCall, 
			T1 obj,final Type type, int iProID, String tipType) {
		// run() is called directly, not on a new thread: a cache read, its parsing and its events
		// happen on the caller's thread, while a network request is only enqueued here. This
		// constructor gives the runnable REQUEST_LOAD_TYPE_SHOW_DIALOG.
		MyRunnable runnable = new MyRunnable(strParameter, requestCall, obj,type, tipType);
		runnable.run();
	}

	/**
	 * get Data
	 * 
	 * @param strParameter
	 * @param obj
	 * @param type
	 */
	public void getDataNoDialog(String[] strParameter,Request requestCall,
			T1 obj,final Type type) {
		getDataNoDialog(strParameter, requestCall, obj, type,BaseActivityDataBundle.TypeNoTips);
	}

	/**
	 * get Data
	 * 
	 * @param strParameter
	 * @param obj
	 * @param type
	 */
	public void getDataNoDialog(String[] strParameter,Request requestCall, T1 obj,
			final Type type, String tipType) {
		// Same path as getData but with REQUEST_LOAD_TYPE_NOT_SHOW_DIALOG, so a tip for a local
		// error becomes a toast rather than the event's errorMessage.
		MyRunnable runnable = new MyRunnable(strParameter, requestCall, obj,type,REQUEST_LOAD_TYPE_NOT_SHOW_DIALOG, tipType);
		runnable.run();
	}

	/**
	 * Shows a toast for a server header unless its rspCode parses to 1; a null or non-numeric
	 * rspCode makes Integer.valueOf throw, which is caught, and the toast is still shown.
	 */
	private void showTips(ResponseHeaderObject header) {
		int noTip = 0;
		String rspCode = header.getRspCode();
		String message = header.getMessage();
		try {
			if (Integer.valueOf(rspCode).intValue() == 1) {
				noTip = 1;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}finally{
			if (noTip != 1) {
				// A header without a message gets the generic server tip.
				if (message == null || message.contains("接口执行错误")) {
					Utilities.showToast("服务器异常，请稍后再试！",mContext);
				} else {
					// Drops each '|' followed by digits, e.g. "Sold out|1002" becomes "Sold out".
					message = message.replaceAll("(\\|){1}\\d+",
							"");
					Utilities.showToast(message,mContext);
				}
			}
		}
	}
	/**
	 * 根据资源id获取字符串
	 * 
	 * @param key
	 * @return
	 */
	private String getString(int key) {
		return mContext.getString(key);
	}
	
	/**
	 * Does nothing when errMessage is null or empty, which lets the finally blocks call it after a
	 * success. Otherwise it builds a ResponseTObject whose header carries errCode as rspCode,
	 * RESPONSE_CODE_NOT_FIND_RESULT as rspType and errMessage as desc and message, then sends it
	 * as a failure event.
	 */
	private void handlerDataAndErrorMessage(String errMessage, int errCode, String strParam,
			int loadType, String strTipType) {
		if (!TextUtils.isEmpty(errMessage)) {
			try {
				ResponseTObject<T> obj = new ResponseTObject<T>();
				ResponseHeaderObject header = new ResponseHeaderObject();
				header.setRspCode("" + errCode);
				header.setRspType(RESPONSE_CODE_NOT_FIND_RESULT);
				header.setRspDesc(errMessage);
				header.setMessage(errMessage);
				ResponseTBaseObject<T> response = new ResponseTBaseObject<T>();
				response.setHeader(header);
				obj.setResponse(response);
				
				RequestFailedEvent requestFailedEvent = new RequestFailedEvent<T>();
				requestFailedEvent.setStrParam(strParam);
				requestFailedEvent.setResponseTObject(obj);
				requestFailedEvent.setLoadType(loadType);
				String errorMessage = "";

				try {
					// The event's errorMessage is filled only for normal tips with the dialog load
					// type: the offline string when Tools reports no network, else errMessage.
					// Every other case leaves it empty.
					if (REQUEST_TIP_TYPE_NORMAL.equals(strTipType)) {
						if (loadType == REQUEST_LOAD_TYPE_SHOW_DIALOG) {
							if (!Tools.isNetworkConnected(mContext)) {
								errorMessage = getString(R.string.show_errnetwork_tip);
							} else {
								errorMessage = errMessage;
							}
						} else if (loadType == REQUEST_LOAD_TYPE_NOT_SHOW_DIALOG) {
							Utilities.showToast(errMessage,mContext);
						}
					} 
				} catch (Exception e) {
				}
				requestFailedEvent.setErrorMessage(errorMessage);
				sendRequestFailedEvent(requestFailedEvent);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	private void handlerResponseData(T responseData,String strParam,int loadType) {
		ResponseEvent responseEvent = new ResponseEvent<T>();
		responseEvent.setLoadType(loadType);
		responseEvent.setObj(responseData);
		responseEvent.setStrParam(strParam);
		sendRequestSuccessEvent(responseEvent);
	}

	/**
	 * Handles a parsed answer whose header message is not "0". When a header exists, the listener
	 * gets the server's own response object in the failure event, with no errorMessage set.
	 */
	private void handlerNoResultDataHeader(T responseData, String strParam,
			String strTipType, int loadType) {
		if (responseData == null
				|| ((ResponseTObject)responseData).getResHeaderObject() == null) {
			// Without a header there is nothing to show, so the failure goes out as for an
			// unreadable answer.
			handlerDataAndErrorMessage("网络环境异常，请检查网络", 0, strParam, loadType, strTipType);
			return;
		}else{
		if (REQUEST_TIP_TYPE_NORMAL.equals(strTipType)) {
			// showTips raises a toast, so it is posted to the main looper instead of running on
			// the OkHttp callback thread.
			mUiHandler.post(new Runnable() {

				@Override
				public void run() {
					showTips(((ResponseTObject)responseData).getResHeaderObject());
				}
			});
		}

		RequestFailedEvent requestFailedEvent = new RequestFailedEvent<T>();
		requestFailedEvent.setStrParam(strParam);
		requestFailedEvent.setResponseTObject(responseData);
		requestFailedEvent.setLoadType(loadType);
		sendRequestFailedEvent(requestFailedEvent);
		}
	}

	//取消请求
	private void handlerCancelEvent(String strParam) {
		// Builds a failure event whose header has rspType RESPONSE_CODE_CANCELED and no rspCode,
		// always with the dialog load type, whatever load type the request used.
		try {
			ResponseTObject<T> obj = new ResponseTObject<T>();
			ResponseHeaderObject header = new ResponseHeaderObject();
			header.setRspType(RESPONSE_CODE_CANCELED);
			header.setRspDesc("你已取消操作！");
			header.setMessage("你已取消操作！");
			ResponseTBaseObject<T> response = new ResponseTBaseObject<T>();
			response.setHeader(header);
			obj.setResponse(response);
			RequestFailedEvent requestFailedEvent = new RequestFailedEvent<T>();
			requestFailedEvent.setStrParam(strParam);
			requestFailedEvent.setResponseTObject(obj);
			requestFailedEvent.setLoadType(REQUEST_LOAD_TYPE_SHOW_DIALOG);
			sendRequestFailedEvent(requestFailedEvent);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Parses the cache file on the caller's thread with the given Type. A parsed object goes out
	 * as a success event; a file that parses to null or throws ends as a failure event with the
	 * network-error text and no tips.
	 */
	private void readDataFromCache(String fileName, String strUrl,
			String strParam,final Type type,int loadType) {
		int errCode = 0;
		String errorMessage = "";
		T responseData=null;
		try {
			responseData=null;
			String strJsonCache = FileTools.readFile(fileName);
			Gson gson = new GsonBuilder().create();
			responseData = gson.fromJson(strJsonCache, type);
			if (responseData != null) {
			} else {
				errorMessage = "网络环境异常，请检查网络";
			}
		} catch (Exception e) {
			e.printStackTrace();
		}finally{
			//handle response data
			if(responseData!=null){
				ResponseEvent responseEvent = new ResponseEvent<T>();
					responseEvent.setLoadType(loadType);
					responseEvent.setObj(responseData);
					responseEvent.setStrParam(strParam);
					sendRequestSuccessEvent(responseEvent);
			}else{
				errorMessage = "网络环境异常，请检查网络";
			}
			//handle errorMessage
			handlerDataAndErrorMessage(errorMessage, errCode, strParam,
					loadType, REQUEST_TIP_TYPE_NO_TIPS);
		}
	}

	/**
	 * Only enqueues the call; the outcome arrives later in ResponseCallBack. The catches cover
	 * exceptions thrown while enqueuing: a BizException keeps its code and text, and anything else
	 * becomes a no-response message with code 0. After a normal enqueue errorMessage stays empty
	 * and the finally call does nothing.
	 */
	private void readDataFromNetWork(final String fileName,
			Call requestCall, final String strParam,final Type type,
			int loadType, final MyRunnable runnable) {
		int errCode = 0;
		String errorMessage = "";
		try {
			//只是发送异步的网络请求，不处理结果，结果在ResponseCallBack中处理，取消请求也在ResponseCallBack中处理
			ConnectivityManager.getInstance().getConnectionResponseAsync(requestCall,new ResponseCallBack(strParam, fileName, loadType, type,runnable));
		} catch (BizException e) {
			e.printStackTrace();
			errorMessage = e.getErrMessage();
			errCode = e.getErrCode();
		}catch(Exception e){
			//这种非常规的异常，我们需要单独处理
			e.printStackTrace();
			errorMessage = "服务器暂无响应，请稍后再试。";
		}finally {
			//handle errorMessage,只处理errorMessage是否为空
			handlerDataAndErrorMessage(errorMessage, errCode, strParam,loadType, REQUEST_TIP_TYPE_NO_TIPS);
		}
	}
	

	/**
	 * Turns raw JSON into T and, when caching is allowed and the header message is "0", writes the
	 * raw JSON to fileName. A parse failure becomes a BizException with the network-error text,
	 * which onResponse turns into a failure event; a failure while saving is only logged.
	 */
	private T parserResponseData(String strJson, final Type type,
			String fileName, boolean canSaveCache) throws BizException{
		T finalObject=null;
		// In a short answer a ,"body":"" member is cut out, so Gson leaves body unset instead of
		// reading an empty string into it; when called from onResponse the text has already been
		// cut there.
		if (strJson.length() < 100) {
			strJson = strJson.replace(",\"body\":\"\"", "");
		}
		try {
			Gson gson = new GsonBuilder().create();
			finalObject=gson.fromJson(strJson, type);
			if (canSaveCache) {
				try {
					ResponseHeaderObject header=((ResponseTObject)finalObject).getResHeaderObject();
					String message=header.getMessage();
					if ("0".equals(message)) {
						FileTools.saveToSD(fileName, strJson);
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		} catch (Exception e) {
			throw new BizException("网络环境异常，请检查网络",e);
		}
		return finalObject;
	}
	/**
	 * Carries one request's parameters from getData to run(). strParam must hold at least three
	 * entries. Entry 0 is the key passed to every event and to the cache file name, entry 2 equal
	 * to "4" sets the cache flag, and the whole array builds the URL.
	 */
	public class MyRunnable implements Runnable {
		private Request requestCall;
		private T1 obj;
		private String[] strParam;
		private Type type;
		private int loadType;
		private String tipType = REQUEST_TIP_TYPE_NO_TIPS;

		public MyRunnable(String[] strParameter,Request request, T1 t1,Type type) {
			this.obj = t1;
			this.strParam = strParameter;
			this.requestCall = request;
			this.type=type;
			loadType = REQUEST_LOAD_TYPE_SHOW_DIALOG;
		}

		public MyRunnable(String[] strParameter,Request request,T1 t1, final Type type,
				int loadTab) {
			this.obj = t1;
			this.strParam = strParameter;
			this.requestCall = request;
			this.type=type;
			loadType = loadTab;
		}

		public MyRunnable(String[] strParameter,Request request,T1 t1,final Type type,
				int loadTab, String tipTag) {
			this.obj = t1;
			this.strParam = strParameter;
			this.requestCall = request;
			this.type=type;
			loadType = loadTab;
			tipType = tipTag;
		}

		public MyRunnable(String[] strParameter,Request request,T1 t1,final Type type,
				String tipTag) {
			this.obj = t1;
			this.strParam = strParameter;
			this.requestCall = request;
			this.type=type;
			loadType = REQUEST_LOAD_TYPE_SHOW_DIALOG;
			tipType = tipTag;
		}

		@Override
		public void run() {
			boolean useCache = strParam[2].equals("4");
			// get cache filename
			String fileName = ConnectivityManager.getInstance().getRequestCacheFileName(strParam[0],useCache, obj);
			String strUrl = ConnectivityManager.getInstance().createRequestUrl(strParam);
			boolean bReadCache = ConfigCache.canReadFileCache(fileName);
			// A readable cache file answers the request with no network call, so no map entry is
			// made and the cancel methods cannot reach it.
			if (bReadCache) {
				readDataFromCache(fileName, strUrl, strParam[0], type, loadType);
			} else {
				// The lock is held from enqueue until the Call is stored. A callback that fires at
				// once therefore waits on mLock and then finds the entry, instead of seeing an
				// empty map and dropping its result. The Request tag must be a String, or the cast
				// throws.
				synchronized (mLock) {
					Call call=ConnectivityManager.getInstance().createRequestCall(requestCall);
					readDataFromNetWork(fileName,call, strParam[0], type,
							loadType, this);
					mRequestCallMap.put((String) requestCall.tag(), call);
				}
			}
		}
	}

	/**
	 * 取消该请求
	 * 
	 * @param requestCall
	 */
	public void cancelRequest(Request requestCall) {
		// Cancels the Call but leaves its entry; onFailure then removes the entry and, seeing a
		// cancel message, sends the cancel event. A request with no entry, such as one served from
		// cache or already finished, is left alone.
		if (requestCall != null) {
			synchronized (mLock) {
				String REQUEST_ID = (String) requestCall.tag();
				if (mRequestCallMap.containsKey(REQUEST_ID)) {
					Call c=mRequestCallMap.get(REQUEST_ID);
					if (c != null) {
						c.cancel();
					}
					c=null;
				}
			}
		}
	}
	
	/**
	 * 取消所有请求
	 */
	public void destroyAllRequest() {
		// Cancels every pending Call and empties the map, so the callbacks that still arrive send
		// nothing to the listener.
		synchronized (mLock) {
			if (mRequestCallMap != null && mRequestCallMap.size() > 0) {
				for (Iterator<String> it = mRequestCallMap.keySet().iterator(); it.hasNext();) {
					String key = it.next();
					Call c=mRequestCallMap.get(key);
					if (c != null) {
						c.cancel();
					}
					c=null;
					it.remove();
				}
				mRequestCallMap.clear();
			}
		}
	}

	
	/**
	 * Builds the Request that getData expects. The JSON body comes from strParam[0] and t1, the
	 * URL from the whole array after reCheckUrl, and the headers from the JSON body; run() reads
	 * the same array again for the cache name and URL.
	 */
	public Request createConnectionRequest(String[] strParam, T1 t1) {
		//通过模板参数创建请求Json数据(可变)
		String jsonData = ConnectivityManager.getInstance().convertObjectToJson(strParam[0],t1);
		//通过模板参数创建Url(可变)
		String url = ConnectivityManager.getInstance().createRequestUrl(strParam);
		url = ConnectivityManager.getInstance().reCheckUrl(url);
		//通过请求参数(可变)创建请求头
		HashMap<String,String> headers = ConnectivityManager.getInstance().createRequestHeaders(jsonData);
		//通过Url和请求头(都可变)创建请求体
		Request request = ConnectivityManager.getInstance().createRequest(url, jsonData,headers);
		return request;
	}

	/**
	 * Events travel as Serializable Bundle entries through mUiHandler, which hands them to the
	 * listener on the main looper; a null event is dropped.
	 */
	private void sendRequestFailedEvent(RequestFailedEvent requestFailedEvent) {
		if (requestFailedEvent != null) {
			Message msg = new Message();
			msg.what = REQUEST_CALLBACK_FAILED;
			Bundle bundle = new Bundle();
			bundle.putSerializable(REQUEST_CALLBACK_KEY_FAILED,
					requestFailedEvent);
			msg.setData(bundle);
			mUiHandler.sendMessage(msg);
		}
	}

	private void sendRequestSuccessEvent(ResponseEvent responseEvent) {
		if (responseEvent != null) {
			Message msg = new Message();
			msg.what = REQUEST_CALLBACK_SUCCESS;
			Bundle bundle = new Bundle();
			bundle.putSerializable(REQUEST_CALLBACK_KEY_SUCCESS, responseEvent);
			msg.setData(bundle);
			mUiHandler.sendMessage(msg);
		}

	}
	/**
	 * OkHttp callback for one enqueued request. It runs on an OkHttp thread and keeps the event
	 * key, cache file name, load type and Type, plus the runnable whose tipType decides the tips
	 * for errors.
	 */
	private class ResponseCallBack implements
	com.squareup.okhttp.Callback {
		Type type;
		String strParam, fileName;
		int loadType;
		MyRunnable runnable;

		private ResponseCallBack(String strParam, String fileName,
				int loadType,Type type, MyRunnable runnable) {
			this.runnable = runnable;
			this.strParam = strParam;
			this.fileName = fileName;
			this.loadType = loadType;
			this.type=type;
		}
		
		@Override
		public void onFailure(Request request, IOException e) {
			synchronized (mLock) {
				// An empty map means destroyAllRequest already cancelled everything, so late
				// callbacks are dropped without notifying the UI.
				if(mRequestCallMap==null||!mRequestCallMap.isEmpty()){
					String REQUEST_ID=(String) request.tag();
					boolean pending=mRequestCallMap!=null&&mRequestCallMap.containsKey(REQUEST_ID);
					if(pending){
						mRequestCallMap.remove(REQUEST_ID);
					}
					// OkHttp reports cancellation as an IOException with these messages. Those are
					// turned into a cancel event instead of a connection error, unless
					// cancelRequest(requestCall, strParam) already removed the entry and sent it.
					if(REQUEST_CANCELED_IO_EXCEPTION_MESSAGE.equals(e.getMessage())||REQUEST_CANCELED_IO_BEFORE_CONNECTION_MESSAGE.equals(e.getMessage())){
						if(pending){
							handlerCancelEvent(strParam);
						}
						return;
					} 
					// Any other IOException becomes a connect-failed error with
					// ConnectivityManager's code, reported with the runnable's tip type; the
					// BizException is thrown and caught only so that it is logged.
					int errCode = ConnectivityManager.RESPONSE_CODE_CONNECT_FAILED;
					String errorMessage  = "连接服务器失败。";
					try {
						throw new BizException(errCode, errorMessage, null);
					} catch (BizException e2) {
						e2.printStackTrace();
						handlerDataAndErrorMessage(errorMessage,
								errCode, strParam, loadType,
								runnable.tipType);
					}
				}else{
					return;
				}
			}
		}

		@Override
		public void onResponse(Response response) throws IOException {
			synchronized (mLock) {
				// Same empty-map guard as onFailure. Results that arrive after destroyAllRequest
				// are discarded.
				if(mRequestCallMap==null||!mRequestCallMap.isEmpty()){
					// A null response is reported as a cancellation.
					if(response==null){
						handlerCancelEvent(strParam);
						return;
					}
					String REQUEST_ID=(String) response.request().tag();
					if(mRequestCallMap!=null&&mRequestCallMap.containsKey(REQUEST_ID)){
						mRequestCallMap.remove(REQUEST_ID);
					}
					// errorMessage stays empty unless an exception is caught, so the finally call
					// adds an event only for errors; parsed answers are reported inside the try.
					int errCode = 0;
					String errorMessage = "";
					String strJson="";
					T responseData=null;
					try {
						// A non-success HTTP code closes the body and raises a BizException whose
						// code is the HTTP code, so HTTP 500 reaches the listener as a header with
						// rspCode "500".
						if(response.code()!=ConnectivityManager.RESPONSE_CODE_SUCCESS){
							response.body().close();
							throw new BizException(response.code(), "服务器暂无响应，请稍后再试。", null);
						}
						strJson= response.body().string();
						if(TextUtils.isEmpty(strJson)){
							throw new BizException("网络环境异常，请检查网络",new Exception());
						}

						if (strJson.length() < 100) {
							strJson = strJson.replace(",\"body\":\"\"", "");
						}
						boolean canSaveCache=ConfigCache.canSaveFileCache(fileName);
						responseData= parserResponseData(strJson, type, fileName,canSaveCache);
						String strCode="";
						ResponseHeaderObject header=((ResponseTObject)responseData).getResHeaderObject();
						if(header!=null&&header.getMessage()!=null){
							strCode=header.getMessage();
						}
						// Header message "0" means success. Any other value, including a missing
						// header or message that leaves strCode empty, goes to
						// handlerNoResultDataHeader, which falls back to a network-error event
						// when the header is missing.
						if (!"0".equals(strCode)) {
							handlerNoResultDataHeader(responseData, strParam,runnable.tipType,loadType);
						} else {
							handlerResponseData(responseData,strParam, loadType);
						}
					} catch (BizException e) {
						e.printStackTrace();
						errorMessage = e.getErrMessage();
						errCode = e.getErrCode();
					}catch(Exception e){
						//这种非常规的异常，我们需要单独处理
						e.printStackTrace();
						errorMessage = "服务器暂无响应，请稍后再试。";
					}finally {
						//handle errorMessage
						handlerDataAndErrorMessage(errorMessage, errCode, strParam,loadType, runnable.tipType);
					}
				}else{
					return;
				}
			}
		}
		
	}
	/**
	 * 取消该请求
	 * 
	 * @param requestCall
	 * @param strParam
	 */
	public void cancelRequest(Request requestCall,String strParam) {
		if (requestCall != null) {
			synchronized (mLock) {
				String REQUEST_ID = (String) requestCall.tag();
				if (mRequestCallMap.containsKey(REQUEST_ID)) {
					Call c=mRequestCallMap.get(REQUEST_ID);
					// The entry is removed and the cancel event is sent before cancel(). The later
					// onFailure finds no entry and sends no second cancel event.
					mRequestCallMap.remove(REQUEST_ID);
					handlerCancelEvent(strParam);
					if (c != null) {
						c.cancel();
					}
					c=null;
				}
			}
		}
	}
	
}
