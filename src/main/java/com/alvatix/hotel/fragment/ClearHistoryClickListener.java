/*
 * Clears the stored login histories through the login fragment's DAO, empties its match list and
 * refreshes the fragment's adapter when the delete area is clicked.
 */
package com.alvatix.hotel.fragment;

import android.view.View;
import android.view.View.OnClickListener;

/**
 * 清空历史
 */
final class ClearHistoryClickListener implements OnClickListener {
    final UserHistoryAdapter adapter;

    ClearHistoryClickListener(UserHistoryAdapter userHistoryAdapter) {
        super();
        adapter = userHistoryAdapter;
    }

    @Override
    public final void onClick(View view) {
        adapter.fragment.userHistoryDao.clearHistories();
        adapter.fragment.matchList.clear();
        adapter.fragment.mAdapter.notifyDataSetChanged();
    }
}
