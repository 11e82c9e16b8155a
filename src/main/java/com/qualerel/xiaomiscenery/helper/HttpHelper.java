/*
 * Static entry points that turn request parameters into a RequestObject body and a cache file
 * name, then hand both to HttpJsonAdapter for the cache-or-network request and Gson parsing. The
 * object form reflects param's non-empty fields into a map and caches only with flag "1". The map
 * form caches unless the flag is "0" and uses the URL as given. Either way, the map is appended to
 * the body just before sending.
 */
package com.qualerel.xiaomiscenery.helper;

import com.qualerel.xiaomiscenery.entity.resbody.RequestObject;
import com.qualerel.xiaomiscenery.util.SystemConfig;
import com.qualerel.xiaomiscenery.util.Tools;
import com.qualerel.xiaomiscenery.util.Utilities;

import java.lang.reflect.Field;
import java.lang.reflect.Type;
import java.util.HashMap;

public class HttpHelper {

	/**
	 * @param strParameter 参数集合
	 * 
	 *            0: service名
	 * 
	 *            1: function名
	 * 
	 *            2: 是否使用缓存数据
	 *            
	 * @param param post的数据
	 * 
	 * @param type 返回类型
	 */
    public static <T ,T1> T post(String[] strParameter,T1 param,Type type) throws BizException {
    	RequestObject requestObject = new RequestObject();
    	requestObject.PartParameter(strParameter[0]);
    	HashMap<String, Object> map = changeTtoMap(param);
    	
    	// Only "1" caches here, while "3" and "4" below choose the host prefix, so a single flag
    	// cannot do both.
    	String strName = strParameter[2].equals("1") ? getFileName(strParameter[0], map) : "";
    	
    	String urlPre="";
    	if(strParameter[2].equals("3")||strParameter[2].equals("4")){
    		 // The host is joined to the function path with no separator.
    		 urlPre=SystemConfig.NewHostName;
    	}
    	
        return post(strName, urlPre+strParameter[1], requestObject, map,type);
    }


	/**
	 * @param strParameter 参数集合
	 * 
	 *            0: service名
	 * 
	 *            1: function名
	 * 
	 *            2: 是否使用缓存数据（"0" 不使用）
	 *            
	 * @param map post的数据
	 * 
	 * @param type 返回类型
	 */
    public static <T> T post(String[] strParameter,HashMap<String, Object> map,Type type) throws BizException {
    	RequestObject requestObject = new RequestObject();
    	requestObject.PartParameter(strParameter[0]);
    	
    	// Any flag except "0" caches, including "3" and "4". The file name comes from the map's
    	// keys and values, not from the serialized body.
    	String strName = strParameter[2].equals("0") ? "" : getFileName(strParameter[0], map);
        return post(strName, strParameter[1], requestObject, map,type);
    }
	
    private static <T> T post(String fileName, String url, RequestObject requestObject, HashMap<String, Object> map,Type type) throws BizException {
    	requestObject.appendMaptoBody(map);
        return HttpJsonAdapter.getInstance().post(fileName, url, requestObject, type);
    }
    
    
    /**
     * The name is funName plus the MD5 of funName and each "_key_value" pair. A null value, which
     * a map handed to post directly may hold, is written "null".
     */
    private static String getFileName(String funName, HashMap<String, Object> param) {
        String strName = funName;
        for (String keynames : param.keySet())
            strName += "_" + keynames + "_" + String.valueOf(param.get(keynames));
        strName = funName + Tools.GetMD5(strName);
        return strName;
    }
    
    private static <T> HashMap<String, Object> changeTtoMap(T t) {
    	HashMap<String, Object> hashMap = new HashMap<String, Object>();
    	// Only fields declared on the runtime class are read. Null and empty-string values are
    	// left out of both the body and the file name.
    	Field[] field = t.getClass().getDeclaredFields();
    	for (int j = 0; j < field.length; j++) {
    		String name = field[j].getName();
    		Object value = Utilities.getFieldValueObj(t, name);
    		if (value != null && !value.equals(""))
    			hashMap.put(name, value);
    	}
    	return hashMap;
    }
}
