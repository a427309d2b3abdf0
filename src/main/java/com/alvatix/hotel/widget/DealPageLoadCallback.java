/*
 * Handles the second step of the collection list: it parses a page of deals and writes it into the
 * owner's adapter. owner.offset tells the first page from later ones and counts the rows loaded so
 * far. It shares the owner's progress dialog with the id request.
 */
package com.alvatix.hotel.widget;

import android.app.ProgressDialog;

import com.alvatix.common.http.HttpException;
import com.alvatix.hotel.R;
import com.alvatix.hotel.db.model.DeallistResponse;
import com.alvatix.hotel.db.model.SearchDealItem;
import com.alvatix.hotel.https.DeallistResponseParser;
import com.alvatix.hotel.util.ToastHelper;

import java.util.List;

import org.json.JSONObject;

@SuppressWarnings("deprecation")
final class DealPageLoadCallback extends DeallistResponseParser {

	final CollectionListController owner;

	DealPageLoadCallback(CollectionListController owner) {
		this.owner = owner;
	}

	// 显示ProgressDialog
	@Override
	public final void showLoading() {
		// During a pull refresh the dialog is skipped; dismissLoading below ends that refresh.
		if (!owner.listView.isRefreshing()) {
			if (owner.progressDialog == null) {
				owner.progressDialog = new ProgressDialog(owner.context);
			}
			owner.progressDialog.setMessage(owner.context
					.getString(R.string.loading_hotel));
			owner.progressDialog.setTitle(R.string.app_name);
			owner.progressDialog.setCancelable(true);
			owner.progressDialog.setCanceledOnTouchOutside(false);
			if (!owner.progressDialog.isShowing()) {
				owner.progressDialog.show();
			}
		}

	}

	@Override
	public final void dismissLoading() {

		// Ending the refresh here covers the refresh that DealListLoadCallback leaves running when
		// it hands over to loadNextPage.
		if (owner.listView.isRefreshing()) {
			owner.listView.onRefreshComplete();
		}

		if (owner.progressDialog != null && owner.progressDialog.isShowing()) {
			owner.progressDialog.dismiss();
		}
	}

	@Override
	public final void onJsonResult(HttpException hte, JSONObject json) {
		// Failure only toasts, so the adapter and offset keep their values.
		ToastHelper.getInstance(owner.context).showMessage(hte.getMessage());
	}

	@Override
	public final void onSuccess(Object deallistResponse) {
		// Only a non-empty DeallistResponse adds rows. A null, an unexpected type or an empty list
		// clears the adapter on the first page and leaves the loaded rows on later pages.
		if (deallistResponse != null
				&& deallistResponse instanceof DeallistResponse
				&& ((DeallistResponse) deallistResponse).getmDealList().size() > 0) {
			List<SearchDealItem> deals = ((DeallistResponse) deallistResponse)
					.getmDealList();
			// An offset of 0 marks the first page, so setItems replaces the rows; later pages are
			// appended.
			if (owner.offset == 0) {
				owner.adapter.setItems(deals);
			} else {
				owner.adapter.addItems(deals);
			}
			// For example, a first page of 20 deals gives offset 20, and a next page of 15 gives
			// 35.
			owner.offset = owner.offset + deals.size();
		} else if (owner.offset == 0) {

			owner.adapter.clear();
		}

		// This runs in every case, including after clear, so the list redraws.
		owner.adapter.notifyDataSetChanged();
	}

}
