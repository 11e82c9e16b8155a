/*
 * Serializable holder of the values of a refund rule: flags for full and partial refund, charge
 * and time types, a charge, advance days, and an end hour and minute.
 */
package com.qualerel.xiaomiscenery.entityscenery;

import java.io.Serializable;

public class RefundRule implements Serializable{
	
          /**
           * The two can-refund flags are strings, not booleans, so callers must compare them
           * against whatever values the response uses and treat null as unset.
           */
          private String canRefund;
          private String canPartRefund;
          private String chargeType;
          private String timeType;
          private String charge;
          private String advanceDays;
          private String endHour;
          /**
           * These fields mirror ModifyRule's charge type, charge, advance days and end time
           * without the m prefix, and timeType has no counterpart there.
           */
          private String endMinute;
		public String getCanRefund() {
			return canRefund;
		}
		public void setCanRefund(String canRefund) {
			this.canRefund = canRefund;
		}
		public String getCanPartRefund() {
			return canPartRefund;
		}
		public void setCanPartRefund(String canPartRefund) {
			this.canPartRefund = canPartRefund;
		}
		public String getChargeType() {
			return chargeType;
		}
		public void setChargeType(String chargeType) {
			this.chargeType = chargeType;
		}
		public String getTimeType() {
			return timeType;
		}
		public void setTimeType(String timeType) {
			this.timeType = timeType;
		}
		public String getCharge() {
			return charge;
		}
		public void setCharge(String charge) {
			this.charge = charge;
		}
		public String getAdvanceDays() {
			return advanceDays;
		}
		public void setAdvanceDays(String advanceDays) {
			this.advanceDays = advanceDays;
		}
		public String getEndHour() {
			return endHour;
		}
		public void setEndHour(String endHour) {
			this.endHour = endHour;
		}
		public String getEndMinute() {
			return endMinute;
		}
		public void setEndMinute(String endMinute) {
			this.endMinute = endMinute;
		}

          
	
    

	

}
