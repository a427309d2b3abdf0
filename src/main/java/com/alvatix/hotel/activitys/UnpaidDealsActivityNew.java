/*
 * A list of the user's unpaid orders in a pull-to-refresh list whose loading and selection are
 * handled by UnpaidDealsController. The screen needs a logged-in user: without one it opens
 * LoginActivity and starts the controller only once a user exists. mIsEditable selects between
 * browse mode and edit mode, and refreshActionBar changes the custom action-bar title, buttons and
 * pull mode to match. doDelete asks for confirmation before the confirm listener acts on the
 * controller's selected ids.
 */
package com.alvatix.hotel.activitys;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;

import com.actionbarsherlock.view.MenuItem;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.alvatix.hotel.LoginActivity;
import com.alvatix.hotel.R;
import com.alvatix.hotel.UMengSherlockFragmentActivity;
import com.alvatix.hotel.model.UserModel;
import com.alvatix.hotel.util.Formats;
import com.alvatix.hotel.util.ToastHelper;
import com.alvatix.hotel.widget.EmptyView;
import com.alvatix.hotel.widget.UnpaidDealsController;

public class UnpaidDealsActivityNew extends UMengSherlockFragmentActivity {
	/**
	 * Request codes: onActivityResult starts the controller after login (1) and resets it after a
	 * detail screen (2).
	 */
	public static final int REQUEST_CODE_LOGIN = 1;
	public static final int REQUEST_CODE_DETAIL = 2;

	private PullToRefreshListView mPullToRefreshListView;
	private ListView mListView;
	TextView mSelectedCount;

	private TextView mBarTitle;
	private ImageButton mDeleteButton;
	private ImageButton mCancelDeleteButton;

	UnpaidDealsController mController;
	/**
	 * Edit-mode flag read by refreshActionBar and onBackPressed.
	 */
	boolean mIsEditable;

	/**
	 * Shows no dialog when nothing is selected. The dialog cannot be dismissed by touching outside
	 * it but can be cancelled with back.
	 */
	final void doDelete() {
		if (mController.getSelectedIds().size() != 0) {

			AlertDialog ad = new AlertDialog.Builder(this)
					.setTitle(R.string.title_warning)
					.setMessage(R.string.order_delete_confirm)
					.setPositiveButton(R.string.order_delete_ok,
							new UnpaidDealsConfirmListener(this))
					.setNegativeButton(R.string.btn_cancel,
							new UnpaidDealsCancelListener(this)).setCancelable(true).create();
			ad.setCanceledOnTouchOutside(false);
			ad.show();
		}
	}

	/**
	 * Edit mode hides the home icon and shows the cancel, delete and count views, and disables
	 * pulling so a refresh can't run mid-edit. Browse mode makes the cancel button GONE, freeing
	 * its space, and the delete button and count INVISIBLE, keeping their layout slots.
	 */
	final void refreshActionBar() {
		if (mIsEditable) {
			getSupportActionBar().setDisplayShowHomeEnabled(false);
			getSupportActionBar().setDisplayHomeAsUpEnabled(false);
			mBarTitle.setText(R.string.title_unpaid_edit);
			mCancelDeleteButton.setVisibility(View.VISIBLE);
			mDeleteButton.setVisibility(View.VISIBLE);
			mSelectedCount.setVisibility(View.VISIBLE);
			mPullToRefreshListView.setMode(PullToRefreshBase.Mode.DISABLED);
		} else {
			getSupportActionBar().setDisplayShowHomeEnabled(true);
			getSupportActionBar().setDisplayHomeAsUpEnabled(true);
			mBarTitle.setText(R.string.title_unpaid);
			mCancelDeleteButton.setVisibility(View.GONE);
			mDeleteButton.setVisibility(View.INVISIBLE);
			mSelectedCount.setVisibility(View.INVISIBLE);
			mPullToRefreshListView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
		}
	}

	/**
	 * Assigns the title, count and button views that refreshActionBar uses, so it must run before
	 * that method; onCreate calls it right after setContentView.
	 */
	private void setactionbar() {
		getSupportActionBar().setIcon(R.drawable.ic_launcher);
		getSupportActionBar().setDisplayShowTitleEnabled(false);
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		getSupportActionBar().setDisplayShowCustomEnabled(true);
		View close_item_layout = LayoutInflater.from(this).inflate(
				R.layout.uo_actionbar, null);
		getSupportActionBar().setCustomView(close_item_layout);
		mBarTitle = (TextView) close_item_layout
				.findViewById(R.id.mTextViewTitle);
		mBarTitle.setText(R.string.title_unpaid);
		mSelectedCount = (TextView) close_item_layout
				.findViewById(R.id.mSelectedCount);
		mCancelDeleteButton = (ImageButton) close_item_layout
				.findViewById(R.id.mCancelDeleteButton);
		mDeleteButton = (ImageButton) close_item_layout
				.findViewById(R.id.mDeleteButton);
		mCancelDeleteButton.setOnClickListener(new UnpaidDealsEditDoneListener(this));
		mDeleteButton.setOnClickListener(new UnpaidDealsDeleteListener(this));
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// The result code is ignored; the login outcome is read from UserModel, and the screen
		// closes if there is still no user.
		if (requestCode == REQUEST_CODE_LOGIN) {
			if (UserModel.getInstance().hasUser()) {
				mController.start();
			} else {
				finish();
			}
		} else if (requestCode == REQUEST_CODE_DETAIL) {
			// Any return from a detail screen resets the controller, whatever the result.
			mController.reset();
		} else {
			super.onActivityResult(requestCode, resultCode, data);
		}
	}

	@Override
	public void onBackPressed() {
		// In edit mode, back only leaves edit mode and clears the selection; a second press closes
		// the screen.
		if (mIsEditable) {
			mIsEditable = false;
			mController.clearSelection();
			refreshActionBar();
		} else {
			super.onBackPressed();
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.uo_list);
		setactionbar();

		mPullToRefreshListView = (PullToRefreshListView) findViewById(R.id.mPullToRefreshListView);
		mListView = mPullToRefreshListView.getRefreshableView();

		Formats.configurePullToRefresh(mPullToRefreshListView);

		EmptyView emptyView = new EmptyView(this);
		emptyView.setMessageRes(R.string.order_empty_unpaid);
		mPullToRefreshListView.setEmptyView(emptyView);
		mController = new UnpaidDealsController(this, mPullToRefreshListView);
		mPullToRefreshListView.setOnItemClickListener(new UnpaidDealsItemClickListener(this));
		// The long-click listener is registered on the inner ListView returned by
		// getRefreshableView rather than on the pull-to-refresh wrapper.
		mPullToRefreshListView.getRefreshableView().setOnItemLongClickListener(new UnpaidDealsItemLongClickListener(this));
		mPullToRefreshListView.setOnRefreshListener(new UnpaidDealsRefreshListener(this));

		// Without a user, a toast is shown and login is started for a result; the controller
		// starts only from onActivityResult.
		if (!UserModel.getInstance().hasUser()) {
			ToastHelper.getInstance(this).showMessage(R.string.access_not_login);
			Intent intent = new Intent(this, LoginActivity.class);
			startActivityForResult(intent, REQUEST_CODE_LOGIN);
		} else {
			mController.start();
		}

	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		boolean flag = false;

		switch (item.getItemId()) {
		case android.R.id.home:
			finish();
			flag = true;
			break;
		}

		return flag;
	}
}
