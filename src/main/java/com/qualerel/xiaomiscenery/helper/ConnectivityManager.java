/*
 * Sends JSON POST requests through one shared OkHttpClient and stores successful replies as files,
 * so they can be reused while fresh or when the network fails. The typed post builds the body with
 * convertObjectToJson, the cache name with getRequestCacheFileName and the URL with
 * createRequestUrl. The private post then asks ConfigCache whether to read the file or call
 * getConnectionResponse, parses the text with Gson and saves it when the header message is "0".
 * Every synchronous request is signed by createRequestHeaders. For asynchronous use, call
 * setClientCache first, then createRequest, createRequestCall and getConnectionResponseAsync.
 */
package com.qualerel.xiaomiscenery.helper;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;
import com.squareup.okhttp.Cache;
import com.squareup.okhttp.CacheControl;
import com.squareup.okhttp.Call;
import com.squareup.okhttp.Callback;
import com.squareup.okhttp.MediaType;
import com.squareup.okhttp.OkHttpClient;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.RequestBody;
import com.squareup.okhttp.Response;
import com.qualerel.xiaomiscenery.entity.base.RequestObject;
import com.qualerel.xiaomiscenery.entity.base.ResponseTObject;
import com.qualerel.xiaomiscenery.reqbody.EmptyObject;
import com.qualerel.xiaomiscenery.util.FileTools;
import com.qualerel.xiaomiscenery.util.MD5;
import com.qualerel.xiaomiscenery.util.SystemConfig;
import com.qualerel.xiaomiscenery.util.Tools;
import com.qualerel.xiaomiscenery.util.Utilities;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Field;
import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

/**
 * HTTP连接管理类实现，仅支持POST方式
 */
public class ConnectivityManager {
    /**
     * DEBUG LOG TAG
     */
    public static final String LOG_TAG = ConnectivityManager.class.getSimpleName();

    /**
     * 请求成功
     */
    public static final int RESPONSE_CODE_SUCCESS = 200;

    /**
     * 服务器压力过大
     */
    public static final int RESPONSE_CODE_FAILED_SERVER_STRESS = 503;

    /**
     * 连接失败
     */
    public static final int RESPONSE_CODE_CONNECT_FAILED = 33;

    /**
     * Name of the header that carries the MD5 signature of the request body.
     */
    private static final String CONNECTION_MD5_REQUEST_HEADER = "reqdata";

    /**
     * Appended to the body text before hashing, so the same body always yields the same signature.
     */
    private static final String CONNECTION_MD5_CODE = "YOUR_REQUEST_SIGN_SECRET";

    /**
     * These are values of strParameter[2]. Both make createRequestUrl put SystemConfig.NewHostName
     * before the function path, but only REQUEST_USE_CACHE_PARAMETER turns on the file cache in
     * post.
     */
    public static final String REQUEST_NOT_USE_CACHE_PARAMETER = "3";

    public static final String REQUEST_USE_CACHE_PARAMETER = "4";

    public static final MediaType JSON = MediaType.parse("application/json;charset=utf-8");

    /**
     * 40 * 1000 = 40000 ms, applied to both connecting and reading in the constructor.
     */
    private static int timeOut = 40 * 1000;

    private Context mContext;

    private static ConnectivityManager instance = null;

    private OkHttpClient mOkHttpClient = new OkHttpClient();

    private long requestCount = 0;

    private ConnectivityManager() {
        mOkHttpClient.setConnectTimeout(timeOut, TimeUnit.MILLISECONDS);
        mOkHttpClient.setReadTimeout(timeOut, TimeUnit.MILLISECONDS);
        mOkHttpClient.setFollowRedirects(true);
    }

    public void setClientCache(Context context) {
        // Later calls are ignored once a context is held, so the first non-null context stays for
        // the life of the singleton and is used only by createRequestTag.
        if (mContext == null) {
            mContext = context;
        }
    }

    public static synchronized ConnectivityManager getInstance() {
        if (instance == null)
            instance = new ConnectivityManager();
        return instance;
    }

    /**
     * @param strParameter 参数集合
     *                     0: service名
     *                     1: function名
     *                     2: 是否使用缓存数据
     * @param param        post的数据
     * @param type         返回类型
     */
    public <T, T1> T post(String[] strParameter, T1 param, Type type) throws BizException {
        // strParameter needs at least three entries. Only the exact text "4" turns on caching; any
        // other value leaves the file name empty.
        boolean useCache = strParameter[2].equals(REQUEST_USE_CACHE_PARAMETER);

        String jsonData = convertObjectToJson(strParameter[0], param);
        // An empty file name makes both ConfigCache checks false, so the request always goes to
        // the network and its result is never stored.
        String fileName = getRequestCacheFileName(strParameter[0], useCache, param);
        String createRequestUrl = createRequestUrl(strParameter);

        return post(fileName, createRequestUrl, jsonData, type);
    }

    /**
     * 请求网络数据
     *
     * @param requestFuncName
     * @param jsonDatas
     * @param isRequestCache  0 不缓存; 1 缓存
     * @param serviceUrl
     * @throws BizException
     */
    public String post(String requestFuncName, String jsonDatas, String isRequestCache,String serviceUrl) throws BizException {
        RequestObject requestObject = new RequestObject();
        requestObject.PartParameter(requestFuncName);
        HashMap<String, String> map = new HashMap<String, String>();
        // The body is first serialized with this placeholder pair, which is then replaced by the
        // raw jsonDatas text without escaping. For the result to be valid JSON, jsonDatas must be
        // member text without braces, such as "a":1. The replacement only takes effect if Gson
        // writes the pair exactly as "needtoreplace":"needtoreplace".
        map.put("needtoreplace", "needtoreplace");
        requestObject.appendMaptoBody(map);
        Gson gson = new GsonBuilder().create();
        String str = gson.toJson(requestObject);
        str = str.replace("\"needtoreplace\":\"needtoreplace\"", jsonDatas);
        // Only "1" caches. The file name then hashes the function name with the raw jsonDatas, not
        // with the spliced body.
        return post("1".equals(isRequestCache) ? getFileName(requestFuncName, jsonDatas) : "",serviceUrl, str);
    }

    /**
     * Example: funName "svc" and the map {id=5} give "svc" followed by the MD5 of "svc_id_5".
     * Values come from changeTtoMap, which drops nulls, so toString is never reached with null.
     */
    private static String getFileName(String funName, HashMap<String, Object> param) {
        String strName = funName;
        for (String keynames : param.keySet())
            strName += "_" + keynames + "_" + param.get(keynames).toString();
        strName = funName + Tools.GetMD5(strName);
        return strName;
    }

    /**
     * 根据参数和参数值，生成唯一md5串作为缓存文件名
     */
    private static String getFileName(String funName, String jsonData) {
        // An empty or null jsonData hashes funName alone, so every such call shares one file.
        String strName = funName + (TextUtils.isEmpty(jsonData) ? "" : jsonData);
        strName = funName + Tools.GetMD5(strName);
        return strName;
    }

    private static <T> HashMap<String, Object> changeTtoMap(T t) {
        HashMap<String, Object> hashMap = new HashMap<String, Object>();
        // getDeclaredFields covers the runtime class only, so inherited fields are not sent. Null
        // and empty-string values are dropped, so an object with only empty fields gives an empty
        // map.
        Field[] field = t.getClass().getDeclaredFields();
        for (int j = 0; j < field.length; j++) {
            String name = field[j].getName();
            Object value = Utilities.getFieldValueObj(t, name);
            if (value != null && !value.equals(""))
                hashMap.put(name, value);
        }
        return hashMap;
    }

    /**
     * 读取缓存或请求网络，并将结果解析为指定类型
     */
    private <T> T post(String fileName, String url, String jsonData, Type type) throws BizException {
        String strData = "";
        // Both checks look at the file as it is before the request. For an existing file in state
        // 0, 1 or 2 they are opposite: a fresh file is read and not saved, and a stale one is
        // fetched and saved. A missing file is always fetched and saved.
        boolean bReadCache = ConfigCache.canReadFileCache(fileName);
        boolean canSaveCache=ConfigCache.canSaveFileCache(fileName);
        try {
            if (bReadCache) {
                try {
                    strData = FileTools.readFile(fileName);
                } catch (Exception e1) {
                    e1.printStackTrace();
                    // An unreadable cache file is fetched again from the server.
                    strData = getConnectionResponse(reCheckUrl(url), jsonData, createRequestHeaders(jsonData));
                }
            } else {
                strData = getConnectionResponse(reCheckUrl(url), jsonData, createRequestHeaders(jsonData));
            }
        } catch (BizException e) {
            // On any request failure, the cached file is used whatever its age. It is not saved
            // again, which would make it look fresh.
            canSaveCache = false;
            if (!fileName.equals("")) {
                try {
                    strData = FileTools.readFile(fileName);
                } catch (Exception e1) {
                    e1.printStackTrace();
                }
            }
            // An error code of 100 or more is rethrown unchanged. A lower one, such as
            // RESPONSE_CODE_CONNECT_FAILED (33), is replaced by a BizException with a generic
            // message and the same code.
            if (strData.equals("")) {
                if (e.getErrCode() >= 100) {
                    throw e;
                } else {
                    throw new BizException(e.getErrCode(), "服务器暂无响应，请稍后再试。", null);
                }
            }
            try {
                Gson gson = new GsonBuilder().create();
                T t = gson.fromJson(strData, type);
                if (canSaveCache) {
                    try {
                        if (((ResponseTObject) t).getResHeaderObject().getMessage().equals("0")) {
                            FileTools.saveToSD(fileName, strData);
                        }
                    } catch (Exception e1) {
                        e1.printStackTrace();
                    }
                }
                return t;
            } catch (Exception ex) {
                throw new BizException("服务器暂无响应，请稍后再试！", ex);
            }
        }
        // A reply with an empty body is treated as a network error.
        if (strData.equals("")) {
            throw new BizException("网络环境异常，请检查网络", new Exception());
        } else {
            // In short replies the empty-string body member is removed, so Gson leaves the body
            // null instead of parsing "" as the body type.
            if (strData.length() < 100) {
                strData = strData.replace(",\"body\":\"\"", "");
            }
            try {
                Gson gson = new GsonBuilder().create();
                T t = gson.fromJson(strData, type);
                if (canSaveCache) {
                    try {
                        // Only responses whose header message is "0" are stored. If the parsed
                        // type is not a ResponseTObject, the cast fails, the exception is caught
                        // and nothing is saved.
                        if (((ResponseTObject) t).getResHeaderObject().getMessage().equals("0")) {
                            FileTools.saveToSD(fileName, strData);
                        }
                    } catch (Exception e1) {
                        e1.printStackTrace();
                    }
                }
                return t;
            } catch (Exception ex) {
                throw new BizException("网络环境异常，请检查网络", ex);
            }
        }
    }

    /**
     * okhttp接口，返回原始响应字符串
     */
    public <T> String post(String cacheName, String callUrl, String arrangeStr) throws BizException {
        // Unlike the typed post, this returns the raw text. cacheName must not be null; pass "" to
        // skip the cache. Fetched data is saved only when the cache was not chosen for reading,
        // without asking canSaveFileCache.
        String strData = "";
        boolean bReadCache = ConfigCache.canReadFileCache(cacheName);
        try {
            if (bReadCache && !cacheName.equals("")) {
                try {
                    strData = FileTools.readFile(cacheName);
                } catch (Exception e1) {
                    e1.printStackTrace();
                    // An unreadable cache file is fetched again from the server.
                    strData = getConnectionResponse(reCheckUrl(callUrl), arrangeStr, createRequestHeaders(arrangeStr));
                }
            } else {
                strData = getConnectionResponse(reCheckUrl(callUrl), arrangeStr, createRequestHeaders(arrangeStr));
            }
        } catch (BizException e) {
            // On failure the cached file is returned as stored, whatever its age, without the body
            // clean-up or parse applied to fresh replies.
            if (!cacheName.equals("")) {
                try {
                    strData = FileTools.readFile(cacheName);
                } catch (Exception e1) {
                    e1.printStackTrace();
                }
            }
            if (strData.equals("")) {
                if (e.getErrCode() >= 100) {
                    throw e;
                } else {
                    throw new BizException(e.getErrCode(), "服务器暂无响应，请稍后再试。", null);
                }
            } else {
                return strData;
            }
        }
        if (strData.equals("")) {
            throw new BizException("网络环境异常，请检查网络", new Exception());
        } else {
            if (strData.length() < 100) {
                strData = strData.replace(",\"body\":\"\"", "");
            }
            try {
                Gson gson = new GsonBuilder().create();
                // The text is parsed as ResponseTObject<EmptyObject> only to read its header. A
                // parse failure still throws, even though the caller would receive the string.
                T t = gson.fromJson(strData, new TypeToken<ResponseTObject<EmptyObject>>() {
                }.getType());
                if (!bReadCache && !cacheName.equals("")) {
                    try {
                        if (((ResponseTObject) t).getResHeaderObject().getMessage().equals("0")) {
                            FileTools.saveToSD(cacheName, strData);
                        }
                    } catch (Exception e1) {
                        e1.printStackTrace();
                    }
                }
                return strData;
            } catch (Exception ex) {
                throw new BizException("网络环境异常，请检查网络", ex);
            }
        }
    }

    /**
     * Sends on the calling thread and blocks for up to the 40-second timeouts. Any Exception
     * raised inside is rethrown as a BizException with code 33.
     */
    private String getConnectionResponse(String url, String jsonData, HashMap<String, String> headers) throws BizException {
        try {
            RequestBody requestBody = RequestBody.create(JSON, jsonData);
            // FORCE_NETWORK skips OkHttp's response cache; the file logic in post does the caching
            // instead. Each entry of the header map becomes one request header.
            Request.Builder builder = new Request.Builder()
                    .cacheControl(CacheControl.FORCE_NETWORK)
                    .url(url)
                    .tag(url)
                    .post(requestBody);

            if (headers != null && headers.size() > 0) {
                for (Map.Entry<String, String> param : headers.entrySet()) {
                    String key = param.getKey();
                    String value = param.getValue();
                    builder.addHeader(key, value).build();
                }
            }

            Request request = builder.build();
            Response response = mOkHttpClient.newCall(request).execute();

            return handlerCustomResponse(response);
        } catch (Exception e) {
            throw new BizException(RESPONSE_CODE_CONNECT_FAILED, "连接服务器失败", e);
        }
    }

    /**
     * On 200 the body is read into a string, which also closes it. Any other status closes the
     * body to release the connection and throws a BizException carrying that status; for 503 the
     * message is empty.
     */
    public String handlerCustomResponse(Response response) throws BizException, IOException {
        if (response.code() == RESPONSE_CODE_SUCCESS) {
            return response.body().string();
        } else if (response.code() == RESPONSE_CODE_FAILED_SERVER_STRESS) {
            response.body().close();
            throw new BizException(RESPONSE_CODE_FAILED_SERVER_STRESS, "", null);
        } else {
            response.body().close();
            throw new BizException(response.code(), "连接服务器失败", null);
        }
    }

    /**
     * A null call is ignored without error. The call runs on OkHttp's dispatcher threads and its
     * outcome reaches okCallback. With no callback, EventPostCallBack is used, which ignores both
     * outcomes. An exception from enqueue, such as for a call already executed, becomes code 33.
     */
    public void getConnectionResponseAsync(Call requestCall, Callback okCallback) throws BizException {
        if (requestCall == null) return;
        try {
            if (okCallback != null) {
                requestCall.enqueue(okCallback);
            } else {
                requestCall.enqueue(new EventPostCallBack());
            }
        } catch (Exception e) {
            throw new BizException(33, "连接服务器失败", e);
        }
    }

    private class EventPostCallBack implements Callback{

        @Override
        public void onFailure(Request request, IOException e) {
        }

        @Override
        public void onResponse(Response response) throws IOException {

        }
    }

    public String reCheckUrl(String url) {
        if (url.indexOf("http://") < 0) {
            url = SystemConfig.NewHostName + "/" + url;
        }
        return url;
    }

    public HashMap<String, String> createRequestHeaders(String jsondata) {
        HashMap<String, String> headersMap = new HashMap<String, String>();
        // The signature covers the exact body text, so headers must be built from the same string
        // that is sent. Every caller in this class passes the body it posts.
        String requestdata = MD5.getMD5(jsondata + CONNECTION_MD5_CODE);
        headersMap.put(CONNECTION_MD5_REQUEST_HEADER, requestdata);
        return headersMap;
    }

    public <T1> String convertObjectToJson(String stringInput, T1 param) {
        RequestObject requestObject = new RequestObject();
        requestObject.PartParameter(stringInput);

        HashMap<String, Object> map = changeTtoMap(param);

        requestObject.appendMaptoBody(map);
        Gson gson = new GsonBuilder().create();
        return gson.toJson(requestObject);
    }

    public String createRequestUrl(String[] strParameter) {
        String urlPre = "";
        if (strParameter[2].equals(REQUEST_NOT_USE_CACHE_PARAMETER) || strParameter[2].equals(REQUEST_USE_CACHE_PARAMETER)) {
            urlPre = SystemConfig.NewHostName;
        }
        String url = urlPre + strParameter[1];
        return url;
    }

    public <T1> String getRequestCacheFileName(String requestServerName, boolean useCache, T1 param) {
        // The object is reflected into a map even when caching is off, in which case the map goes
        // unused.
        HashMap<String, Object> map = changeTtoMap(param);
        return useCache ? getFileName(requestServerName, map) : "";
    }

    public Request createRequest(String url, String jsonData, HashMap<String, String> headers) {
        RequestBody requestBody = RequestBody.create(JSON, jsonData);
        // Unlike getConnectionResponse, the tag here comes from createRequestTag. setClientCache
        // must therefore have supplied a context first, or context.toString() throws.
        Request.Builder builder = new Request.Builder()
                .cacheControl(CacheControl.FORCE_NETWORK)
                .url(url)
                .tag(createRequestTag(mContext))
                .post(requestBody);

        if (headers != null && headers.size() > 0) {
            for (Map.Entry<String, String> param : headers.entrySet()) {
                String key = param.getKey();
                String value = param.getValue();
                builder.addHeader(key, value).build();
            }
        }

        Request request = builder.build();
        return request;
    }

    public Call createRequestCall(Request request) {
        return mOkHttpClient == null || request == null ? null : mOkHttpClient.newCall(request);
    }

    /**
     * getDir creates or opens the app-private directory, and cacheSize is the byte limit of
     * OkHttp's Cache. On failure the error is logged and null is returned.
     */
    public static Cache createHttpClientCache(Context context, int cacheSize) {
        Cache cache = null;
        try {
            File cacheDirFile = context.getDir("service_api_cache", 0); /*Context.MODE_PRIVATE*/
            cache = new Cache(cacheDirFile, cacheSize);
            return cache;
        } catch (Exception e) {
            Log.e(LOG_TAG, "Couldn't create http cache because of IO problem.", e);
            return cache;
        }
    }

    /**
     * CommonBase keys each call by this tag, so it must differ between requests, even between two
     * sent in the same millisecond.
     */
    private String createRequestTag(Context context) {
        // Example: a context that prints as ctx@1a, the time 1000 and the first call give
        // "ctx@1a1000-1", because the count is incremented before use.
        return context.toString() + System.currentTimeMillis() + "-" + (++requestCount);
    }

}
