/*
 * Shows one purchased deal passed as a serialized MyDeals extra: the purchase date and its key
 * list. detailData requests the hotel detail for the deal id, and refreshView fills the hotel
 * name, title, buy button and refund and detail views from hotelDetail. A logged-in user is
 * required; without one LoginActivity runs first, and onActivityResult either continues or
 * finishes. The refund button's visibility, enabled state and label depend on server time against
 * the deal's expire time and on each key's coupon and refund status. A result from the refund
 * screen replaces the deal, rebuilds the keys and button, and is forwarded to this activity's
 * caller with RESULT_OK.
 */
package com.alvatix.hotel;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.actionbarsherlock.view.MenuItem;
import com.alvatix.hotel.clock.ServerClock;
import com.alvatix.hotel.db.model.HotelDetail;
import com.alvatix.hotel.db.model.MyDeals;
import com.alvatix.hotel.db.model.MyDealsKey;
import com.alvatix.hotel.https.HotelDetailrequest;
import com.alvatix.hotel.model.UserModel;
import com.alvatix.hotel.util.DateFormatter;
import com.alvatix.hotel.util.ToastHelper;
import com.alvatix.hotel.widget.DealDetailMoreView;
import com.alvatix.hotel.widget.DealKeyView;
import com.alvatix.hotel.widget.DealRefundView;

import java.io.Serializable;
import java.util.List;

public class MyDealDetailActivity extends UMengSherlockActivity {

    HotelDetail hotelDetail;
    MyDeals myDeals;
    private Button mBtnRefund;
    private DealRefundView mDealRefund;
    private DealDetailMoreView mDealDetailMore;
    public static final String MY_DEALS = "mydeals";
    /**
     * When this extra is true the key list uses sort mode 1, otherwise sort mode 2.
     */
    public static final String SORT_TYPE_BY_REFUND = "sort_type_by_refund";
    private boolean mSortByRefund;
    private HotelDetailrequest hotelDetailrequest;
    ProgressDialog progressDialog;

    public static final int REQUEST_CODE_DO_LOGIN = 1;
    public static final int REQUEST_CODE_REFUND = 2;

    private void detailData() {
        hotelDetailrequest = new HotelDetailrequest(this);
        hotelDetailrequest.addDealIdParams(myDeals.getDealid());
        hotelDetailrequest.request(new MyDealDetailCallback(this));
    }

    /**
     * Picks the refund label and enabled state from the time elapsed since expireTime, measured
     * against a seven-day span of 604,800,000 ms, which still fits in int arithmetic. Over seven
     * days, or not past expiry, the button is enabled with the plain label. Between six and seven
     * days it is disabled and shows hours left; between zero and six days it is disabled and shows
     * days left.
     */
    private String getRefundText(long expireTime) {
        String text = null;
        long currentTime = ServerClock.getInstance().getServerTime();
        if (currentTime - expireTime > 7 * 24 * 60 * 60 * 1000) {
            mBtnRefund.setEnabled(true);
            text = getString(R.string.expired_refund_btn);
        } else if (currentTime - expireTime > 6 * 24 * 60 * 60 * 1000) {
            // Hours left are rounded with integer division plus one: an elapsed 6 days 20.5 hours
            // leaves 3.5 hours, giving 3 + 1 = 4, and exactly 4 hours left gives 5.
            long hour = (7 * 24 * 60 * 60 * 1000 - (currentTime - expireTime)) / (60 * 60 * 1000) + 1;
            mBtnRefund.setEnabled(false);
            text = getString(R.string.expired_refund_hour_btn, hour);
        } else if (currentTime - expireTime > 0) {
            // Days left use the same rounding: an elapsed 2 days 3 hours leaves 4 days 21 hours,
            // giving 4 + 1 = 5.
            long day = (7 * 24 * 60 * 60 * 1000 - (currentTime - expireTime)) / (24 * 60 * 60 * 1000) + 1;
            mBtnRefund.setEnabled(false);
            text = getString(R.string.expired_refund_day_btn, day);
        } else {
            mBtnRefund.setEnabled(true);
            text = getString(R.string.expired_refund_btn);
        }
        return text;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.mydeal_detail);
        getSupportActionBar().setIcon(R.drawable.nm_actionbar_title_icon);
        getSupportActionBar().setTitle(R.string.menu_mydeal_detail);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        mBtnRefund = (Button) findViewById(R.id.btn_refund);
        mDealRefund = (DealRefundView) findViewById(R.id.mydeal_refund);
        mDealDetailMore = (DealDetailMoreView) findViewById(R.id.deal_detail_more);
        // If the MY_DEALS extra is missing, myDeals stays null and the key list, detail request
        // and refund button are all skipped.
        mSortByRefund = getIntent().getBooleanExtra(SORT_TYPE_BY_REFUND, false);
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            myDeals = (MyDeals) extras.getSerializable(MY_DEALS);
        }

        // Without a user, login comes first. The REQUEST_CODE_DO_LOGIN result then rebuilds the
        // key list and requests the detail, or finishes if login was not done.
        if (!UserModel.getInstance().hasUser()) {// 判断用户有没有登陆
            Intent login = new Intent(this, LoginActivity.class);
            startActivityForResult(login, REQUEST_CODE_DO_LOGIN);
        } else {
            if (myDeals!=null) {
            initView();
            detailData();
            }
        }
        // The listener is attached even before login completes or when no deal was passed.
        mBtnRefund.setOnClickListener(new RefundClickListener(this));
        if (myDeals != null) {
            showRefundButton();
        }

    }

    /**
     * Requires myDeals to be set. The key container is cleared before the new DealKeyView is
     * added, so calls after login or a refund result replace the list instead of stacking another.
     */
    private void initView() {
        TextView textViewBuyTime = (TextView) findViewById(R.id.date);
        textViewBuyTime.setText(getResources().getString(R.string.mydeals_buy_date,
                DateFormatter.formatDate(myDeals.getBuytime(), "yyyy.MM.dd")));
        DealKeyView dealKeyView = new DealKeyView(this);

        if (mSortByRefund) {
            dealKeyView.setSortMode(1);
        } else {
            dealKeyView.setSortMode(2);
        }
        dealKeyView.showKeys(myDeals);
        LinearLayout dealKey = (LinearLayout) findViewById(R.id.key);
        dealKey.removeAllViews();
        dealKey.addView(dealKeyView);
    }

    /**
     * Reads hotelDetail, so it must be set before this runs. A buyEnable of 0 disables the buy
     * button and hides the extra detail section.
     */
    final void refreshView() {

        TextView hotelName = (TextView) findViewById(R.id.hotel_name);
        hotelName.setText(hotelDetail.getName());
        TextView titleText = (TextView) findViewById(R.id.choose);
        titleText.setText(hotelDetail.getTitle());
        Button btnBuy = (Button) findViewById(R.id.btn_buy);
        btnBuy.setOnClickListener(new BuyClickListener(this));
        if (myDeals.getBuyEnable() == 0) {
            btnBuy.setEnabled(false);
            mDealDetailMore.hideMore();
        }
        mDealRefund.setHotelDetail(hotelDetail);
        mDealDetailMore.bind(hotelDetail, false);

    }

    /**
     * The button starts hidden and is shown only when a matching key exists. Before expiry it
     * needs a nonzero daysRefund and a key with coupon status 0 and refund status 0, and is then
     * enabled. After expiry it needs a nonzero expiredRefund and a key with coupon status 2 and
     * refund status 0, and takes its label and enabled state from getRefundText.
     */
    private void showRefundButton() {
        mBtnRefund.setVisibility(View.GONE);
        // An expire time equal to the server time counts as expired.
        boolean expired = myDeals.getExpiretime() > ServerClock.getInstance().getServerTime() ? false : true;
        if (!expired) {// 未过期
            if (myDeals.getDaysRefund() != 0) {
                List<MyDealsKey> keys = myDeals.getMyDealsKey();
                for (int i = 0; i < keys.size(); i++) {
                    MyDealsKey key = keys.get(i);
                    if (key.getCouponStatus() == 0 && key.getRefundStatus() == 0) {
                        mBtnRefund.setVisibility(View.VISIBLE);
                        mBtnRefund.setEnabled(true);
                        break;
                    }
                }
            } else {
                mBtnRefund.setVisibility(View.GONE);
            }
        } else {// 已过期
            if (myDeals.getExpiredRefund() != 0) {
                List<MyDealsKey> keys = myDeals.getMyDealsKey();
                for (int i = 0; i < keys.size(); i++) {
                    MyDealsKey key = keys.get(i);
                    if (key.getCouponStatus() == 2 && key.getRefundStatus() == 0) {
                        mBtnRefund.setVisibility(View.VISIBLE);
                        String text = getRefundText(myDeals.getExpiretime());
                        mBtnRefund.setText(text);
                        // Only the first matching key matters; hiding for earlier non-matching
                        // keys repeats the hidden state set at the top.
                        break;
                    } else {
                        mBtnRefund.setVisibility(View.GONE);
                    }
                }
            } else {
                mBtnRefund.setVisibility(View.GONE);
            }
        }

    }

    /**
     * The toast appears only when the result carries a "refund_msg" string.
     */
    private void showRefundSucMsg(Intent intent) {
        if (intent != null) {
            if (intent.getStringExtra("refund_msg") != null) {
                ToastHelper.getInstance(this).showMessage(intent.getStringExtra("refund_msg"));
            }
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
                return true;
        }
        return false;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
            case REQUEST_CODE_DO_LOGIN:
                // The login outcome is judged by whether a user now exists, not by resultCode;
                // with no user the screen closes.
                if (UserModel.getInstance().hasUser()) {
                    if (myDeals!=null) {
                        initView();
                        detailData();
                    }
                } else {
                    finish();
                }
                break;
            case REQUEST_CODE_REFUND:
                // The refund resultCode is ignored and only non-null data is handled. A MyDeals
                // under "my_deals" replaces the current deal, and the same intent is returned to
                // this activity's caller. Keys, refund button and message are then refreshed.
                if (data != null) {
                    Serializable obj = data.getSerializableExtra("my_deals");
                    if (obj != null && obj instanceof MyDeals) {
                        myDeals = (MyDeals) obj;
                        setResult(Activity.RESULT_OK, data);
                    }
                    initView();
                    showRefundButton();
                    showRefundSucMsg(data);
                }
                break;
            default:
                super.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The static prepare call runs only when this instance created a detail request.
        if (hotelDetailrequest != null)
            HotelDetailrequest.prepare(this);
    }

	@Override
	public void onSaveInstanceState(Bundle outState){
		// The deal is saved under MY_DEALS, the same key onCreate reads from the intent extras.
		outState.putSerializable(MY_DEALS, myDeals);
        super.onSaveInstanceState(outState);
	}
}
