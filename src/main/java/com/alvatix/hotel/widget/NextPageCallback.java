/*
 * Success path of a further-page request; the checks run in order, so a null or other result never
 * reaches the cast.
 */
package com.alvatix.hotel.widget;

import com.alvatix.hotel.db.model.DeallistResponse;
import com.alvatix.hotel.https.DeallistResponseParser;

/**
 * handles pages from loadNextPage and appends them; an empty or other response leaves the list as
 * it is
 */
final class NextPageCallback extends DeallistResponseParser {
	final DealListView owner;
	NextPageCallback(DealListView owner) {
		this.owner = owner;
	}

	
	@Override
	public final void onSuccess(Object data) {
		// The size check needs getmDealList() to be non-null for every DeallistResponse passed in.
		if (data != null && data instanceof DeallistResponse &&((DeallistResponse) data).getmDealList().size() > 0) {
	    	owner.adapter.addItems(((DeallistResponse) data).getmDealList());
			// dealItems stays the adapter's whole list, not just this page.
			owner.dealItems = owner.adapter.getItems();
	        // The redraw comes after addItems so the new rows appear.
	        owner.adapter.notifyDataSetChanged();
		}
	}
}
