/*
 * Builds one page of the registration or password-reset flow, chosen by the step number passed in.
 * Each page stores its fields and buttons on RegisterActivity, where the watchers and listeners
 * attached here read them later. Step 0 takes the phone number, step 1 the code with a resend
 * button, and step 2 the password. The activity's request type hides the agreement when not
 * registering and relabels the final button for password reset.
 */
package com.alvatix.hotel;

import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.actionbarsherlock.app.SherlockFragment;

final class RegisterStepFragment extends SherlockFragment
{

    RegisterStepFragment(RegisterActivity registeractivity, int i)
    {
        super();
        activity = registeractivity;
        step = i;
    }

    public final void onActivityCreated(Bundle bundle)
    {
        super.onActivityCreated(bundle);
    }

    public final void onCreate(Bundle bundle)
    {
        super.onCreate(bundle);
    }

    public final View onCreateView(LayoutInflater layoutinflater, ViewGroup viewgroup, Bundle bundle)
    {
        View view = null;
        // Any step outside 0 to 2 returns a null view.
        switch (step)
        {
        default:
            break;

        case 0:
            view = layoutinflater.inflate(R.layout.register_step_phone, viewgroup, false);
            View view1 = view.findViewById(R.id.register_protocol);
            // The agreement row is hidden unless the request type is registration.
            if (activity.requestType != RegisterActivity.REQUEST_TYPE_REGISTER)
            {
                view1.setVisibility(View.GONE);
            }
            activity.mEditTextNum = (EditText)view.findViewById(R.id.r_f_1_num);
            // The watcher index matches the step number, so each field enables its own page's
            // button.
            activity.mEditTextNum.addTextChangedListener(new ButtonEnableWatcher(activity, 0));
            CheckBox checkbox = (CheckBox)view.findViewById(R.id.r_f_1_check);
            activity.mTextViewbtn = (Button)view.findViewById(R.id.r_f_1_btn);
            activity.mTextViewbtn.setOnClickListener(new RegisterPhoneClickListener(this, checkbox));
            TextView textview = (TextView)view.findViewById(R.id.r_f_1_protocol);
            // The agreement text is wrapped in u tags and parsed as HTML so it shows underlined.
            textview.setText(Html.fromHtml((new StringBuilder("<u>")).append(getResources().getText(R.string.register_agreement_link)).append("</u>").toString()));
            textview.setOnClickListener(new AgreementClickListener(this));
            return view;

        case 1:
            view = layoutinflater.inflate(R.layout.register_step_code, viewgroup, false);
            activity.mEditTextCode = (EditText)view.findViewById(R.id.r_f_2_code);
            activity.mEditTextCode.addTextChangedListener(new ButtonEnableWatcher(activity, 1));
            activity.mButtonSub = (Button)view.findViewById(R.id.r_f_2_btn);
            // The verify and resend listeners get this fragment and reach the activity through it.
            activity.mButtonSub.setOnClickListener(new VerifyCodeClickListener(this));
            activity.mButtonRet = (Button)view.findViewById(R.id.r_f_2_btn_ret);
            activity.mButtonRet.setOnClickListener(new ResendCodeClickListener(this));
            return view;

        case 2:
            view = layoutinflater.inflate(R.layout.register_step_password, viewgroup, false);
            activity.mEditTextPwd = (EditText)view.findViewById(R.id.r_f_3_pwd);
            activity.mEditTextPwd.addTextChangedListener(new ButtonEnableWatcher(activity, 2));
            activity.mButton = (Button)view.findViewById(R.id.r_f_3_btn);
            // Only the label changes for password reset, because SetPasswordClickListener picks
            // the request by type.
            if (activity.requestType == RegisterActivity.REQUEST_TYPE_PASSWORD)
            {
                activity.mButton.setText(R.string.reset_password_button);
            }
            activity.mButton.setOnClickListener(new SetPasswordClickListener(this));
            return view;
        }
        return view;
    }

    final RegisterActivity activity;
    // 0: phone number page, 1: verification code page, 2: password page
    private int step;
}
