/*
 * Listens to the slide-out of R.id.full that FirstSpinnerAdapter.selectItem starts. When the slide
 * starts it shows full_mask and sets the area_filter_arrow image. When it ends it sets both full
 * and full_mask to GONE. It works only through the adapter's public parentView, arrowView and icon
 * fields.
 */
package com.alvatix.hotel.adapter;

import android.view.View;
import android.view.animation.Animation;
import android.widget.ImageView;

import com.alvatix.hotel.R;

final class FirstSpinnerAnimationListener implements Animation.AnimationListener {
	
	final FirstSpinnerAdapter adapter;
	

	  FirstSpinnerAnimationListener(FirstSpinnerAdapter adapter)
	  {
	    this.adapter = adapter;
	  }

    public void onAnimationEnd(Animation animation)
    {
      // GONE takes the panel and mask out of layout once the slide ends. Without this, the panel
      // would return to its original position after the animation.
      this.adapter.parentView.findViewById(R.id.full).setVisibility(View.GONE);
      this.adapter.parentView.findViewById(R.id.full_mask).setVisibility(View.GONE);
    }

    public void onAnimationRepeat(Animation animation)
    {
    }

    public void onAnimationStart(Animation animation)
    {
      this.adapter.parentView.findViewById(R.id.full_mask).setVisibility(View.VISIBLE);
      this.adapter.arrowView = ((ImageView)this.adapter.parentView.findViewById(R.id.area_filter_arrow));
      // Here iconOpen is menu_rightarrow_up, which SecondSpinnerAdapter calls iconClosed, so both
      // collapse paths show the same arrow.
      this.adapter.arrowView.setImageDrawable(this.adapter.iconOpen);

    }
}
