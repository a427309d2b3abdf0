/*
 * Provides the shared deal list screen. onCreateView inflates a pull-to-refresh list, and
 * onActivityCreated wraps dealList in a MyDealsAdapter built with the current type and wires the
 * refresh and last-item listeners. With a logged-in user it shows stored deals through
 * LoadLocalData, then requests the first page through myDeals. Otherwise it starts LoginActivity;
 * when that returns, it either repeats both steps or closes the activity. Subclasses set type in
 * their constructors and override LoadLocalData and myDeals, which do nothing here.
 */
package com.alvatix.hotel.fragment;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.actionbarsherlock.app.SherlockFragment;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.alvatix.hotel.LoginActivity;
import com.alvatix.hotel.R;
import com.alvatix.hotel.adapter.MyDealsAdapter;
import com.alvatix.hotel.dao.impl.MyDealsDao;
import com.alvatix.hotel.db.model.MyDeals;
import com.alvatix.hotel.https.HttpRequestBase;
import com.alvatix.hotel.model.UserModel;
import com.alvatix.hotel.util.Formats;
import com.alvatix.hotel.util.ToastHelper;
import com.alvatix.hotel.widget.EmptyView;

import java.util.ArrayList;
import java.util.List;

@SuppressLint("ValidFragment")
public class MyDeals_BaseListFragment extends SherlockFragment {
	public static final int REQUEST_CODE_DO_LOGIN = 1;
	public static final int DEALS_TYPE_REFUND = 2;
	public static final int DEALS_TYPE_All = 3;
	public static final int DEALS_TYPE_UNUSE = 4;
	static final int REQUEST_DATA_START = 0;

	/**
	 * Page size for each request; loadMoreDeal also uses it to tell whether the last page came
	 * back full.
	 */
	static final int REQUEST_DATA_LIMIT = 20;
	public String TAG = "MyDeals_BaseListFragment";
	private EmptyView emptyView;
	/**
	 * Holds only the latest request, because each myDeals call replaces it; onDestroy passes it to
	 * init.
	 */
	protected HttpRequestBase myDealsRequest;
	private View rootView;
	public int type;
	ProgressDialog mProgressDialog;
	List<MyDeals> dealList = new ArrayList<MyDeals>();
	public MyDealsAdapter mAdapter;

	ListView mListView;
	PullToRefreshListView mPullToRefreshListView;

	MyDealsDao mMyDealsDao;
	@Override
	public void onDestroy() {
		super.onDestroy();
		if (myDealsRequest != null) {
			myDealsRequest.init(getActivity());
		}
	}

	protected void myDeals(int start, int limit, boolean showDialog,
			boolean cache) {
		return;
	};

	protected void LoadLocalData() {

	}

	public MyDeals_BaseListFragment() {
		// Subclass constructors reach this through super() and then overwrite type, which must be
		// settled before onActivityCreated gives it to the adapter.
		this(DEALS_TYPE_UNUSE);
	}

	public MyDeals_BaseListFragment(int type) {
		this.type = type;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);

		// mPullToRefreshListView was set in onCreateView, which the fragment lifecycle runs before
		// this callback.
		mAdapter = new MyDealsAdapter(getActivity(), dealList, this, type);
		mPullToRefreshListView.setAdapter(mAdapter);
		mPullToRefreshListView.setOnRefreshListener(new MyDealsRefreshListener(this));
		mPullToRefreshListView.setOnLastItemVisibleListener(new LoadMoreRefreshListener(this));
		if (UserModel.getInstance().hasUser()) {
			LoadLocalData();
			// Stored deals go in first, then page one is requested: offset 0, 20 deals, with
			// showDialog and cache both true.
			myDeals(REQUEST_DATA_START, REQUEST_DATA_LIMIT, true, true);

		} else {
			ToastHelper.getInstance(getActivity()).showMessage(R.string.please_login);
			Intent intent = new Intent(getActivity(), LoginActivity.class);
			startActivityForResult(intent, REQUEST_CODE_DO_LOGIN);
		}
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {

		switch (requestCode) {
		case REQUEST_CODE_DO_LOGIN:
			// leave the screen if the user did not log in
			if (UserModel.getInstance().hasUser()) {
				LoadLocalData();
				myDeals(REQUEST_DATA_START, REQUEST_DATA_LIMIT, true, true);
			} else {
				getActivity().finish();
			}
			break;

		default:
			break;
		}

	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		rootView = inflater.inflate(R.layout.mydeals_second_list_fragment, container, false);
		mPullToRefreshListView = (PullToRefreshListView) rootView.findViewById(R.id.dealslist);
		mListView = mPullToRefreshListView.getRefreshableView();
		Formats.configurePullToRefresh(mPullToRefreshListView);
		return rootView;
	}

	@Override
	public void onResume() {
		super.onResume();
	}

	// only ask for the next page when the last one came back full
	protected void loadMoreDeal() {
		// With 40 deals this asks for 20 more from offset 40; with 37 nothing is sent. An empty
		// list also passes and asks from offset 0.
		if (dealList.size() % REQUEST_DATA_LIMIT == 0) {
			myDeals(dealList.size(), REQUEST_DATA_LIMIT, false, false);
		}
	};

	protected void loadData() {
		if (dealList.size() == 0) {
			mPullToRefreshListView = (PullToRefreshListView) rootView.findViewById(R.id.dealslist);
			myDeals(REQUEST_DATA_START, REQUEST_DATA_LIMIT, true, true);
		}
	};

	protected void clear() {
		dealList.clear();
		mAdapter.notifyDataSetChanged();
	};

	 /**
	  * Creates the empty view once and reuses it; for DEALS_TYPE_UNUSE a fixed message replaces
	  * resid. Once deals exist, the view is removed if it was ever made.
	  */
	 protected void setEmpty(int resid) {
	        if (dealList.size() == 0) {
	            if (emptyView == null) {
	                emptyView = new EmptyView(getActivity());
	            }
	            if (type==DEALS_TYPE_UNUSE) {
					emptyView.setMessageRes(R.string.emptyview_message_unuse_coupons);		
				} else {
	            emptyView.setMessageRes(resid);
				}
	            mPullToRefreshListView.setEmptyView(emptyView);
	        } else {
	            if (emptyView != null) {
	                mPullToRefreshListView.removeView(emptyView);
	            }
	        }
	    };
}
