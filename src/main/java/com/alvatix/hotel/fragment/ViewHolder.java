/*
 * Caches one history row's username view, delete area and bound entry for UserHistoryAdapter.
 */
package com.alvatix.hotel.fragment;

import android.widget.LinearLayout;
import android.widget.TextView;

import com.alvatix.hotel.db.model.UserHistory;

/**
 * Viewholder
 */
final class ViewHolder {
    TextView usernameView;

    LinearLayout deleteLayout;

    UserHistory history;
}
