/*
 * Handles one deal-list request for MyDeals_AllDealsListFragment by reading and writing that
 * fragment's dialog, list view, deal list, adapter and DAO directly. onStart may show a progress
 * dialog. onJsonResult reports an error. onSuccess merges the parsed deals into the adapter and,
 * when replacing, stores them through the DAO. onFinish ends the pull-to-refresh animation,
 * dismisses the dialog and lets the fragment show its empty message.
 */
package com.alvatix.hotel.fragment;

import android.app.ProgressDialog;
import android.content.Intent;

import com.alvatix.common.http.HttpException;
import com.alvatix.hotel.LoginActivity;
import com.alvatix.hotel.R;
import com.alvatix.hotel.dao.impl.MyDealsDao;
import com.alvatix.hotel.https.MyDealsParser;
import com.alvatix.hotel.model.UserModel;
import com.alvatix.hotel.util.ToastHelper;

import java.sql.SQLException;
import java.util.List;

import org.json.JSONObject;

/**
 * 网络请求回调
 */
final class AllDealsRequestCallback extends MyDealsParser {
    final MyDeals_AllDealsListFragment fragment;
    private final boolean showProgress;
    /**
     * When true, the current dealList is emptied first and the new page is also written through
     * mMyDealsDao, so the page replaces the list instead of extending it.
     */
    private final boolean clearBeforeAdd;

    AllDealsRequestCallback(MyDeals_AllDealsListFragment myDeals_allDealsListFragment,
                                   boolean showProgress, boolean clearBeforeAdd) {
        super();
        fragment = myDeals_allDealsListFragment;
        this.showProgress = showProgress;
        this.clearBeforeAdd = clearBeforeAdd;
    }

    @Override
    public final void onStart() {
        // Returns without touching the dialog when progress is not wanted or a dialog is already
        // visible, so overlapping requests share one dialog; a dialog created once is reused
        // later.
        if (!showProgress || fragment.mProgressDialog != null && fragment.mProgressDialog.isShowing()) {
            return;
        } else if (fragment.mProgressDialog == null) {
            fragment.mProgressDialog = new ProgressDialog(fragment.getActivity());
        }
        
        fragment.mProgressDialog.setMessage(fragment.getActivity().getString(R.string.search_instore_loading));
        fragment.mProgressDialog.setTitle(R.string.load_data_title);
        fragment.mProgressDialog.setCancelable(true);
        fragment.mProgressDialog.setCanceledOnTouchOutside(false);
        fragment.mProgressDialog.show();
    }

    @Override
    public final void onJsonResult(HttpException httpException, JSONObject jsonobject) {
        // A code of 0 logs the user out and opens LoginActivity for a result under the base
        // fragment's login request code; every error still ends the refresh animation and toasts
        // the message.
        if (httpException.getCode() == 0) {
            UserModel.getInstance().logout();
            
            Intent mIntent = new Intent(fragment.getActivity(), LoginActivity.class);
            fragment.startActivityForResult(mIntent, MyDeals_BaseListFragment.REQUEST_CODE_DO_LOGIN);
        }
        fragment.mPullToRefreshListView.onRefreshComplete();
        ToastHelper.getInstance(fragment.getActivity()).showMessage(httpException.getMessage());
    }

    @Override
    public final void onSuccess(Object data) {
        List deals = (List)data;
        // A null or empty page returns early, leaving the shown list, the DAO copy and the adapter
        // as they were.
        if (deals == null || deals != null && deals.size() == 0) {
            return;
        }
        if (clearBeforeAdd) {
            if (fragment.dealList != null && fragment.dealList.size() > 0) {
                fragment.dealList.clear();
            }
            // The DAO is created lazily; if construction throws SQLException it stays null and
            // only the database write is skipped, while the list update below still runs.
            if (fragment.mMyDealsDao == null) {
                try {
                    fragment.mMyDealsDao = new MyDealsDao(fragment.getActivity());
                } catch (SQLException sqlexception) {
                    sqlexception.printStackTrace();
                }
            }
            if (fragment.mMyDealsDao != null) {
                fragment.mMyDealsDao.replaceDealsTypeThree(deals);
            }
        }
        // Appends after the optional clear, so with clearBeforeAdd false a page of 5 deals on top
        // of 10 shown leaves 15 in the adapter.
        fragment.dealList.addAll(deals);
        fragment.mAdapter.setDeals(fragment.dealList);
        fragment.mAdapter.notifyDataSetChanged();
    }

    @Override
    public final void onFinish() {
            fragment.mPullToRefreshListView.onRefreshComplete();
        if (fragment.mProgressDialog != null && fragment.mProgressDialog.isShowing()) {
            fragment.mProgressDialog.dismiss();
        }
        // setEmpty runs after every request, successful or not, with the all-deals empty message.
        fragment.setEmpty(R.string.all_deals_empty_msg);
    }
}
