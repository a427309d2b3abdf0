/*
 * Shows the user's collected deals in a pull-to-refresh list driven by CollectionListController,
 * which holds the list and the selected ids. The listeners wired here call back into this
 * activity. mIsEditing switches between browse and edit mode, refreshActionBar redraws the custom
 * action bar for that mode, and doDelete asks before removing the selection. The login and detail
 * screens are started for a result, and returning from either one reloads the list or closes the
 * screen.
 */
package com.alvatix.hotel;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.actionbarsherlock.view.MenuItem;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.alvatix.hotel.model.UserModel;
import com.alvatix.hotel.util.Formats;
import com.alvatix.hotel.util.ToastHelper;
import com.alvatix.hotel.widget.CollectionListController;
import com.alvatix.hotel.widget.EmptyView;

/**
 * 我的收藏: the deals the user collected. A long press enters edit mode, where taps select deals
 * and delete removes them after a confirmation; Done or Back leaves edit mode.
 */
public class CollectionActivity extends UMengSherlockFragmentActivity {
	public static final int REQUEST_CODE_LOGIN = 1;
	public static final int REQUEST_CODE_DETAIL = 2;

	private PullToRefreshListView mPullToRefreshListView;
	/**
	 * Package-visible, like mController and mIsEditing, so the listener classes can read and
	 * change it.
	 */
	TextView mSelectedCount;

	private TextView mBarTitle;
	private View mDeleteButton;
	private View mDoneButton;

	CollectionListController mController;
	/**
	 * Every change must be followed by refreshActionBar, or the bar keeps showing the old mode.
	 */
	boolean mIsEditing;

	/**
	 * Asks before deleting; nothing happens when no deal is selected.
	 */
	final void doDelete() {
		// The dialog cannot be dismissed by touching outside it, though Back still cancels it. The
		// delete itself happens in DeleteConfirmListener.
		if (mController.getSelectedIds().size() > 0) {
			AlertDialog ad = new AlertDialog.Builder(this)
					.setTitle(R.string.dialog_title_note)
					.setMessage(R.string.collection_delete_confirm)
					.setPositiveButton(R.string.collection_delete,
							new DeleteConfirmListener(this))
					.setNegativeButton(R.string.dialog_btn_cancel,
							new DeleteCancelListener(this)).setCancelable(true).create();
			ad.setCanceledOnTouchOutside(false);
			ad.show();
		}
	}

	/**
	 * Edit mode hides home and up, shows the count, done and delete, and stops pull to refresh.
	 */
	final void refreshActionBar() {
		if (mIsEditing) {
			getSupportActionBar().setDisplayShowHomeEnabled(false);
			getSupportActionBar().setDisplayHomeAsUpEnabled(false);
			mBarTitle.setText(R.string.collection_edit_title);
			// The count is read when this runs, so a listener that changes the selection has to
			// call refreshActionBar again to update it.
			mSelectedCount.setText(String.valueOf(mController.getSelectedIds().size()));
			mDoneButton.setVisibility(View.VISIBLE);
			mDeleteButton.setVisibility(View.VISIBLE);
			mSelectedCount.setVisibility(View.VISIBLE);
			// Pull to refresh is off while editing, so no reload can replace the list while deals
			// are being selected.
			mPullToRefreshListView.setMode(PullToRefreshBase.Mode.DISABLED);
		} else {
			getSupportActionBar().setDisplayShowHomeEnabled(true);
			getSupportActionBar().setDisplayHomeAsUpEnabled(true);
			mBarTitle.setText(R.string.collection_title);
			mDoneButton.setVisibility(View.GONE);
			// Delete and the count become INVISIBLE and keep their space in the bar, while Done
			// becomes GONE.
			mDeleteButton.setVisibility(View.INVISIBLE);
			mSelectedCount.setVisibility(View.INVISIBLE);
			mPullToRefreshListView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
		}
	}

	/**
	 * Must run before refreshActionBar, which uses the title, count and button views found here.
	 */
	private void setactionbar() {
		getSupportActionBar().setIcon(R.drawable.ic_launcher);
		getSupportActionBar().setDisplayShowTitleEnabled(false);
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		getSupportActionBar().setDisplayShowCustomEnabled(true);
		View bar = LayoutInflater.from(this).inflate(R.layout.collection_actionbar, null);
		getSupportActionBar().setCustomView(bar);
		mBarTitle = (TextView) bar.findViewById(R.id.collection_title);
		mBarTitle.setText(R.string.collection_title);
		mSelectedCount = (TextView) bar.findViewById(R.id.txt_selected_count);
		mDoneButton = bar.findViewById(R.id.btn_cancel_delete);
		mDeleteButton = bar.findViewById(R.id.btn_delete);
		mDoneButton.setOnClickListener(new CollectionDoneClickListener(this));
		mDeleteButton.setOnClickListener(new DeleteListener(this));
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Still signed out after the login screen: the screen closes. A return from a detail
		// reloads, since the deal may have been removed there.
		if (requestCode == REQUEST_CODE_LOGIN) {
			if (UserModel.getInstance().hasUser()) {
				mController.reset();
			} else {
				finish();
			}
		} else if (requestCode == REQUEST_CODE_DETAIL) {
			mController.reset();
		} else {
			super.onActivityResult(requestCode, resultCode, data);
		}
	}

	@Override
	public void onBackPressed() {
		if (mIsEditing) {
			// Back first leaves edit mode and drops the selection; only a second Back closes the
			// screen.
			mIsEditing = false;
			mController.clearSelection();
			refreshActionBar();
		} else {
			super.onBackPressed();
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.collection_list);
		mPullToRefreshListView = (PullToRefreshListView) findViewById(R.id.collection_list);
		// Order matters: the action bar views must exist before refreshActionBar runs, and
		// mController must exist before any listener or refresh can reach it.
		setactionbar();

		Formats.configurePullToRefresh(mPullToRefreshListView);
		EmptyView emptyView = new EmptyView(this);
		emptyView.setMessageRes(R.string.collection_empty);
		mPullToRefreshListView.setEmptyView(emptyView);

		mController = new CollectionListController(this, mPullToRefreshListView);
		mPullToRefreshListView.setOnItemClickListener(new CollectionItemClickListener(this));
		ListView listView = mPullToRefreshListView.getRefreshableView();
		listView.setOnItemLongClickListener(new CollectionItemLongClickListener(this));
		mPullToRefreshListView.setOnRefreshListener(new CollectionRefreshListener(this));
		mPullToRefreshListView.setOnLastItemVisibleListener(new CollectionLoadMoreListener(this));
		refreshActionBar();

		// start() sets the adapter; without a user it loads nothing until the login returns.
		mController.start();
		if (!UserModel.getInstance().hasUser()) {
			ToastHelper.getInstance(this).showMessage(R.string.collect_login_toast);
			startActivityForResult(new Intent(this, LoginActivity.class), REQUEST_CODE_LOGIN);
		}
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		if (item.getItemId() == android.R.id.home) {
			finish();
			return true;
		}
		return false;
	}
}
