/*
 * Passes a tapped position in the nearby list to FirstSpinnerAdapter.selectItem; unlike the area
 * list, this listener itself neither logs an analytics event nor dismisses the popup.
 */
package com.alvatix.hotel.widget;

import android.view.View;
import android.widget.AdapterView;

import com.alvatix.hotel.adapter.FirstSpinnerAdapter;

final class SpinnerItemClickListener implements AdapterView.OnItemClickListener
{

	final SpinnerPopup owner;
	
    SpinnerItemClickListener(SpinnerPopup popup)
    {
      owner = popup;
    }

    @Override
    public final void onItemClick(AdapterView<?> parent, View view, int position, long id)
    {
        ((FirstSpinnerAdapter)parent.getAdapter()).selectItem(position);
    }
}
