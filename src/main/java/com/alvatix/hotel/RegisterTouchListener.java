/*
 * Consumes every touch on the view it is attached to, so that view's own touch handling, such as
 * click detection, never runs.
 */
package com.alvatix.hotel;

import android.view.MotionEvent;
import android.view.View;

final class RegisterTouchListener implements View.OnTouchListener {
    final RegisterActivity activity;

    RegisterTouchListener(RegisterActivity a) {
        activity = a;
    }

    // consumes every touch event
    @Override
    public final boolean onTouch(View v, MotionEvent event) {
        return true;
    }

}
