/*
 * Opens the account field's suggestion drop-down when it gains focus while the owning
 * LoginFragment is resumed; losing focus does nothing.
 */
package com.alvatix.hotel.fragment;

import android.view.View;
import android.widget.AutoCompleteTextView;

final class AccountFocusChangeListener implements View.OnFocusChangeListener {

    final LoginFragment fragment;

    AccountFocusChangeListener(LoginFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        // The cast assumes this listener is set only on an AutoCompleteTextView.
        AutoCompleteTextView textView = (AutoCompleteTextView) v;

        if (hasFocus) {
            // The drop-down opens on focus only while the fragment is resumed.
            if (!fragment.isResumed()) {
                return;
            }

            textView.showDropDown();
        }
    }

}
