/*
 * Plain holder for the Alipay login fields that AlipayLoginParse fills in.
 */
package com.alvatix.common.pay;

public final class AlipayResult {
    public int resultStatus;
    public String token;
    public String userId;
}
