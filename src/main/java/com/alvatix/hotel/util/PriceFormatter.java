/*
 * Formats prices with only as many decimals as needed: none for whole values, one when the rounded
 * hundredths digit is zero, two otherwise. formatYuan adds the ￥ prefix.
 */
package com.alvatix.hotel.util;

import java.text.DecimalFormat;

public final class PriceFormatter {

	public static String formatYuan(double price) {
		DecimalFormat decimalFormat = null;
		
		if ((int) price == price) {
			decimalFormat = new DecimalFormat("#0");
		} else if (Math.round(price * 100) % 10 == 0) {
			decimalFormat = new DecimalFormat("#0.0");
		} else {
			decimalFormat = new DecimalFormat("#0.00");
		}
		
		return "￥" + decimalFormat.format(price);
	}
	
	/**
	 * 返回不带有前缀￥的格式化浮点数
	 */
	public static String formatNumber(double price) {
		DecimalFormat decimalFormat = null;
		
		if ((int) price == price) {
			decimalFormat = new DecimalFormat("#0");
		} else if (Math.round(price * 100) % 10 == 0) {
			decimalFormat = new DecimalFormat("#0.0");
		} else {
			decimalFormat = new DecimalFormat("#0.00");
		}
		
		return decimalFormat.format(price);
	}
	
}
