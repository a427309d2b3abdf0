/*
 * Runs the buy screen in a fixed order. It needs a HotelDetail extra and copies its id, name,
 * price and thumbnail into payData. Once a user is signed in, sending them to login first if
 * needed, it requests the buy options and builds one BuyOptionView per option. Each view reports
 * count changes through changePrice, which stores them in payData and redraws the total, and asks
 * getCanBuyCount how many it may allow.
 */
package com.alvatix.hotel;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.actionbarsherlock.view.MenuItem;
import com.alvatix.hotel.callback.BuyPriceListener;
import com.alvatix.hotel.db.model.HotelDetail;
import com.alvatix.hotel.db.model.PayData;
import com.alvatix.hotel.db.model.User;
import com.alvatix.hotel.https.BuyRequest;
import com.alvatix.hotel.model.OrderItem;
import com.alvatix.hotel.model.UserModel;
import com.alvatix.hotel.util.PriceFormatter;
import com.alvatix.hotel.widget.BuyOptionView;

import java.util.List;

/**
 * 购买页：按选项选择份数，显示总价和绑定的手机，下一步进入支付页。
 */
public class BuyActivity extends UMengSherlockActivity implements BuyPriceListener {

	public static final int REQUEST_CODE_DO_LOGIN = 1;
	public static final int REQUEST_CODE_PHONE = 2;
	public static final int REQUEST_CODE_BIND = 3;

	/**
	 * Holds the deal, the per-option counts and the total shown here. It is filled from the
	 * detail, then from the option callbacks.
	 */
	PayData payData = new PayData();
	ProgressDialog progressDialog;
	String phone;
	private HotelDetail detail;
	private OrderItem bindingItem;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.buy_activity);
		getSupportActionBar().setIcon(R.drawable.nm_actionbar_title_icon);
		getSupportActionBar().setTitle(R.string.buy_title);
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		detail = (HotelDetail) getIntent().getExtras().getSerializable("detail");
		// Without a deal there is nothing to buy, so the screen closes before any view is wired.
		if (detail == null) {
			finish();
			return;
		}
		payData.dealid = detail.getDid();
		payData.name = detail.getName();
		payData.price = detail.getPrice().doubleValue();
		payData.thumbnail = detail.getThumbnail();
		((TextView) findViewById(R.id.buy_name)).setText(detail.getName());
		((TextView) findViewById(R.id.buy_price)).setText(PriceFormatter.formatYuan(payData.price));
		findViewById(R.id.buy_next).setOnClickListener(new BuyNextClickListener(this));
		findViewById(R.id.buy_phone_row).setOnClickListener(new BuyPhoneClickListener(this));
		findViewById(R.id.buy_info).setOnClickListener(new BuyInfoClickListener(this));
		findViewById(R.id.buy_notice).setOnClickListener(new BuyNoticeClickListener(this));
		if (UserModel.getInstance().hasUser()) {
			loadOptions();
		} else {
			// Options load only after REQUEST_CODE_DO_LOGIN returns with a user.
			startActivityForResult(new Intent(this, LoginActivity.class), REQUEST_CODE_DO_LOGIN);
		}
	}

	private void loadOptions() {
		User user = UserModel.getInstance().getUser();
		showPhone();
		BuyRequest buyRequest = new BuyRequest(this);
		// The request needs the signed-in user's id and ticket, so it runs only once hasUser is
		// true.
		buyRequest.addBuyParams(user.getUserId(), user.getTicket(), payData.dealid);
		buyRequest.request(new BuyDataCallback(this));
	}

	private void showPhone() {
		phone = UserModel.getInstance().hasUser() ? UserModel.getInstance().getUser().getPhone() : null;
		TextView phoneView = (TextView) findViewById(R.id.buy_phone);
		phoneView.setText(TextUtils.isEmpty(phone) ? getString(R.string.buy_bind_phone) : phone);
	}

	final void initView(List<OrderItem> options) {
		LinearLayout container = (LinearLayout) findViewById(R.id.buy_options);
		container.removeAllViews();
		// Clearing first lets a reload replace the options and counts instead of adding to them.
		payData.Buyoptions.clear();
		for (OrderItem item : options) {
			// Every option gets an entry, so the pay screens can read a count for each id.
			payData.setOption(item.id, 0);
			BuyOptionView optionView = new BuyOptionView(this);
			optionView.setPriceListener(this);
			// bindingItem is set only while bindDeal runs. getCanBuyCount therefore applies this
			// option's own limit only to calls made during binding, and the deal limit alone
			// afterwards.
			bindingItem = item;
			// 1: a hotel deal, bought at least once per option
			optionView.bindDeal(item, 1);
			container.addView(optionView);
		}
		bindingItem = null;
		showTotal();
	}

	private void showTotal() {
		((TextView) findViewById(R.id.buy_total)).setText(PriceFormatter.formatYuan(payData.count));
	}

	@Override
	public void changePrice(long dealId, int count) {
		payData.setOption(dealId, count);
		showTotal();
	}

	/**
	 * The most of the option being bound that may be bought: the deal's limit less what the user
	 * already bought (limit 0 = no limit), and no more than the option's own limit when it has one.
	 */
	@Override
	public int getCanBuyCount() {
		// Example: limit 5 with 3 bought leaves 2, and an option limit of 1 lowers that to 1.
		// Limit 0 gives Integer.MAX_VALUE, which an option limit of 4 cuts to 4. Having bought
		// more than the limit gives 0, never a negative number.
		int canBuy = payData.limit > 0 ? Math.max(payData.limit - payData.buyCount, 0) : Integer.MAX_VALUE;
		if (bindingItem != null && bindingItem.limit > 0 && bindingItem.limit < canBuy) {
			canBuy = bindingItem.limit;
		}
		return canBuy;
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// The result code is not checked; the user state and stored phone are read again whatever
		// the other screen returned.
		switch (requestCode) {
		case REQUEST_CODE_DO_LOGIN:
			if (UserModel.getInstance().hasUser()) {
				loadOptions();
			} else {
				// Leaving login without signing in closes the buy screen, since no options can be
				// loaded.
				finish();
			}
			break;
		case REQUEST_CODE_PHONE:
		case REQUEST_CODE_BIND:
			showPhone();
			break;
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
