/*
 * Fills the account field with the username of the picked suggestion. It reads the history from
 * the ViewHolder stored in the row's tag rather than from the position.
 */
package com.alvatix.hotel.fragment;

import android.view.View;
import android.widget.AdapterView;

final class MatchItemClickListener implements AdapterView.OnItemClickListener {

    final LoginFragment fragment;

    MatchItemClickListener(LoginFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

        ViewHolder holder = (ViewHolder) view.getTag();

        fragment.mAutoCompleteTextView.setText(holder.history.getUsername());
    }

}
