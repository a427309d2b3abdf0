/*
 * Accepts exactly 11 ASCII digits and nothing else, compiling the pattern on every call.
 */
package com.alvatix.hotel.util;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class PhoneValidator {

	public static boolean isPhoneNumber(String str) {
		String regex = "^\\d{11}$";
		Pattern pattern = Pattern.compile( regex );
		Matcher matcher = pattern.matcher( str );
		return matcher.matches();

	}
}
