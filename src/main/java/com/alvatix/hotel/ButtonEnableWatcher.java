/*
 * Enables or disables the action button of one registration page as its text changes. inputIndex
 * picks which RegisterActivity field and button the watcher drives.
 */
package com.alvatix.hotel;

import android.text.Editable;
import android.text.TextWatcher;

import com.alvatix.hotel.util.PhoneValidator;

final class ButtonEnableWatcher
    implements TextWatcher
{

    public ButtonEnableWatcher(RegisterActivity registeractivity, int i)
    {
        activity = registeractivity;
        inputIndex = i;
    }

    public final void afterTextChanged(Editable editable)
    {
        // The emptiness test trims the text, but for indexes 0 to 2 a blank field disables the
        // matching button in the else branch.
        if (editable.toString().trim().length() > 0)
        {
            switch (inputIndex)
            {
            case 1:
               // The code and password pages only need some non-blank text to enable their
               // buttons.
               activity.mButtonSub.setEnabled(true);
            	return;
            case 0:
            	// The phone check gets the untrimmed text, so surrounding spaces reach
            	// PhoneValidator even though the emptiness test ignored them.
            	if (PhoneValidator.isPhoneNumber(editable.toString())){
            		activity.mTextViewbtn.setEnabled(true);
            	}else{
            		activity.mTextViewbtn.setEnabled(false);
            	}

            	return;
            
            case 2:
                activity.mButton.setEnabled(true);    
            	return;
            }
            
        } else
        {
            switch (inputIndex)
            {
            case 0:
            	activity.mTextViewbtn.setEnabled(false);
            	return;
            case 1:
            	activity.mButtonSub.setEnabled(false);
            	return;
            case 2:
            	activity.mButton.setEnabled(false);
            	return;
            }
        }
    }

    public final void beforeTextChanged(CharSequence charsequence, int i, int j, int k)
    {
    }

    public final void onTextChanged(CharSequence charsequence, int i, int j, int k)
    {
    }

    final RegisterActivity activity;
    // 0: phone number input, 1: verification code input, 2: password input
    private int inputIndex;
}
