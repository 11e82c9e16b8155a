/*
 * Sets calendars to midnight and counts whole days between them. getBetween builds on getCalendar,
 * which works on a clone, so the caller's calendar is left unchanged.
 */
package com.qualerel.xiaomiscenery.util;

import java.util.Calendar;

public class DateTools {

	/** 今天零点 */
	public static Calendar getCalendar() {
		return getCalendar(Calendar.getInstance());
	}

	/** 该日期零点的副本 */
	public static Calendar getCalendar(Calendar cal) {
		Calendar day = (Calendar) cal.clone();
		day.set(Calendar.HOUR_OF_DAY, 0);
		day.set(Calendar.MINUTE, 0);
		day.set(Calendar.SECOND, 0);
		day.set(Calendar.MILLISECOND, 0);
		return day;
	}

	/** 从 from 到 to 的整天数 */
	public static int getBetween(Calendar from, Calendar to) {
		long millis = getCalendar(to).getTimeInMillis() - getCalendar(from).getTimeInMillis();
		// Rounding turns a day of 23 or 25 hours into 1, e.g. 90000000 / 86400000.0 ≈ 1.04 gives
		// 1.
		return (int) Math.round(millis / 86400000.0);
	}
}
