/*
 * Shows or hides the floating buy view of HotelDetailFragment as the detail view scrolls.
 */
package com.alvatix.hotel.fragment;

import android.view.View;

import com.alvatix.hotel.widget.ScrollListener;

/**
 * 滚动详情时Buy隐藏显示
 */
final class HotelDetailScrollListener implements ScrollListener {
    final HotelDetailFragment fragment;

    HotelDetailScrollListener(HotelDetailFragment fragment1) {
        super();
        fragment = fragment1;
    }

    @Override
    public final void onScrolled(View view) {
            if (fragment.mImgView != null && fragment.mFloatBuyView != null) {
                // The float stays hidden while the image's bottom edge is at or below the scroll
                // offset: bottom 300 with scrollY 250 hides it, and scrollY 301 shows it.
                if (fragment.mImgView.getBottom() >= view.getScrollY()) {
                    fragment.mFloatBuyView.setVisibility(View.GONE);
                } else {
                    fragment.mFloatBuyView.setVisibility(View.VISIBLE);
                }
            }
    }
}
