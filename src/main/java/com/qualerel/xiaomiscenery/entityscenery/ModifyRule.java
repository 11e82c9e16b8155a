/*
 * Serializable holder of the values that make up a modification rule: canModifyDate, a charge type
 * and charge, advance days, and an end hour and minute.
 */
package com.qualerel.xiaomiscenery.entityscenery;

import java.io.Serializable;

public class ModifyRule implements Serializable{
	
    /**
     * Every value, including the numeric-looking days, hour and minute, is a string, so any
     * comparison or arithmetic needs parsing by the caller, which must also allow for null.
     */
    private String canModifyDate;
    private String mChargeType;
    private String mCharge;
    private String mAdvanceDays;
    private String mEndHour;
    private String mEndMinute;
	public String getCanModifyDate() {
		return canModifyDate;
	}
	public void setCanModifyDate(String canModifyDate) {
		this.canModifyDate = canModifyDate;
	}
	public String getmChargeType() {
		return mChargeType;
	}
	public void setmChargeType(String mChargeType) {
		this.mChargeType = mChargeType;
	}
	public String getmCharge() {
		return mCharge;
	}
	public void setmCharge(String mCharge) {
		this.mCharge = mCharge;
	}
	public String getmAdvanceDays() {
		return mAdvanceDays;
	}
	public void setmAdvanceDays(String mAdvanceDays) {
		this.mAdvanceDays = mAdvanceDays;
	}
	public String getmEndHour() {
		return mEndHour;
	}
	public void setmEndHour(String mEndHour) {
		this.mEndHour = mEndHour;
	}
	public String getmEndMinute() {
		return mEndMinute;
	}
	public void setmEndMinute(String mEndMinute) {
		this.mEndMinute = mEndMinute;
	}
   
	

}
