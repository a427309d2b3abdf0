/*
 * Keeps the registration step indicator in sync with the ViewPager. It passes each selected page
 * index to mScheduleView.setStep and ignores scroll events.
 */
package com.alvatix.hotel;

import android.support.v4.view.ViewPager;

final class RegisterPageChangeListener implements ViewPager.OnPageChangeListener {
    final RegisterActivity activity;

    RegisterPageChangeListener(RegisterActivity a) {
        activity = a;
    }

    @Override
    public final void onPageScrollStateChanged(int state) {
    }

    @Override
    public final void onPageScrolled(int position, float positionOffset,
            int positionOffsetPixels) {
    }

    @Override
    public final void onPageSelected(int position) {
        activity.mScheduleView.setStep(position);
    }

}
