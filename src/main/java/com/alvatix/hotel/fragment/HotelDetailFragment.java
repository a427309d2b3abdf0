/*
 * Shows one hotel deal, starting from the SearchDealItem passed in through setmSearchDealItem.
 * When the view is created, a first HotelDetail is derived from that item and rendered at once,
 * and then a full detail request is sent by deal id. A deal with a positive end time gets a
 * one-second Timer and a remaining-time value measured against ServerClock; checkExpired turns
 * that value into update or end messages for mHandler. An options menu item toggles the deal in
 * the user's collection, first showing a login dialog when nobody is signed in and resuming from
 * onActivityResult. mDetail, mIsCollected and mIsCollecting are the state that the collect, check
 * and header code reads.
 */
package com.alvatix.hotel.fragment;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.actionbarsherlock.app.SherlockFragment;
import com.actionbarsherlock.view.Menu;
import com.actionbarsherlock.view.MenuInflater;
import com.actionbarsherlock.view.MenuItem;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.alvatix.hotel.R;
import com.alvatix.hotel.clock.ServerClock;
import com.alvatix.hotel.db.model.HotelDetail;
import com.alvatix.hotel.db.model.SearchDealItem;
import com.alvatix.hotel.db.model.User;
import com.alvatix.hotel.https.CollectionAddRequest;
import com.alvatix.hotel.https.CollectionCheckRequest;
import com.alvatix.hotel.https.CollectionDeleteRequest;
import com.alvatix.hotel.https.HotelDetailParser;
import com.alvatix.hotel.https.HotelDetailrequest;
import com.alvatix.hotel.https.HttpRequestBase;
import com.alvatix.hotel.callback.AnimateFirstDisplayListener;
import com.alvatix.hotel.model.UserModel;
import com.alvatix.hotel.util.ToastHelper;
import com.alvatix.hotel.widget.DealBuyInfoView;
import com.alvatix.hotel.widget.DealBuyView;
import com.alvatix.hotel.widget.DealDetailMoreView;
import com.alvatix.hotel.widget.DealRefundView;
import com.alvatix.hotel.widget.GalleryScrollView;

import java.util.Timer;

public class HotelDetailFragment extends SherlockFragment {
	public static final int DEAL_TYPE_COLLECT = 5; // 收藏
	public static final int DEAL_TYPE_SAME = 4;
	/**
	 * 旅游
	 */
	public static final long LVYOU = 377;

	/**
	 * onActivityResult treats a result with this request code as the return from a login started
	 * for collecting.
	 */
	static final int REQUEST_COLLECT_DO_LOGIN = 1;
	/**
	 * Message codes for mHandler: checkExpired sends GROUP_TIME_UPDATE while time remains and
	 * GROUP_TIME_END once it has run out.
	 */
	public static final int GROUP_TIME_UPDATE = 0;
	public static final int GROUP_TIME_END = 1;
	int mDetailType;

	public static String TAG = "HotelDetailFragment";
	private RefreshTimeTask clockTask;

	/**
	 * Remaining time to mDetail.endTime as of the last initHeaderView, that is endTime minus
	 * server time; it is negative once the deal has ended.
	 */
	long timeDiff;

	/**
	 * Timer that runs clockTask every second; it is null while stopped.
	 */
	private Timer timer;

	private View mContentView;
	DisplayImageOptions img_options;
	
	private DealBuyView mDealBuyView;
	private DealBuyInfoView mDealBuyInfo;

	HotelDetail mDetail;
	private SearchDealItem mHotel;

	private ImageLoadingListener animateFirstListener;

	TextView moreDetail;
	View moreLoading;
	DealDetailMoreView mDealDetailMore;
	ImageView mImgView;

	boolean mIsCollected;
	boolean mIsCollecting;
	MenuItem mCollectItem;
	Context mContext;

	TextView countdown;

	LayoutInflater mInflater;

	/**
	 * Height for mImgView, computed once from the default drawable's aspect ratio; 0 means it has
	 * not been computed yet.
	 */
	private int mDefaultImgScaledHeight = 0;
	
	private DealRefundView mDealRefund;
	
	protected Button dealMoreWeb;
	
	/**
	 * Handler built with this fragment; it receives the countdown messages that checkExpired
	 * sends.
	 */
	HotelCountdownHandler mHandler = new HotelCountdownHandler(this);

	
	/**
	 * Extra DealBuyView laid over the content FrameLayout. initFloatBuyViews creates it once and
	 * starts it hidden.
	 */
	DealBuyView mFloatBuyView;

	public HotelDetailFragment() {
		// This one listener is passed to every ImageLoader call this fragment makes.
		animateFirstListener = new AnimateFirstDisplayListener();
	}

	/**
	 * Asks the server whether the deal is already collected. It does nothing while a collect
	 * request is pending or when no user is signed in, and it needs mDetail because the deal id is
	 * sent.
	 */
	final void checkCollection() {
		if ((mIsCollecting) || (!UserModel.getInstance().hasUser()))
			return;
		User localUser = UserModel.getInstance().getUser();
		CollectionCheckRequest localCollectionCheckRequest = new CollectionCheckRequest(
				this.mContext);
		localCollectionCheckRequest.addCheckParams(localUser.getUserId(),
				localUser.getTicket(), this.mDetail.getDid());
		localCollectionCheckRequest
				.request(new CollectionCheckCallback(this));
	}

	private void checkExpired(long paramLong) {
		if (this.mDetail == null)
			return;
		// Deals with no end time (0 or less) never get countdown messages.
		if (this.mDetail.endTime > 0L) {
			// For example, endTime 1000 with server time 1400 gives -400, so the end message is
			// sent; a result of 600 would send an update instead.
			if (paramLong < 0L) {
				this.mHandler.sendEmptyMessage(GROUP_TIME_END);
			} else {
				mHandler.sendEmptyMessage(GROUP_TIME_UPDATE);
			}
		}
	}

	/**
	 * Toggles collection: a deal already collected gets a delete request, any other deal an add
	 * request. Both carry the user's id, ticket and deal id, and the same CollectRequestCallback
	 * receives whichever one ran.
	 */
	private void doCollect() {
		if (mIsCollecting) {
			return;
		}
		User localUser = UserModel.getInstance().getUser();
		if (localUser == null) {
			return;
		}

		HttpRequestBase localHttpRequestBase;
		if (mIsCollected) {
			CollectionDeleteRequest localCollectionDeleteRequest = new CollectionDeleteRequest(
					this.mContext);
			// The delete request takes the deal id as a string, while the add request below takes
			// it as a number.
			localCollectionDeleteRequest.addDeleteParams(
					localUser.getUserId(),
					localUser.getTicket(),
					String.valueOf(this.mDetail.getDid()));
			localHttpRequestBase = localCollectionDeleteRequest;
		} else {
			CollectionAddRequest localCollectionAddRequest = new CollectionAddRequest(
					this.mContext);
			localCollectionAddRequest.addDealParams(localUser.getUserId(),
					localUser.getTicket(), this.mDetail.getDid());
			localHttpRequestBase = localCollectionAddRequest;
		}
		localHttpRequestBase.request(new CollectRequestCallback(this));
	}

	/**
	 * Available image width is the screen width minus the horizontal padding of the image's parent
	 * and of the image itself, e.g. 720 - 16 - 16 - 0 - 0 = 688. The image must already have a
	 * parent.
	 */
	private int getDealImageScaledWidth(ImageView paramImageView) {
		DisplayMetrics localDisplayMetrics = this.mContext.getResources()
				.getDisplayMetrics();
		View localView = (View) paramImageView.getParent();
		return localDisplayMetrics.widthPixels - localView.getPaddingLeft()
				- localView.getPaddingRight()
				- paramImageView.getPaddingLeft()
				- paramImageView.getPaddingRight();
	}

	private HotelDetailParser getHotelDetailResponseHandler() {
		return new HotelDetailRequestCallback(this);
	}

	/**
	 * The result is measured against ServerClock's time; a positive value means the deal is still
	 * running.
	 */
	final long getTimeDiff(long endTime) {
		return endTime - ServerClock.getInstance().getServerTime();
	}

	/**
	 * Marks the deal as over: the countdown view shows a fixed end message, and both buy buttons
	 * are disabled and labelled as expired.
	 */
	final void groupTimerEnd() {
		if (this.countdown != null) {
			this.countdown.setText("\u56e2\u8d2d\u5df2\u7ed3\u675f");
			this.countdown.setVisibility(View.VISIBLE);
		}
		// getString needs the fragment attached to an activity, so the buttons are left alone when
		// it is not added.
		if (!isAdded()) {
			return;
		}
		setBuyButton(this.mDealBuyView.getBuyButton(), false,
				getString(R.string.expired));

		setBuyButton(this.mFloatBuyView.getBuyButton(), false, getString(R.string.expired));
	}

	private void initBuyViews() {
		// Both buy views show the same detail. mFloatBuyView must already exist, which
		// initFloatBuyViews ensures when it is called first.
		this.mDealBuyView.bindDetail(this.mDetail);
		this.mFloatBuyView.bindDetail(this.mDetail);
	}

	private void initFloatBuyViews() {
		// Creation happens only once per fragment, and only after a detail exists.
		if ((this.mDetail == null) || (this.mFloatBuyView != null))
			return;
		this.mFloatBuyView = new DealBuyView(this.mContext);
		if (this.mFloatBuyView != null) {
			this.mFloatBuyView.setVisibility(View.GONE);
			// This cast holds only if the root of deal_detail_layout is a FrameLayout.
			FrameLayout localFrameLayout = (FrameLayout) this.mContentView;
			android.widget.FrameLayout.LayoutParams localLayoutParams = new android.widget.FrameLayout.LayoutParams(
					FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT);
			localFrameLayout.addView(this.mFloatBuyView, localLayoutParams);
		}
	}

	/**
	 * 获取详细信息
	 */
	final void initHotelDetail(boolean showExtra) {
		// No request is sent when there is no search item or its deal id is not positive, so no
		// callback arrives in that case.
		HotelDetailParser hotelDetailResponseHandler = getHotelDetailResponseHandler();
		HotelDetailrequest hotelDetailrequest = new HotelDetailrequest(this.mContext);
		if ((mHotel != null) && (mHotel.getDid() > 0L)) {
			hotelDetailrequest.addDealIdParams(this.mHotel.getDid());
			hotelDetailrequest.request(hotelDetailResponseHandler);
		}
	}

	/**
	 * 初始化更多数据
	 */
	void initMoreData() {
		initHotelDetail(false);
	}

	private void initViews() {
		mDealBuyInfo = (DealBuyInfoView) mContentView.findViewById(R.id.deal_buy_info);
		mDealBuyView = (DealBuyView) mContentView.findViewById(R.id.deal_buy_view);
		mDealRefund = (DealRefundView) mContentView.findViewById(R.id.deal_refund);
		mDealDetailMore = (DealDetailMoreView) mContentView.findViewById(R.id.detail_info_more);
	}

	/**
	 * Handles the collect menu item. With no signed-in user it shows a dialog that an outside
	 * touch cannot close; its positive button leads to login and its negative button dismisses it.
	 * Otherwise the collection is toggled at once.
	 */
	private void menuItemCollect() {
		if (mIsCollecting) {
			return;
		}
		if (!UserModel.getInstance().hasUser()) {
			AlertDialog alertDialog = new AlertDialog.Builder(mContext)
			.setTitle(R.string.dialog_title_note).setMessage(R.string.collection_do_login_message)
			.setPositiveButton(R.string.main_menu_login, new HotelLoginDialogListener(this))
			.setNegativeButton(R.string.dialog_btn_cancel, new HotelDialogDismissListener(this)).setCancelable(true).create();
			alertDialog.setCanceledOnTouchOutside(false);
			alertDialog.show();
			return;
		}
		doCollect();
	}

	/**
	 * Enabled and clickable are set together so that a disabled button also stops taking clicks; a
	 * null button is ignored.
	 */
	private void setBuyButton(Button paramButton, boolean paramBoolean,
			String paramString) {
		if (paramButton == null)
			return;
		paramButton.setEnabled(paramBoolean);
		paramButton.setClickable(paramBoolean);
		paramButton.setText(paramString);
	}

	/**
	 * 启动计时器
	 */
	private void startClock() {
		// Cancelling the old Timer first keeps only one clock running when the header is rebound.
		if (this.timer != null) {
			stopClock();
		}
		this.timer = new Timer();
		// The previous task is cancelled as well, and a new one is built because a TimerTask
		// cannot be scheduled a second time.
		if (this.clockTask != null) {
			this.clockTask.cancel();
		}
		this.clockTask = new RefreshTimeTask(this);
		// The first tick comes after one second, then one every second.
		this.timer.schedule(this.clockTask, 1000L, 1000L);
	}

	/**
	 * Timer.cancel discards the scheduled tasks and ends the timer. onDestroy calls this so ticks
	 * stop along with the fragment.
	 */
	final void stopClock() {
		if (this.timer != null) {
			this.timer.cancel();
			this.timer = null;
		}
	}

	public SearchDealItem getmSearchDealItem() {
		return mHotel;
	}

	public void initCommentView() {
		// On the first build, the header is rendered right away from the search item's data, and
		// then the full detail is requested by id.
		if (mDetail == null) {
			mDetail = HotelDetail.getDetail(getmSearchDealItem());
			initHeaderView();
			initHotelDetail(true);

		}
		GalleryScrollView view = (GalleryScrollView) mContentView
				.findViewById(R.id.deal_ad_imgs_scrl);
		if (view != null){
			// The scroll listener is attached only when the layout has the gallery.
			view.setScrollListener(new HotelDetailScrollListener(this));
		}


	}

	/**
	 * Rebinds the header, refund and more-detail views from mDetail; it does nothing while mDetail
	 * is null.
	 */
	protected void initContentView() {
		if (this.mDetail != null) {
			this.initHeaderView();
			mDealRefund.setHotelDetail(this.mDetail);
			this.mDealDetailMore.bind(mDetail, true);
		}
	}

	protected void initHeaderView() {
		TextView titleView;
		View header;

		String title;

		if (this.mDetail == null)
			return;
		// The time is computed and the clock started before the header lookup, so the countdown
		// runs even when the layout has no header.
		if (this.mDetail.endTime > 0L) {
			this.timeDiff = getTimeDiff(this.mDetail.endTime);
			startClock();
		}

		header = this.mContentView.findViewById(R.id.deal_ad_imgs_scrl);
		if (header != null) {
			this.mDetailType = this.mDetail.getType();
			ImageLoader.getInstance().displayImage(this.mDetail.getImg(),
					this.mImgView, img_options, this.animateFirstListener);
			((TextView) header.findViewById(R.id.deal_short_title)).setText(this.mDetail.getName());
			titleView = (TextView) header.findViewById(R.id.deal_detail_title);

			title = null;
			if (this.mDetail.getTitle() != null) {
				// Drops a leading bracketed tag from the title: for "【A】Room" the bracket is at
				// index 2, i becomes 3 and "Room" is shown. When the bracket is missing (i becomes
				// 0) or is the last character, the whole title is kept.
				int i = 1 + this.mDetail.getTitle().indexOf("】");
				if ((i <= 0) || (i >= this.mDetail.getTitle().length())) {
					title = this.mDetail.getTitle();
				} else {
					title = this.mDetail.getTitle().substring(i);
				}
			}
			
			titleView.setText(title);
			// The float view is created before initBuyViews binds it.
			initFloatBuyViews();
			initBuyViews();

			// Type 2 deals hide the buy info row and get no countdown or expiry check.
			if (this.mDetail.getType() == 2) {
				this.mDealBuyInfo.setVisibility(View.GONE);
			} else {
				// The buy info's area view serves as the countdown text that groupTimerEnd writes
				// to.
				this.countdown = this.mDealBuyInfo.getAreaView();
				this.mDealBuyInfo.bindDetail(this.mDetail);
				checkExpired(this.timeDiff);
			}
		}
	}

	/**
	 * 初始化加载
	 */
	protected void initMoreLoading() {
		moreLoading = mContentView.findViewById(R.id.deal_detail_more_loading);
		this.moreDetail = (TextView) mContentView.findViewById(R.id.deal_detail_more_tv);
		this.moreDetail.setOnClickListener(new HotelDetailClickListener(this));
	}

	/**
	 * True only while an activity is attached and not finishing.
	 */
	protected boolean isActivityAvailable() {
		Activity activity = getActivity();
		return (activity != null) && (!activity.isFinishing());

	}

	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Return from a login started for collecting: the deal is collected at once if a user now
		// exists; otherwise a message says collecting needs a login.
		if (requestCode == REQUEST_COLLECT_DO_LOGIN) {
			if (UserModel.getInstance().hasUser()) {
				doCollect();
			} else {
				ToastHelper.getInstance(this.mContext).showMessage(
						R.string.msg_collect_off_line);
			}
		}
		super.onActivityResult(requestCode, resultCode, data);
	}

	public void onCreate(Bundle savedInstanceState) {
		this.mInflater = LayoutInflater.from(getSherlockActivity());

		// The same default image is shown while loading, for an empty URI and on failure, and
		// loaded images are cached in memory and on disk.
		img_options = new DisplayImageOptions.Builder()
				.showImageOnLoading(R.drawable.detail_top_defaults)
				.showImageForEmptyUri(R.drawable.detail_top_defaults)
				.showImageOnFail(R.drawable.detail_top_defaults).cacheInMemory(true).cacheOnDisk(true)
				.build();

		// mContext is the host activity, kept for later requests, dialogs and resource lookups.
		this.mContext = getSherlockActivity();
		// Without this call, onCreateOptionsMenu would not be called.
		setHasOptionsMenu(true);
		super.onCreate(savedInstanceState);
	}

	public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
		super.onCreateOptionsMenu(menu, inflater);
		// Item id 0 is the value onOptionsItemSelected matches for the collect action.
		this.mCollectItem = menu.add(0, 0, 0, R.string.menu_collect_bookmark);
		this.mCollectItem.setIcon(R.drawable.ic_not_bookmarked).setShowAsActionFlags(MenuItem.SHOW_AS_ACTION_ALWAYS);
	}

	public View onCreateView(LayoutInflater paramLayoutInflater, ViewGroup paramViewGroup, Bundle paramBundle) {
		// The default image is sized before any detail arrives, so the header keeps its height
		// while the real image loads.
		this.mContentView = paramLayoutInflater.inflate(R.layout.deal_detail_layout, paramViewGroup, false);
		mImgView = (ImageView) this.mContentView.findViewById(R.id.i_b2c_smart_notice_for_cplus_list_img1);
		onDefaultResourceDisplay(this.mImgView, R.drawable.detail_top_defaults);	
		
		// Views are looked up before initCommentView because its header rendering uses
		// mDealBuyInfo and mDealBuyView.
		initViews();
		initMoreLoading();
		initCommentView();
		return this.mContentView;
	}

	public void onDefaultResourceDisplay(ImageView imgView, int defaultResourceId) {
		onDefaultResourceDisplay(imgView, imgView.getResources().getDrawable(
				defaultResourceId));
	}

	public void onDefaultResourceDisplay(ImageView imgView,
			Drawable defaultResourceDrawable) {
		// Height = available width * intrinsic height / intrinsic width + vertical padding. With
		// width 688 and a 480x240 drawable that is 688*240/480 = 344. Multiplying first keeps the
		// integer division from dropping precision, and only the first call computes the value.
		if (this.mDefaultImgScaledHeight == 0) {
			int i = getDealImageScaledWidth(imgView);
			this.mDefaultImgScaledHeight = i
					* defaultResourceDrawable.getIntrinsicHeight()
					/ defaultResourceDrawable.getIntrinsicWidth()
					+ imgView.getPaddingTop() + imgView.getPaddingBottom();
		}
		imgView.setImageDrawable(defaultResourceDrawable);
		ViewGroup.LayoutParams localLayoutParams = imgView.getLayoutParams();
		localLayoutParams.height = this.mDefaultImgScaledHeight;
		imgView.setLayoutParams(localLayoutParams);
	}

	public boolean onOptionsItemSelected(MenuItem paramMenuItem) {
		// Returning false for home leaves the Up action to the activity; every other item counts
		// as handled.
		if (paramMenuItem.getItemId() == android.R.id.home) {
			return false;
		}

		if (paramMenuItem.getItemId() == 0) {
			menuItemCollect();
		}

		return true;
	}

	public void onPause() {
		HttpRequestBase.prepare(this.mContext);
		super.onPause();
	}

	public void onDestroy() {
		stopClock();
		super.onDestroy();
	}

	/**
	 * Call this before the view is created: initCommentView derives the first detail from this
	 * item, and initHotelDetail sends nothing while it is null.
	 */
	public void setmSearchDealItem(SearchDealItem paramSearchDealItem) {
		this.mHotel = paramSearchDealItem;
	}
}
