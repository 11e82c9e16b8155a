/*
 * Stand-in for the Baidu location SDK's BDLocation: a network location that carries only its time
 * and city (null when there is none); the coordinates are not measured and stay 0.
 */
package com.baidu.location;

public class BDLocation {

	public static final int TypeGpsLocation = 61;
	public static final int TypeNetWorkLocation = 161;

	private final String time;
	private final String city;

	public BDLocation(String time, String city) {
		this.time = time;
		this.city = city;
	}

	public String getTime() {
		return time;
	}

	public int getLocType() {
		// Always 161 here; the Baidu SDK reports the fix's type.
		return TypeNetWorkLocation;
	}

	public double getLatitude() {
		return 0;
	}

	public double getLongitude() {
		return 0;
	}

	public float getRadius() {
		return 0;
	}

	public String getCityCode() {
		return null;
	}

	public String getCity() {
		return city;
	}

	public float getSpeed() {
		return 0;
	}

	public int getSatelliteNumber() {
		return 0;
	}

	public String getAddrStr() {
		return city;
	}
}
