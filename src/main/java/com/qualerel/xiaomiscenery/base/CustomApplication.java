/*
 * Empty Application subclass that adds no state or behaviour to the platform class.
 */
package com.qualerel.xiaomiscenery.base;

import android.app.Application;

public class CustomApplication extends Application {
}
