/*
 * Response type with no fields, so an instance carries no data.
 */
package com.qualerel.xiaomiscenery.resbody;

public class CancelOrderResBody {
}
