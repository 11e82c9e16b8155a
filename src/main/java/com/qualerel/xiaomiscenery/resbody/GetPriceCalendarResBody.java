/*
 * Response bean with a list of DailyPriceObj entries, a list of TicketDictObj entries and an
 * isServiceMac string.
 */
package com.qualerel.xiaomiscenery.resbody;

import com.qualerel.xiaomiscenery.entityscenery.DailyPriceObj;
import com.qualerel.xiaomiscenery.entityscenery.TicketDictObj;

import java.util.ArrayList;

public class GetPriceCalendarResBody {
	private ArrayList<DailyPriceObj> dailyPriceList;
	private ArrayList<TicketDictObj> ticketDictList;
    /**
     * isServiceMac is a string rather than a boolean, and this class does not interpret it.
     */
    private String isServiceMac;

	/**
	 * Both list getters return the stored ArrayList itself, or null when nothing was set.
	 */
	public ArrayList<DailyPriceObj> getDailyPriceList() {
		return dailyPriceList;
	}

	public void setDailyPriceList(ArrayList<DailyPriceObj> dailyPriceList) {
		this.dailyPriceList = dailyPriceList;
	}
	
	public ArrayList<TicketDictObj> getTicketDictList() {
		return ticketDictList;
	}

	public void setTicketDictList(ArrayList<TicketDictObj> ticketDictList) {
		this.ticketDictList = ticketDictList;
	}

    public String getIsServiceMac() {
        return isServiceMac;
    }

    public void setIsServiceMac(String isServiceMac) {
        this.isServiceMac = isServiceMac;
    }
}
