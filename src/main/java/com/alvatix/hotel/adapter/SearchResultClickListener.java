/*
 * Handles a tap on the search results' header. At filter index 1 it clears the deal ids, then
 * calls initView and loadIfEmpty in that order; other indices do nothing.
 */
package com.alvatix.hotel.adapter;

import android.view.View;

import com.alvatix.hotel.widget.DealListView;

final class SearchResultClickListener implements View.OnClickListener {

	final SearchResultAdapter adapter;
	
	SearchResultClickListener(SearchResultAdapter adapter) {
		this.adapter = adapter;
	}

	@Override
	public final void onClick(View view) {
		if (adapter.selectionWidget != null
				&& adapter.selectionWidget.getFilterIndex() == 1) {
			DealListView deal = adapter.selectionWidget;
			deal.clearDealIds();
			deal.initView();
			deal.loadIfEmpty();

		}
	}
}
