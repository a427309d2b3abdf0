/*
 * Formats epoch milliseconds with a SimpleDateFormat pattern, building a new formatter on each
 * call in the default locale and time zone.
 */
package com.alvatix.hotel.util;

import java.text.SimpleDateFormat;
import java.util.Date;

public final class DateFormatter {

	static public String formatDate(long utcStartTime,String format){
	
		SimpleDateFormat formatter = new SimpleDateFormat(format);
		return formatter.format(new Date(utcStartTime));
	
	}
	
}
