package com.qualerel.xiaomiscenery.util;

/**
 * Service settings: the ticket service's address and the parameters of each of its requests.
 */
public class SystemConfig {

	/** The ticket service's base URL, taken from the setting "xiaomiscenery.host". */
	public static String NewHostName = System.getProperty("xiaomiscenery.host", "http://localhost:8080");

	/** This device's address, sent with an order; filled on the first activity. */
	public static String IP = "";

	/** The referrer id sent with orders and cancellations. */
	public static String REFID = "0";

	/** Network state for the file cache: 0 unknown, 1 WIFI, 2 mobile, 3 offline. */
	public static int mNetWorkState = 1;

	/**
	 * Each row: service name, path, cache flag ("3" no cache, "4" file cache).
	 */
	public static String[][] strNewSceneryParameter = new String[52][];
	static {
		// Rows are looked up by position. Only the positions set below exist. Every other row of
		// the 52 stays null, and 51 is the last index.
		strNewSceneryParameter[0] = new String[] { "submitsceneryorder", "/scenery/order", "3" };
		strNewSceneryParameter[1] = new String[] { "getpricecalendar", "/scenery/price", "3" };
		// Rows 4, 7, 8, 21, 41 and 51 share the same path and differ by service name only.
		strNewSceneryParameter[4] = new String[] { "getscenerylist", "/scenery/scenery", "3" };
		strNewSceneryParameter[5] = new String[] { "scenerypricesearch", "/scenery/price", "3" };
		// A "4" row is file-cached, so details, images, themes and city lists can be read back
		// from the cache.
		strNewSceneryParameter[7] = new String[] { "getscenerydetail", "/scenery/scenery", "4" };
		strNewSceneryParameter[8] = new String[] { "getsceneryimagelist", "/scenery/scenery", "4" };
		strNewSceneryParameter[10] = new String[] { "getnewcommentlist", "/scenery/comment", "3" };
		strNewSceneryParameter[11] = new String[] { "scenerynomembersubmitorder", "/scenery/order", "3" };
		strNewSceneryParameter[15] = new String[] { "cancelorder", "/scenery/order", "3" };
		strNewSceneryParameter[17] = new String[] { "getorderdetail", "/scenery/order", "3" };
		strNewSceneryParameter[21] = new String[] { "getscenerythemelist", "/scenery/scenery", "4" };
		strNewSceneryParameter[27] = new String[] { "gethavescenerycitylist", "/scenery/city", "4" };
		strNewSceneryParameter[41] = new String[] { "getbuynoticelist", "/scenery/scenery", "3" };
		strNewSceneryParameter[51] = new String[] { "getscenerylistbycity", "/scenery/scenery", "3" };
	}
}
