/*
 * Response bean holding one ArrayList of HolidayObject entries, which is null until set. The
 * getter returns the stored list itself, so changes made to it show in this object.
 */
package com.qualerel.xiaomiscenery.resbody;

import com.qualerel.xiaomiscenery.entity.base.HolidayObject;

import java.util.ArrayList;

public class CalendarHolidayResBody {
	
	 private ArrayList<HolidayObject> calendarHolidayList;

	public ArrayList<HolidayObject> getCalendarHolidayList() {
		return calendarHolidayList;
	}

	public void setCalendarHolidayList(ArrayList<HolidayObject> calendarHolidayList) {
		this.calendarHolidayList = calendarHolidayList;
	}


}
