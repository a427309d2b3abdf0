/*
 * Starts an Alipay payment on a new thread, because PayTask.pay blocks until the user is done. The
 * SDK's result string is sent to the caller's Handler as the message object.
 */
package com.alvatix.common.pay.alipay;

import android.app.Activity;
import android.os.Handler;

import com.alipay.sdk.app.PayTask;

/**
 * 在后台线程里调用支付宝 SDK，把结果串交给 Handler。
 */
public final class AlipayPayTask {

    /** Message "what" of a payment result (PayResultHandler reads 1). */
    public static final int WHAT_PAY_RESULT = 1;

    /**
     * Pays the signed order; the result string arrives as message WHAT_PAY_RESULT.
     */
    public void pay(String orderInfo, Handler handler, Activity activity) {
        pay(orderInfo, handler, WHAT_PAY_RESULT, activity, 1);
    }

    /**
     * Runs the signed request (a payment or a sign-in) and sends the result string as message
     * {@code what}. Mode 2 is asked when the wallet itself is ready, 1 otherwise; the SDK picks the
     * channel itself, so the mode changes nothing here.
     */
    public void pay(final String signedInfo, final Handler handler, final int what,
            final Activity activity, int mode) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                // The true argument asks the SDK to show its own loading indicator while it works.
                String result = new PayTask(activity).pay(signedInfo, true);
                // obtainMessage puts the what code and the result into one message, which arrives
                // on the Handler's own thread.
                handler.sendMessage(handler.obtainMessage(what, result));
            }
        }).start();
    }
}
