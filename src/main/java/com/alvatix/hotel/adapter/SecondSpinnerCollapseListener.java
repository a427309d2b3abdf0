/*
 * Animation callbacks for the collapse started by SecondSpinnerArrowClickListener; they work on
 * views under adapter.parentView and on adapter.arrowView.
 */
package com.alvatix.hotel.adapter;

import android.view.View;
import android.view.animation.Animation;

import com.alvatix.hotel.R;

/**
 * The mask covers the screen while the panel slides out, and both are gone at the end.
 * SecondSpinnerAdapter makes the panel visible again before the next expand.
 */
final class SecondSpinnerCollapseListener implements Animation.AnimationListener {

	final SecondSpinnerAdapter adapter;

	SecondSpinnerCollapseListener(SecondSpinnerAdapter adapter) {
		this.adapter = adapter;
	}


	@Override
	public void onAnimationEnd(Animation animation) {

		// The translation is not kept after the animation ends, so without GONE the panel would
		// reappear in its old place.
		adapter.parentView.findViewById(R.id.full).setVisibility(View.GONE);
		adapter.parentView.findViewById(R.id.full_mask).setVisibility(
				View.GONE);

	}

	@Override
	public void onAnimationRepeat(Animation animation) {

	}

	@Override
	public void onAnimationStart(Animation animation) {

		adapter.parentView.findViewById(R.id.full_mask).setVisibility(
				View.VISIBLE);

		// The arrow shows iconClosed from the first frame of the slide.
		adapter.arrowView.setImageDrawable(adapter.iconClosed);

	}
}
