package com.qualerel.xiaomiscenery.reqbody;

/**
 * Request body type with no fields, so an instance holds no data.
 */
public class EmptyReqBody {

	public EmptyReqBody() {
		super();
	}

}
