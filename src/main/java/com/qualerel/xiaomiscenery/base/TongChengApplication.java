/*
 * Application that exposes itself statically through getInstance.
 */
package com.qualerel.xiaomiscenery.base;

public class TongChengApplication extends CustomApplication {

    private static TongChengApplication instance;
    public static String referid;

    public static TongChengApplication getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        // Set before super.onCreate, so code run there can already call getInstance.
        instance = this;
        super.onCreate();

    }
}
