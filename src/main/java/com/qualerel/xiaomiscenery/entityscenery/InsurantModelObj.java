/*
 * Serializable type with no fields; it holds no data by itself.
 */
package com.qualerel.xiaomiscenery.entityscenery;

import java.io.Serializable;

public class InsurantModelObj implements Serializable {
}
