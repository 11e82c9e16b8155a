/*
 * Stand-in for the Baidu location SDK's LocationClient (the SDK is not served by any registry).
 * A device stand-in: after start(), each requestLocation() hands one BDLocation to the registered
 * listeners on the main thread. Its city is read from the system property
 * "xiaomiscenery.location.city"; with the property empty the location carries no city.
 */
package com.baidu.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class LocationClient {

	public static final String CITY_PROPERTY = "xiaomiscenery.location.city";

	private final List<BDLocationListener> listeners = new ArrayList<BDLocationListener>();
	private final Handler handler;
	private boolean started;

	public LocationClient(Context context) {
		handler = new Handler(Looper.getMainLooper());
	}

	public void registerLocationListener(BDLocationListener listener) {
		listeners.add(listener);
	}

	/**
	 * The option is ignored here, unlike the Baidu SDK, which applies it.
	 */
	public void setLocOption(LocationClientOption option) {
	}

	public void start() {
		started = true;
	}

	public void stop() {
		started = false;
	}

	public boolean isStarted() {
		return started;
	}

	public int requestLocation() {
		if (!started) {
			return 1;
		}
		String city = System.getProperty(CITY_PROPERTY, "");
		final BDLocation location = new BDLocation(
				new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()),
				city.isEmpty() ? null : city);
		handler.post(new Runnable() {
			public void run() {
				for (BDLocationListener listener : new ArrayList<BDLocationListener>(listeners)) {
					listener.onReceiveLocation(location);
				}
			}
		});
		return 0;
	}
}
