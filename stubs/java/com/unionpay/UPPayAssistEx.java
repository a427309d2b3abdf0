package com.unionpay;

import android.app.Activity;
import android.content.Intent;

/**
 * STAND-IN for the UnionPay payment SDK's launcher (billing service, not rebuilt). It opens the
 * stand-in pay screen, which always answers "cancel" (not paid).
 */
public final class UPPayAssistEx {

    public static final int REQUEST_CODE_PAY = 10;

    private UPPayAssistEx() {
    }

    public static int startPay(Activity activity, Class<?> payActivity, String tn, String mode) {
        Intent intent = new Intent(activity, payActivity);
        intent.putExtra("tn", tn);
        intent.putExtra("mode", mode);
        activity.startActivityForResult(intent, REQUEST_CODE_PAY);
        return 0;
    }
}
