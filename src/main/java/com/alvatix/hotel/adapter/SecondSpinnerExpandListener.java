/*
 * Expand counterpart of SecondSpinnerCollapseListener. It only shows the mask and swaps the arrow
 * icon and changes no visibility at the end, so the panel and mask remain shown.
 */
package com.alvatix.hotel.adapter;

import android.view.View;
import android.view.animation.Animation;

import com.alvatix.hotel.R;

/**
 * The arrow shows iconOpen while the panel slides in and iconClosed once it is in place. The mask
 * shown at the start stays up until the panel collapses.
 */
final class SecondSpinnerExpandListener implements Animation.AnimationListener {

	final SecondSpinnerAdapter adapter;

	SecondSpinnerExpandListener(SecondSpinnerAdapter adapter) {
		this.adapter = adapter;
	}

	@Override
	public void onAnimationEnd(Animation animation) {

		// This is the same iconClosed that SecondSpinnerCollapseListener sets at its start, so the
		// arrow keeps it through a later collapse.
		adapter.arrowView.setImageDrawable(adapter.iconClosed);

	}

	@Override
	public void onAnimationRepeat(Animation animation) {

	}

	@Override
	public void onAnimationStart(Animation animation) {

		adapter.parentView.findViewById(R.id.full_mask).setVisibility(
				View.VISIBLE);

		adapter.arrowView.setImageDrawable(this.adapter.iconOpen);

	}
}
