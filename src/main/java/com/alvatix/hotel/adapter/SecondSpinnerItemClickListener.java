package com.alvatix.hotel.adapter;

import android.view.View;
import android.widget.AdapterView;

/**
 * Handles clicks on R.id.spot_list2 rows. The list's adapter must be a SecondSpinnerAdapter, or
 * the cast throws.
 */
final class SecondSpinnerItemClickListener implements AdapterView.OnItemClickListener {

	final ThirdSpinnerAdapter adapter;

	SecondSpinnerItemClickListener(ThirdSpinnerAdapter adapter) {
		this.adapter = adapter;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		((SecondSpinnerAdapter) parent.getAdapter()).onSpotSelected(position);

	}

}
