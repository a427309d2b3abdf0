package com.alvatix.hotel.adapter;

import android.view.View;
import android.widget.AdapterView;

/**
 * Handles clicks on R.id.spot_list2 rows. The list's adapter must be a ThirdSpinnerAdapter, or
 * the cast throws.
 */
final class SecondSpinnerItemClickListener implements AdapterView.OnItemClickListener {

	final SecondSpinnerAdapter adapter;

	SecondSpinnerItemClickListener(SecondSpinnerAdapter adapter) {
		this.adapter = adapter;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		((ThirdSpinnerAdapter) parent.getAdapter()).onSpotSelected(position);

	}

}
