/*
 * Serializable holder for an order whose payment failed: a type code, the order content as text,
 * and a paid flag that starts false. The public static strings "1" to "5" are type codes, but
 * setOrderType accepts any string, so nothing here ties orderType to them.
 */
package com.qualerel.xiaomiscenery.base;

import java.io.Serializable;

public class OrderFailureBundle implements Serializable
{

	public static String HotelOrder = "1";
	
	public static String SceneryOrder = "2";
	
	public static String FlightOrder = "3";
	
	public static String TravelOrder = "4";
	
	public static String VacationOrder = "5";
	
	/**支付失败后的订单信息**/
	private String orderContent;
	
	/**区分下什么类型(酒店订单，景区订单，机票..)**/
	private String orderType;
	
	private boolean bPay = false;
	
	public String getOrderType()
	{
		return orderType;
	}

	public void setOrderType(String orderType)
	{
		this.orderType = orderType;
	}

	public void setOrderContent(String orderContent) 
	{
		this.orderContent = orderContent;
	}
	
	public String getOrderContent() {
		return orderContent;
	}

	public boolean isbPay() {
		return bPay;
	}
	public void setbPay(boolean bPay) {
		this.bPay = bPay;
	}

}
