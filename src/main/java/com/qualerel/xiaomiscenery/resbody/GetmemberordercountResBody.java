/*
 * Holds a single order count as a String, set and read without parsing.
 */
package com.qualerel.xiaomiscenery.resbody;

public class GetmemberordercountResBody {
	private String ticketCount; // 订单总数

	public String getTicketCount() {
		return ticketCount;
	}

	public void setTicketCount(String ticketCount) {
		this.ticketCount = ticketCount;
	}

}
