/*
 * Checks the password on the last registration page and posts it with the phone number,
 * verification code and located city id, as either a registration or a password-reset request.
 */
package com.alvatix.hotel;

import android.text.TextUtils;
import android.view.View;

import com.alvatix.hotel.clock.AppPrefs;
import com.alvatix.hotel.https.ForgetF3Request;
import com.alvatix.hotel.https.RegisterF3Request;

final class SetPasswordClickListener
    implements android.view.View.OnClickListener
{

    SetPasswordClickListener(RegisterStepFragment registerstepfragment)
    {
        fragment = registerstepfragment;
    }

    public final void onClick(View view)
    {
        // The password is trimmed before the checks, so " abc12 " has length 5 and is rejected as
        // too short, while "abc123" passes.
        String s = fragment.activity.mEditTextPwd.getText().toString().trim();
        if (TextUtils.isEmpty(s))
        {
            fragment.activity.mTextViewError.setVisibility(View.VISIBLE);
            fragment.activity.mTextViewError.setText(R.string.register_error_password_empty);
            return;
        }
        // Six characters is the shortest password accepted.
        if (s.length() < 6)
        {
            fragment.activity.mTextViewError.setVisibility(View.VISIBLE);
            fragment.activity.mTextViewError.setText(R.string.register_error_password_short);
            return;
        }
        fragment.activity.mTextViewError.setText("");
        fragment.activity.mTextViewError.setVisibility(View.GONE);
        fragment.activity.hideInput();
        // Clearing baserequest3 drops the request from any earlier submit before the request type
        // decides which one to build.
        fragment.activity.baserequest3 = null;
        if (fragment.activity.requestType == RegisterActivity.REQUEST_TYPE_REGISTER)
        {
            RegisterF3Request registerf3request = new RegisterF3Request(fragment.activity);
            // The phone number and code were stored on the activity by the earlier steps, and the
            // city id comes from the located area in AppPrefs.
            registerf3request.addAccountParams(fragment.activity.phoneNum, s, fragment.activity.phoneCode, AppPrefs.getLocateArea().cityId);
            fragment.activity.baserequest3 = registerf3request;
        } else
        if (fragment.activity.requestType == RegisterActivity.REQUEST_TYPE_PASSWORD)
        {
            ForgetF3Request forgetf3request = new ForgetF3Request(fragment.activity);
            forgetf3request.addAccountParams(fragment.activity.phoneNum, s, fragment.activity.phoneCode, AppPrefs.getLocateArea().cityId);
            fragment.activity.baserequest3 = forgetf3request;
        }
        // Both request types share SetPasswordRequestListener, which checks the type again to
        // decide what success does.
        fragment.activity.baserequest3.post(new SetPasswordRequestListener(this));
    }

    final RegisterStepFragment fragment;
}
