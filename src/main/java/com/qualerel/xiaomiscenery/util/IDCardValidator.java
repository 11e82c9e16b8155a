/*
 * Checks an ID number in stages: the format, then a strict birth-date parse that also rejects
 * dates in the future, then the checksum for 18-digit numbers. A bad format or date returns false
 * instead of throwing.
 */
package com.qualerel.xiaomiscenery.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;

/**
 * 身份证号码校验：15位数字，或17位数字加校验位（0-9或x）；出生日期有效；18位时校验位按 ISO 7064 MOD 11-2 计算。
 */
public class IDCardValidator {

	private static final int[] WEIGHTS = { 7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2 };
	private static final String CHECK_CODES = "10x98765432";

	public boolean IDCardValidate(String idCard) {
		String birth;
		if (idCard.matches("\\d{15}")) {
			// A 15-digit number has a two-digit year at digits 6 to 11, which is read as 19xx,
			// e.g. 491231 becomes 19491231.
			birth = "19" + idCard.substring(6, 12);
		} else if (idCard.matches("\\d{17}[0-9x]")) {
			birth = idCard.substring(6, 14);
		} else {
			return false;
		}
		SimpleDateFormat format = new SimpleDateFormat("yyyyMMdd");
		// With strict parsing, a date such as 19490231 is rejected instead of being rolled over
		// into March.
		format.setLenient(false);
		try {
			if (format.parse(birth).getTime() > System.currentTimeMillis()) {
				return false;
			}
		} catch (ParseException e) {
			return false;
		}
		if (idCard.length() == 15) {
			return true;
		}
		int sum = 0;
		for (int i = 0; i < 17; i++) {
			sum += (idCard.charAt(i) - '0') * WEIGHTS[i];
		}
		// The remainder indexes the check characters, e.g. a remainder of 2 requires a final 'x'
		// and a remainder of 0 requires '1'.
		return CHECK_CODES.charAt(sum % 11) == idCard.charAt(17);
	}
}
