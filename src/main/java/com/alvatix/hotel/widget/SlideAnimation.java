/*
 * Shows or hides a view in a LinearLayout by animating its bottom margin over 50 ms. A margin of 0
 * slides to minus the view's height to hide it; any other margin slides back to 0 to show it.
 */
package com.alvatix.hotel.widget;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.Transformation;
import android.widget.LinearLayout;

public final class SlideAnimation extends Animation {
   
    private View view = null;
    private LinearLayout.LayoutParams params = null;
 
    private int startMargin = 0; 
    private int targetMargin = 0; 
     
    public SlideAnimation(View view) {    
        this.setDuration(50);
        this.view = view;
        params = (LinearLayout.LayoutParams)this.view.getLayoutParams();
        this.startMargin = params.bottomMargin;
        
        // Example: a view 120 px high with margin 0 slides from 0 to -120. getHeight is 0 before
        // layout, which would make the target 0 as well, so the view must already be laid out.
        this.targetMargin = (startMargin==0) ? 0 - view.getHeight() : 0;
        // Made visible first so that a GONE view can be seen while it slides in.
        view.setVisibility(View.VISIBLE);
    }
     
    @Override
    protected void applyTransformation(float interpolatedTime, Transformation t) {
        super.applyTransformation(interpolatedTime, t);
        
        if (interpolatedTime < 1.0f) {
            // Linear step: at interpolatedTime 0.5 going from 0 to -120, the margin is -60.
            params.bottomMargin = startMargin + (int)((targetMargin - startMargin)*interpolatedTime);
            view.requestLayout();
        } else {
            params.bottomMargin = targetMargin;
            view.requestLayout();
            // Only the hiding direction ends with GONE, so the hidden view stops taking space.
            if (targetMargin!=0) {
                view.setVisibility(View.GONE);
            }
        }
    }
}
