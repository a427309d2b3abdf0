/*
 * Adapts login history entries for an autocomplete field of LoginFragment. getView shows each
 * username and, on the last row only, a delete area that clears all history. getFilter hands out
 * one lazily created UserHistoryFilter, which refills the fragment's matchList.
 */
package com.alvatix.hotel.fragment;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alvatix.hotel.R;
import com.alvatix.hotel.db.model.UserHistory;

import java.util.List;

/**
 * 用户登录历史Adapter
 */
final class UserHistoryAdapter extends ArrayAdapter<UserHistory> implements Filterable {
    final LoginFragment fragment;
    private Filter filter;
    
    private Context context;

    public UserHistoryAdapter(LoginFragment loginFragment, Context context, List list) {
        super(context, R.layout.item_autocomplete_textview, list);
        fragment = loginFragment;
        this.context = context;
    }

    @Override
    public final Filter getFilter() {
            // Created once and then reused, so every filter pass goes through the same
            // UserHistoryFilter.
            if (filter == null) {
                filter = new UserHistoryFilter(this);
            }
            return filter;
    }

    @Override
    public final View getView(int position, View view, ViewGroup viewGroup) {
        ViewHolder viewHolder;
        // Recycled rows reuse the ViewHolder stored in their tag, so findViewById runs only when a
        // row is first inflated.
        if (view == null) {
            LayoutInflater layoutInflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // Inflated without a parent, so layout params from the item layout's root are not
            // applied.
            view = layoutInflater.inflate(R.layout.item_autocomplete_textview, null);
            
            viewHolder = new ViewHolder();
            viewHolder.usernameView = (TextView) view.findViewById(R.id.item_username);
            viewHolder.deleteLayout = (LinearLayout) view.findViewById(R.id.item_delete_layout);
            
            view.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) view.getTag();
        }
        UserHistory mUserHistory = getItem(position);
        viewHolder.usernameView.setText(mUserHistory.getUsername());
        // The holder records the entry currently bound to this row.
        viewHolder.history = mUserHistory;
        
        // Only the last row shows the delete area; with 3 entries that is position 2. A recycled
        // view bound elsewhere may still have the area visible, so other rows hide it again. A new
        // listener is attached each time the last row is bound.
        if (position == getCount() - 1) {
            viewHolder.deleteLayout.setVisibility(View.VISIBLE);
            viewHolder.deleteLayout.setOnClickListener(new ClearHistoryClickListener(this));
        } else {
            viewHolder.deleteLayout.setVisibility(View.GONE);
        }
        
        return view;
    }
}
