/*
 * Public-field holder for a payment result: success flag, code, message and URL.
 */
package com.alvatix.hotel.model;

public final class PaymentInfo {
	public boolean success;
	public String code;
	public String message;
	public String url;
}
