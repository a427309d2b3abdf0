/*
 * Checks the phone number on the first registration page and, if it is valid, asks
 * RegisterActivity to request a verification code.
 */
package com.alvatix.hotel;

import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;

import com.alvatix.hotel.util.PhoneValidator;
import com.umeng.analytics.MobclickAgent;

final class RegisterPhoneClickListener
    implements android.view.View.OnClickListener
{

    RegisterPhoneClickListener(RegisterStepFragment registerstepfragment, CheckBox checkbox)
    {
        fragment = registerstepfragment;
        checkBox = checkbox;
    }

    public final void onClick(View view)
    {
        // The trimmed number is stored on the activity, where the later code and password steps
        // read it.
        fragment.activity.phoneNum = fragment.activity.mEditTextNum.getText().toString().trim();
        if (TextUtils.isEmpty(fragment.activity.phoneNum) || !PhoneValidator.isPhoneNumber(fragment.activity.phoneNum))
        {
            fragment.activity.mTextViewError.setVisibility(View.VISIBLE);
            fragment.activity.mTextViewError.setText(R.string.register_error_phone);
            return;
        }
        // The agreement checkbox only applies to registration. RegisterStepFragment hides it for
        // other request types, and this check skips it for them.
        if (fragment.activity.requestType == RegisterActivity.REQUEST_TYPE_REGISTER && !checkBox.isChecked())
        {
            fragment.activity.mTextViewError.setVisibility(View.VISIBLE);
            fragment.activity.mTextViewError.setText(R.string.register_error_agreement);
            return;
        } else
        {
            // The error text is cleared before the request so no earlier message stays on screen.
            fragment.activity.mTextViewError.setText("");
            fragment.activity.mTextViewError.setVisibility(View.GONE);
            // The analytics event is logged after the code request starts, and only for
            // registration.
            fragment.activity.doGetCode();
            if (fragment.activity.requestType == RegisterActivity.REQUEST_TYPE_REGISTER)
            {
                MobclickAgent.onEvent(fragment.activity, "reg_click", "code");
                return;
            }
        }
    }

    final RegisterStepFragment fragment;
    private final CheckBox checkBox;
}
