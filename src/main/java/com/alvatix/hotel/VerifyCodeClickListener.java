/*
 * Submits the verification code from the second page. It picks a registration or password-reset
 * verify request by the activity's request type, and VerifyCodeRequestListener moves the flow on
 * when the request succeeds.
 */
package com.alvatix.hotel;

import android.text.TextUtils;
import android.view.View;

import com.alvatix.hotel.https.ForgetF2Request;
import com.alvatix.hotel.https.RegisterF2Request;
import com.umeng.analytics.MobclickAgent;

final class VerifyCodeClickListener
    implements android.view.View.OnClickListener
{

    VerifyCodeClickListener(RegisterStepFragment registerstepfragment)
    {
        fragment = registerstepfragment;
    }

    public final void onClick(View view)
    {
        // The trimmed code is stored on the activity because the password step sends it again.
        fragment.activity.phoneCode = fragment.activity.mEditTextCode.getText().toString().trim();
        // Only emptiness is checked here.
        if (TextUtils.isEmpty(fragment.activity.phoneCode))
        {
            fragment.activity.mTextViewError.setVisibility(View.VISIBLE);
            fragment.activity.mTextViewError.setText(R.string.error_code_empty);
            return;
        }
        fragment.activity.mTextViewError.setText("");
        fragment.activity.mTextViewError.setVisibility(View.GONE);
        // Error text is cleared and input hidden before the request is built, so a failed earlier
        // attempt leaves no message behind.
        fragment.activity.hideInput();
        // Clearing the field first drops any request from a previous submit.
        fragment.activity.baserequest2 = null;
        if (fragment.activity.requestType == RegisterActivity.REQUEST_TYPE_REGISTER)
        {
            RegisterF2Request registerf2request = new RegisterF2Request(fragment.activity);
            registerf2request.addVerifyParams(fragment.activity.phoneNum, fragment.activity.phoneCode);
            fragment.activity.baserequest2 = registerf2request;
        } else
        if (fragment.activity.requestType == RegisterActivity.REQUEST_TYPE_PASSWORD)
        {
            ForgetF2Request forgetf2request = new ForgetF2Request(fragment.activity);
            forgetf2request.addVerifyParams(fragment.activity.phoneNum, fragment.activity.phoneCode);
            fragment.activity.baserequest2 = forgetf2request;
        }
        fragment.activity.baserequest2.post(new VerifyCodeRequestListener(this));
        // "verify" is logged only for registration, right after the request is posted and before
        // its outcome is known.
        if (fragment.activity.requestType == RegisterActivity.REQUEST_TYPE_REGISTER)
        {
            MobclickAgent.onEvent(fragment.activity, "reg_click", "verify");
        }
    }

    final RegisterStepFragment fragment;
}
