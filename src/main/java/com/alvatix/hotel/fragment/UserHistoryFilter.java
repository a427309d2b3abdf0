/*
 * Filters LoginFragment's history list by username prefix into the fragment's matchList, which it
 * both fills and returns as its result; publishResults then refreshes the adapter.
 */
package com.alvatix.hotel.fragment;

import android.text.TextUtils;
import android.widget.Filter;

import com.alvatix.hotel.db.model.UserHistory;

/**
 * 用户登录历史Filter
 */
final class UserHistoryFilter extends Filter {
    final UserHistoryAdapter adapter;

    UserHistoryFilter(UserHistoryAdapter userHistoryAdapter) {
        super();
        adapter = userHistoryAdapter;
    }

    @Override
    protected final FilterResults performFiltering(CharSequence charSequence) {
        // The text is trimmed; null, empty or all-space input copies the whole list, so an empty
        // field suggests every stored username.
        String text = null;
        if (charSequence != null) {
            text = charSequence.toString().trim();
        }
        adapter.fragment.matchList.clear();

        if (TextUtils.isEmpty(text)) {
            adapter.fragment.matchList.addAll(adapter.fragment.list);
        } else {
            for (UserHistory userHistory : adapter.fragment.list) {
                // Matching is a case-sensitive prefix test: "al" matches "alice" but not "Alice"
                // or "sal".
                if (userHistory.getUsername().startsWith(text)) {
                    adapter.fragment.matchList.add(userHistory);
                }
            }
        }
        FilterResults filterResults = new FilterResults();
        filterResults.values = adapter.fragment.matchList;
        filterResults.count = adapter.fragment.matchList.size();
        return filterResults;
    }

    @Override
    protected final void publishResults(CharSequence charSequence, FilterResults filterResults) {
        // An empty result invalidates the data set instead of only notifying a change.
        if (filterResults.count > 0) {
            adapter.notifyDataSetChanged();
        } else {
            adapter.notifyDataSetInvalidated();
        }
    }
}
