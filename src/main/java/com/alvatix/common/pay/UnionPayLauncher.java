/*
 * Starts a UnionPay payment for transaction number tn through UPPayAssistEx, using the Activity
 * passed to startPayment.
 */
package com.alvatix.common.pay;

import android.app.Activity;

import com.unionpay.UPPayAssistEx;
import com.unionpay.uppay.PayActivity;

public final class UnionPayLauncher {

    /**
     * Server mode passed to startPay; nothing here changes it from "00".
     */
    private String serverMode = "00";
    private Activity activity = null;

    public UnionPayLauncher(Activity activity) {
        this.activity = activity;
    }

    public final void startPayment(final Activity activity, final String tn) {
        UPPayAssistEx.startPay(activity, PayActivity.class, tn, serverMode);
    }
}
