/*
 * Holds the values PayResultHandler parses from a payment result string.
 */
package com.alvatix.hotel;

public final class PayResult
{
  long resultStatus;
  String memo;
  boolean success;
  double totalFee;
}
