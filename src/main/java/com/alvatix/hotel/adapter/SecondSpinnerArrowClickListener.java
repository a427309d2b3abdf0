/*
 * Starts the collapse of the adapter's R.id.full panel on click. It builds a collapse listener and
 * a translate animation and runs it on the panel found under adapter.parentView.
 */
package com.alvatix.hotel.adapter;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;

import com.alvatix.hotel.R;

/**
 * Back button of the R.id.full panel. It slides the panel one own width to the right over 300 ms,
 * and SecondSpinnerCollapseListener hides it at the end.
 */
final class SecondSpinnerArrowClickListener implements View.OnClickListener {
  final SecondSpinnerAdapter adapter;
  
  SecondSpinnerArrowClickListener(SecondSpinnerAdapter adapter)
  {
    this.adapter = adapter;
  }

	@Override
	public void onClick(View v) {

		SecondSpinnerCollapseListener listener = new SecondSpinnerCollapseListener(
				this.adapter);

		// From-X 0 to to-X 1.0, relative to the view itself, moves the panel out by its own width,
		// and Y stays at 0; for example, a 400 px wide panel ends 400 px to the right.
		TranslateAnimation animation = new TranslateAnimation(
				Animation.RELATIVE_TO_SELF, 0.0F, Animation.RELATIVE_TO_SELF,
				1.0F, Animation.RELATIVE_TO_SELF, 0.0F,
				Animation.RELATIVE_TO_SELF, 0.0F);

		// The listener is attached before startAnimation so that its onAnimationStart fires.
		animation.setAnimationListener(listener);
		animation.setDuration(300);
		this.adapter.parentView.findViewById(R.id.full).startAnimation(
				animation);

	}

}
