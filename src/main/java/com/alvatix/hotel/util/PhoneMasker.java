/*
 * Masks digits four to seven of an 11-digit number, so "12345678901" becomes "123****8901"; any
 * other string is returned unchanged.
 */
package com.alvatix.hotel.util;

public final class PhoneMasker {
	public static String maskPhone(String phone) {
		String result = phone;
		if (PhoneValidator.isPhoneNumber(phone)) {
			result = phone.substring(0, 3) + "****" + phone.substring(7);
		}
		return result;
	}
}
