/*
 * Singleton that serializes a RequestObject with Gson and returns the cached file while
 * ConfigCache.getFileCache deems it fresh; otherwise it posts through NetworkUtil.callUrlNew. If
 * that call throws, the cached file is used whatever its age. Replies fetched from the network are
 * parsed into type and saved when their header message is "0".
 */
package com.qualerel.xiaomiscenery.helper;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.qualerel.xiaomiscenery.entity.base.ResponseTObject;
import com.qualerel.xiaomiscenery.entity.resbody.RequestObject;
import com.qualerel.xiaomiscenery.util.FileTools;

import java.lang.reflect.Type;

public class HttpJsonAdapter {
	
	private static HttpJsonAdapter instance = null;

	private HttpJsonAdapter() {
	}

	/**
	 * Lazy creation under the class lock. The instance holds no state.
	 */
	public static synchronized HttpJsonAdapter getInstance() {
		if (instance == null)
			instance = new HttpJsonAdapter();
		return instance;
	}

	public <T> T post(String fileName, String url,RequestObject requestObject,Type type) throws BizException {
		Gson gson = new GsonBuilder().create();
		return post(fileName, url, gson.toJson(requestObject),type);
	}

	private <T> T post(String fileName, String url,String jsonData,Type type) throws BizException {
		Gson gson = new GsonBuilder().create();
		String strData = "";
		boolean bReadCache = ConfigCache.getFileCache(fileName);
		try {
				// An empty file name never reads or saves a file.
				if (bReadCache && !fileName.equals("")) {
				try {
					strData = FileTools.readFile(fileName);
				} catch (Exception e1) {
					e1.printStackTrace();
					// An unreadable cache file is fetched again from the server.
					strData = NetworkUtil.callUrlNew(url, jsonData);
				}
			} else {
				strData = NetworkUtil.callUrlNew(url, jsonData);
			}
		} catch (Exception e) {
			// The data below is the cached file itself, so it is not saved again.
			bReadCache = true;
			if (!fileName.equals("")) {
				try {
					strData = FileTools.readFile(fileName);
				} catch (Exception e1) {
					e1.printStackTrace();
				}
			}
			// With no reply and no cached file, a generic BizException is thrown.
			if (strData.equals("")) {
				throw new BizException("服务器暂无响应，请稍后再试。", new Exception());
			} else {
				try {
					T t = gson.fromJson(strData, type);
					if (!bReadCache && !fileName.equals("")) {
						try {
							if (((ResponseTObject)t).getResHeaderObject().getMessage().equals("0"))
								FileTools.saveToSD(fileName, strData);
						} catch (Exception e1) {
							e1.printStackTrace();
						}
					}
					return t;
				} catch (Exception ex) {
					throw new BizException("服务器暂无响应，请稍后再试！", ex);
				}
			}
		}
		if (strData.equals("")) {
			throw new BizException("服务器暂无响应，请稍后再试。", new Exception());
		} else {
			try {
				T t = gson.fromJson(strData, type);
				// Only network data is saved. When the cache was chosen, bReadCache stays true
				// even if the read failed and the data was fetched instead, so that data is not
				// saved either.
				if (!bReadCache && !fileName.equals("")) {
					try {
						if (((ResponseTObject)t).getResHeaderObject().getMessage().equals("0"))
							FileTools.saveToSD(fileName, strData);
					} catch (Exception e1) {
						e1.printStackTrace();
					}
				}
				return t;
			} catch (Exception ex) {
				// Any parse failure, including a reply that does not match type, surfaces as a
				// BizException.
				throw new BizException("服务器暂无响应，请稍后再试！", ex);
			}
		}
	}
}
