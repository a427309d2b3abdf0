/*
 * Opens the account field's suggestion drop-down when the field is tapped, but only while the view
 * is attached to a window.
 */
package com.alvatix.hotel.fragment;

import android.view.View;
import android.widget.AutoCompleteTextView;

final class AccountClickListener implements View.OnClickListener {

    final LoginFragment fragment;

    AccountClickListener(LoginFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        AutoCompleteTextView textView = (AutoCompleteTextView) v;

        // A null window token means the view is not in a window yet, so the popup is skipped.
        if (textView.getWindowToken() != null) {
            textView.showDropDown();
        }
    }

}
