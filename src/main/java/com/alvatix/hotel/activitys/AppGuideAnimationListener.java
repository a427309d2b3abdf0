/*
 * Hands the end of the guide animation to the guide activity's redirectTo; start and repeat events
 * are ignored.
 */
package com.alvatix.hotel.activitys;

import android.view.animation.Animation;

final class AppGuideAnimationListener implements Animation.AnimationListener {

    final AppGuideActivity activity;

    AppGuideAnimationListener(AppGuideActivity appGuideActivity)
    {
        activity = appGuideActivity;
    }

    public final void onAnimationEnd(Animation animation)
    {
        // Runs on each end event the animation reports.
        activity.redirectTo();
    }

    public final void onAnimationRepeat(Animation animation)
    {
    }

    public final void onAnimationStart(Animation animation)
    {
    }
}
