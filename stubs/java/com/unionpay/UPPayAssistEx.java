package com.unionpay;

import android.app.Activity;
import android.content.Intent;

/**
 * Stand-in for the UnionPay payment SDK's launcher (billing service, not rebuilt). It opens the
 * stand-in pay screen, which always answers "cancel" (not paid).
 */
public final class UPPayAssistEx {

    public static final int REQUEST_CODE_PAY = 10;

    private UPPayAssistEx() {
    }

    public static int startPay(Activity activity, Class<?> payActivity, String tn, String mode) {
        Intent intent = new Intent(activity, payActivity);
        // The tn and mode arguments are ignored and 0 is always returned, whereas the real
        // UnionPay SDK starts payment of the order that tn names, in the mode given.
        activity.startActivityForResult(intent, REQUEST_CODE_PAY);
        return 0;
    }
}
