/*
 * Holds the row label so recycled views skip findViewById.
 */
package com.alvatix.hotel.adapter;

import android.widget.TextView;

final class FirstSpinnerViewHolder
{
	public TextView label;

	FirstSpinnerViewHolder()
	{
	}

}
