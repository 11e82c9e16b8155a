/*
 * Callback for a request: the response on success, or its header on error.
 */
package com.qualerel.xiaomiscenery.base;

import com.qualerel.xiaomiscenery.entity.base.ResponseHeaderObject;

public interface TCListener {

    public void onResponse(Object response);

    public void onResponseErr(ResponseHeaderObject headInfo);

}
