package com.alipay.sdk.app;

import android.app.Activity;

/**
 * Stand-in for the Alipay SDK's payment task (billing service, not rebuilt). It never pays:
 * every call answers "not completed" (resultStatus 6001) with an empty result.
 */
public class PayTask {

    public PayTask(Activity activity) {
    }

    /**
     * Ignores its arguments; Alipay's SDK runs the payment.
     */
    public String pay(String orderInfo, boolean showLoading) {
        return "resultStatus={6001};memo={支付未完成};result={}";
    }
}
