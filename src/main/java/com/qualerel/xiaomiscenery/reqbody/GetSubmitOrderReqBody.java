/*
 * Request body type that declares no fields of its own.
 */
package com.qualerel.xiaomiscenery.reqbody;

public class GetSubmitOrderReqBody {
}
