/*
 * Shows one purchased deal's refundable coupon keys, lets the user pick keys and a refund path,
 * and keeps the giftcard and cash totals in step with the selection. onCreate reads the MyDeals
 * extra and builds one row per refundable key. It clicks the first row to preselect it, then
 * computes the totals and hides the same-way path when the first key requires it. Keys that cannot
 * be refunded are left out of the list, but their values are summed as already refunded, so a full
 * refund is the deal total minus those sums. The package-private fields are reachable by the
 * listener classes constructed here with this activity.
 */
package com.alvatix.hotel;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.actionbarsherlock.view.MenuItem;
import com.alvatix.hotel.db.model.MyDeals;
import com.alvatix.hotel.db.model.MyDealsKey;
import com.alvatix.hotel.https.HttpRequestBase;
import com.alvatix.hotel.https.RefundRequest;
import com.alvatix.hotel.model.UserModel;
import com.alvatix.hotel.util.PriceFormatter;
import com.alvatix.hotel.util.ToastHelper;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class RefundActivity extends UMengSherlockFragmentActivity{
	public static final String MY_DEALS = "my_deals";
	public static final String REFUND_MSG = "refund_msg";
	public static final int REQUEST_CODE_DO_LOGIN = 1;
	private TextView mTitle;
	private TextView mSubTitle;
	private LinearLayout mKeyListLayout; 
	/**
	 * Holds only keys whose statuses allow a refund; its size is also the basis of the
	 * all-selected test in both money getters.
	 */
	private List<MyDealsKey> mKeys = new ArrayList<MyDealsKey>(); // 可退券列表
	/**
	 * Sums of getValue and getGiftcardValue over every key that initKeyList kept out of mKeys.
	 */
	private double mRefundedTotalValue;
	private double mRefundedTotalGiftcardValue;
	private View mLayoutCoupon; //是否可以退券合计
	private Button mRefundBtn;

	private TextView mCouponMoney;
	private TextView mRefundMoney;

	View mRefundPathAlvatix;
	private View mRefundPathSameWay;
	private View mRefundPathSameWayBaseline; // 下划线

	ImageView mRadioAlvatix;
	ImageView mRadioSameWay;
	MyDeals mMydeals; // 当前请求退款的券
	ProgressDialog mProgressDialog;
	RefundRequest mRequest;
	/**
	 * Coupon ids of the selected rows, compared with MyDealsKey.getCouponId and with the Long tags
	 * set on each row.
	 */
	List<Long> mSelectedKeyIds = new ArrayList<Long>();
	/**
	 * Refund path choice; it starts true, the path whose view is mRefundPathAlvatix.
	 */
	boolean mIsBacktoAlvatix = true;

	private View.OnClickListener mRefundPathListener = new RefundPathClickListener(this);
	private View.OnClickListener mRefundBtnListener = new RefundSubmitClickListener(this);
	private View.OnClickListener keyViewClickListener = new RefundItemClickListener(this);

	/**
	 * Gate before submitting: it needs a logged-in user and at least one selected key. A missing
	 * user opens login; an empty selection shows a hint; either case returns false.
	 */
	final boolean checkBeforeRefund(){
		if(!checkLogin()){
			return false;
		}

		if(mSelectedKeyIds.size() == 0){
			ToastHelper.getInstance(RefundActivity.this).showMessage(R.string.refund_hint_no_coupon_selected);
			return false;
		}

		return true;
	}

	// 如果登录，返回true；如果没有登录，弹出登录界面
	private boolean checkLogin(){
		if(!UserModel.getInstance().hasUser()){
			ToastHelper.getInstance(RefundActivity.this).showMessage(R.string.personal_do_login);
			Intent intent = new Intent(RefundActivity.this, LoginActivity.class);
			// The result comes back in onActivityResult under REQUEST_CODE_DO_LOGIN.
			startActivityForResult(intent, REQUEST_CODE_DO_LOGIN);
			return false;
		}
		return true;
	}

	/**
	 * Only opens a confirmation dialog; what follows is left to RefundConfirmListener or
	 * RefundCancelListener.
	 */
	final void doRefund(){
		AlertDialog dialog = new AlertDialog.Builder(RefundActivity.this)
		.setTitle(R.string.refund_title_confirm)
		.setMessage(R.string.refund_cant_cancel)
		.setPositiveButton(R.string.common_confirm, new RefundConfirmListener(this))
		.setNegativeButton(R.string.common_cancel, new RefundCancelListener(this))
		.setCancelable(true)
		.create();
		// Taps outside the dialog are ignored, while the back key can still cancel it because
		// setCancelable is true.
		dialog.setCanceledOnTouchOutside(false);
		dialog.show();
	}

	/**
	 * Giftcard part of the refund. When every refundable key is selected, it uses the deal's
	 * giftcard total minus what was already refunded; otherwise it sums the selected keys. For
	 * example, a total of 50 with 10 already refunded and all remaining keys picked gives 40.
	 */
	private double getCouponMoney(){
		double money = 0;
		// Equal counts are read as "all selected", which holds only while mSelectedKeyIds contains
		// ids from mKeys and no duplicates.
		if(mKeys.size() == mSelectedKeyIds.size()){// 全退
			money = mMydeals.getTotalGiftcardValue() - mRefundedTotalGiftcardValue;
		}else{// 根据mSelectedIds计算
			for(MyDealsKey key : mKeys){
				if(mSelectedKeyIds.contains(key.getCouponId())){
					money += key.getGiftcardValue();
				}
			}
		}
		return money;
	}

	/**
	 * Same rule as getCouponMoney, applied to cash value. A full refund uses getTotalValue minus
	 * mRefundedTotalValue; a partial one sums getValue over the selected keys.
	 */
	private double getRefundMoney(){
		double money = 0;
		if(mKeys.size() == mSelectedKeyIds.size()){// 全退
			money = mMydeals.getTotalValue() - mRefundedTotalValue;
		}else{// 根据mSelectedIds计算
			for(MyDealsKey key : mKeys){
				if(mSelectedKeyIds.contains(key.getCouponId())){
					money += key.getValue();
				}
			}
		}
		return money;
	}

	private void initData(){
		// 订单标题(支持多行)
		mTitle.setText(mMydeals.getBusinessName());

		// 产品名称
		mSubTitle.setText(mMydeals.getBusinessTitle());

		// 合计
		refreshCoupon();
	}

	/**
	 * 初始化券列表，全部移除，而后只显示可退款的券；其余券的金额计入已退金额
	 */
	private void initKeyList(){
		Intent intent = getIntent();
		Serializable s = intent.getSerializableExtra(MY_DEALS);
		// Without a MyDeals extra there is nothing to list, so the activity finishes.
		if(s == null || !(s instanceof MyDeals)){
			this.finish();
			return;
		}

		mMydeals = (MyDeals)s;
		List<MyDealsKey> keys = mMydeals.getMyDealsKey();

		mKeyListLayout.removeAllViews();
		for(int i = 0; i < keys.size(); i++){
			MyDealsKey key = keys.get(i);
			// A key counts as refundable only with refund status 0 and a coupon status of 0 or 2.
			if((key.getCouponStatus() == 0 && key.getRefundStatus() == 0) ||
					(key.getCouponStatus() == 2 && key.getRefundStatus() == 0)){ // 可退款的券
				mKeys.add(key);
			}else{
				// Excluded keys add to the already-refunded sums, which the full-refund branch of
				// both getters subtracts.
				mRefundedTotalGiftcardValue += key.getGiftcardValue();
				mRefundedTotalValue += key.getValue();
				continue;
			}

			View keyView = getLayoutInflater().inflate(R.layout.refund_coupon_key_item, null);
			TextView keyNo = (TextView)keyView.findViewById(R.id.refund_coupon_key_no);
			TextView keyValue = (TextView)keyView.findViewById(R.id.refund_coupon_key_value);

			keyNo.setText(getString(R.string.refund_coupon_key_no, key.getKey()));
			// The row shows cash and giftcard value combined; for example, a value of 80 and a
			// giftcard value of 20 are passed as 100.
			keyValue.setText(PriceFormatter.formatYuan(key.getValue() + key.getGiftcardValue()));
			keyView.setOnClickListener(keyViewClickListener);
			// The tag carries the coupon id, so the one shared row listener can tell which key was
			// tapped.
			keyView.setTag(Long.valueOf(key.getCouponId()));
			mKeyListLayout.addView(keyView);
		}

		if(mKeyListLayout.getChildCount() > 0){
			// The simulated click goes through keyViewClickListener, so the first key is selected
			// the same way a user tap would select it.
			mKeyListLayout.getChildAt(0).performClick(); // 默认选中第一个券
		}
	}


	/** 
	 * 如果首个退款券的CouponStatus为2，则不能原路返回
	 */
	private void initRefundPath(){
		// The size check keeps an empty key list from failing on get(0); in that case both paths
		// stay visible.
		if(mKeys.size() > 0 && mKeys.get(0).getCouponStatus() == 2){
			mRefundPathSameWay.setVisibility(View.GONE);
			mRefundPathSameWayBaseline.setVisibility(View.GONE);
		}
	}

	private void initViews(){
		mTitle = (TextView) findViewById(R.id.refund_title);
		mSubTitle = (TextView) findViewById(R.id.refund_sub_title);

		mKeyListLayout = (LinearLayout) findViewById(R.id.refund_coupon_key_list);

		mLayoutCoupon = findViewById(R.id.refund_layout_get_coupon);
		mCouponMoney = (TextView) findViewById(R.id.refund_get_coupon_money);
		mRefundMoney = (TextView) findViewById(R.id.refund_get_refund_money);
		mRefundPathAlvatix = findViewById(R.id.refund_path_alvatix);
		mRefundPathSameWay = findViewById(R.id.refund_path_same_way);
		mRadioAlvatix = (ImageView) findViewById(R.id.refund_radio_alvatix);
		mRadioSameWay = (ImageView) findViewById(R.id.refund_radio_same_way);
		mRefundPathAlvatix.setOnClickListener(mRefundPathListener);
		mRefundPathSameWay.setOnClickListener(mRefundPathListener);

		// The title bar's right button acts as the submit button.
		mRefundBtn = (Button) findViewById(R.id.title_right_btn);
		mRefundBtn.setOnClickListener(mRefundBtnListener);

		mRefundPathSameWayBaseline = findViewById(R.id.refund_path_same_way_baseline);
	}

	/**
	 * Recomputes both totals from the current mSelectedKeyIds and writes them to the two text
	 * views.
	 */
	final void refreshCoupon(){
		double couponMoney = getCouponMoney();
		double refundMoney= getRefundMoney();
		mCouponMoney.setText(PriceFormatter.formatYuan(couponMoney));
		mRefundMoney.setText(PriceFormatter.formatYuan(refundMoney));

		// 无券可退
		if(couponMoney < 0.00001){
			mLayoutCoupon.setVisibility(View.GONE);
		}else{// 有券可退
			mLayoutCoupon.setVisibility(View.VISIBLE);
		}
	}

	private void setactionbar(){
		getSupportActionBar().setIcon(R.drawable.logo);
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		getSupportActionBar().setTitle(R.string.refund_title_header);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Only the login request is handled here. Returning while still logged out ends the refund
		// screen, and a successful login simply continues it.
		if(requestCode == REQUEST_CODE_DO_LOGIN){
			if(!UserModel.getInstance().hasUser()){
				ToastHelper.getInstance(RefundActivity.this).showMessage(R.string.personal_do_login);
				finish();
			}
		}else{
			super.onActivityResult(requestCode, resultCode, data);
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);		
		setContentView(R.layout.refund_activity);
		setactionbar();
		initViews();

		// initKeyList must run before initData and initRefundPath, because it sets mMydeals and
		// fills mKeys.
		initKeyList();
		initData();
		initRefundPath();

		// Login is checked last, after the screen is filled; a missing user opens LoginActivity on
		// top of it.
		checkLogin();
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()){
		case android.R.id.home:
			finish();
			return true;
		default:
			return false;
		}
	}

	@Override
	public void onPause() {
		HttpRequestBase.prepare(this);
		super.onPause();
	}

}
