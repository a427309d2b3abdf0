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

/**
 * One page of the flow, chosen by step. Each page stores its widgets in activity fields, so the
 * listeners and ButtonEnableWatcher reach them through the activity. A page whose view is rebuilt
 * rebinds those fields to the new widgets.
 */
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
        // Any step outside 0 to 2 falls through and returns null.
        switch (step)
        {
        default:
            break;

        case 0: // '\0'
            view = layoutinflater.inflate(0x7f030041, viewgroup, false);
            View view1 = view.findViewById(0x7f060104);
            // Hidden (GONE) unless requestType is 1. The checkbox is only enforced for requestType
            // 1.
            if (activity.requestType != 1)
            {
                view1.setVisibility(8);
            }
            activity.mEditTextNum = (EditText)view.findViewById(0x7f060102);
            // Index 0 ties this field to mTextViewbtn, with a phone-format check.
            activity.mEditTextNum.addTextChangedListener(new ButtonEnableWatcher(activity, 0));
            CheckBox checkbox = (CheckBox)view.findViewById(0x7f060105);
            activity.mTextViewbtn = (Button)view.findViewById(0x7f060103);
            activity.mTextViewbtn.setOnClickListener(new RegisterPhoneClickListener(this, checkbox));
            TextView textview = (TextView)view.findViewById(0x7f060106);
            // Wrapped in <u> so the agreement text shows underlined.
            textview.setText(Html.fromHtml((new StringBuilder("<u>")).append(getResources().getText(0x7f0b0043)).append("</u>").toString()));
            textview.setOnClickListener(new AgreementClickListener(this));
            return view;

        case 1: // '\001'
            view = layoutinflater.inflate(0x7f030042, viewgroup, false);
            activity.mEditTextCode = (EditText)view.findViewById(0x7f060107);
            // Index 1 ties this field to mButtonSub.
            activity.mEditTextCode.addTextChangedListener(new ButtonEnableWatcher(activity, 1));
            activity.mButtonSub = (Button)view.findViewById(0x7f060108);
            activity.mButtonSub.setOnClickListener(new VerifyCodeClickListener(this));
            activity.mButtonRet = (Button)view.findViewById(0x7f060109);
            // Resend reuses the activity's doGetCode with the phone stored on step 0.
            activity.mButtonRet.setOnClickListener(new ResendCodeClickListener(this));
            return view;

        case 2: // '\002'
            view = layoutinflater.inflate(0x7f030043, viewgroup, false);
            activity.mEditTextPwd = (EditText)view.findViewById(0x7f06010a);
            // Index 2 ties this field to mButton.
            activity.mEditTextPwd.addTextChangedListener(new ButtonEnableWatcher(activity, 2));
            activity.mButton = (Button)view.findViewById(0x7f06010b);
            // Only requestType 2 relabels the submit button. Otherwise the layout's text stays.
            if (activity.requestType == 2)
            {
                activity.mButton.setText(0x7f0b0050);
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
