/*
 * Response body holding the tickets found by a price search; the list stays null until set.
 */
package com.qualerel.xiaomiscenery.resbody;

import com.qualerel.xiaomiscenery.entityscenery.Ticket;

import java.util.ArrayList;

public class SceneryPriceSearchResBody {
	private ArrayList<Ticket> ticketList;

	public ArrayList<Ticket> getTicketList() {
		return ticketList;
	}

	public void setTicketList(ArrayList<Ticket> ticketList) {
		this.ticketList = ticketList;
	}
}
