/*
 * Asks for a new verification code from the code page through RegisterActivity.doGetCode, and logs
 * a "recode" analytics event only for registration.
 */
package com.alvatix.hotel;

import android.view.View;

import com.umeng.analytics.MobclickAgent;

final class ResendCodeClickListener
    implements android.view.View.OnClickListener
{

    ResendCodeClickListener(RegisterStepFragment registerstepfragment)
    {
        fragment = registerstepfragment;
    }

    public final void onClick(View view)
    {
        fragment.activity.doGetCode();
        if (fragment.activity.requestType == RegisterActivity.REQUEST_TYPE_REGISTER)
        {
            MobclickAgent.onEvent(fragment.activity, "reg_click", "recode");
        }
    }

    final RegisterStepFragment fragment;
}
