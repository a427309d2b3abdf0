package com.alvatix.hotel.adapter;

import android.view.View;
import android.widget.AdapterView;

/**
 * Handles clicks on R.id.spot_list rows. The list's adapter must be a SecondSpinnerAdapter, or the
 * cast throws.
 */
final class FirstSpinnerItemClickListener implements AdapterView.OnItemClickListener {
  final FirstSpinnerAdapter adapter;
  
  FirstSpinnerItemClickListener(FirstSpinnerAdapter adapter)
  {
    this.adapter = adapter;
  }

	@Override
	public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
		((SecondSpinnerAdapter) parent.getAdapter()).onItemSelected(position);

	}

}
