/*
 * An ExpandableListView that pins the header of the group at its top edge. It registers itself as
 * its own scroll listener. On each scroll it finds the row under the top-left corner and maps it
 * to a group. When that group changes, it swaps a newly built group view into the parent, which
 * must be a FrameLayout. resetStickyGroup makes the next scroll rebuild the header.
 */
package com.alvatix.hotel.widget.common;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ExpandableListView;
import android.widget.FrameLayout;

/**
 * 用于显示固定分组头
 */
public class NmExpandableListView extends ExpandableListView implements AbsListView.OnScrollListener {
    private int stickyGroup = -1;

    private View stickyHeader;

    public NmExpandableListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // If a caller sets another scroll listener, it replaces this one and the header stops
        // updating.
        super.setOnScrollListener(this);
    }

    public NmExpandableListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        super.setOnScrollListener(this);
    }

    public NmExpandableListView(Context context) {
        super(context);
        super.setOnScrollListener(this);
    }

    public final void resetStickyGroup() {
        stickyGroup = -1;
    }

    @Override
    public void onScroll(AbsListView view, final int first, final int visibleCount, final int total) {
        // -1 when no row lies under the top-left point, which leaves the header unchanged.
        int firstPosition = view.pointToPosition(0, 0);

        if (firstPosition != -1) {
            long packedPosition = ((NmExpandableListView) view).getExpandableListPosition(firstPosition);
            final int group = ExpandableListView.getPackedPositionGroup(packedPosition);
            if (stickyGroup != group) {
                final FrameLayout parent = (FrameLayout) getParent();
                if (stickyHeader != null) {
                    parent.removeView(stickyHeader);
                }

                // Built with a null convertView and parent and isExpanded true, so the header
                // always shows the expanded state.
                stickyHeader = getExpandableListAdapter().getGroupView(group, true, null, null);
                // A 30dp height, which is 60px at density 2.
                final int height = (int) (30 * getResources().getDisplayMetrics().density);
                final LayoutParams layoutParams = new AbsListView.LayoutParams(LayoutParams.MATCH_PARENT, height);
                // Added as the last child so it draws over the list.
                parent.addView(stickyHeader, parent.getChildCount(), layoutParams);
                
                stickyGroup = group;
            }
        }
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
    }
}
