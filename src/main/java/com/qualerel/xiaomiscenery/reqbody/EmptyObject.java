package com.qualerel.xiaomiscenery.reqbody;

/**
 * Class with no fields, so an instance carries no data.
 */
public class EmptyObject {

	public EmptyObject() {
		super();
	}

}
