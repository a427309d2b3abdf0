/*
 * Payment screen for a PayData passed under PAYDATA. onCreate shows the deal name, total, price
 * and each option bought in a nonzero amount, wires the pay button, and sends a pay-check request
 * with the user's id, ticket, deal id and count to PayDataCallback. The package-private init
 * methods fill the coupon, balance, amount-due, pay-mode and verification-code sections.
 * updateData reruns the coupon, balance, amount and pay-mode steps after a coupon result. The
 * amount due is count minus balance minus coupon worth, floored at zero, and the pay-mode section
 * is visible only when it is above zero. A success result broadcasts a pay-success action and
 * opens PayOKActivity with the same PayData.
 */
package com.alvatix.hotel;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.ViewStub;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.actionbarsherlock.view.MenuItem;
import com.alvatix.hotel.callback.PayModeListener;
import com.alvatix.hotel.db.model.Coupon;
import com.alvatix.hotel.db.model.PayData;
import com.alvatix.hotel.https.PayCheckRequest;
import com.alvatix.hotel.https.PayRequest;
import com.alvatix.hotel.model.CouponInfo;
import com.alvatix.hotel.model.DealDetail;
import com.alvatix.hotel.model.OrderItem;
import com.alvatix.hotel.model.UserModel;
import com.alvatix.hotel.util.PriceFormatter;
import com.alvatix.hotel.util.ToastHelper;
import com.alvatix.hotel.widget.PayModeView;
import com.alvatix.hotel.widget.PayOptionView;

import java.util.List;

public class PayActivity extends UMengSherlockActivity implements PayModeListener {

    /**
     * Key for PayData in intent extras and saved state; PayOKActivity reads it under the same key.
     */
    public static final String PAYDATA = "paydata";
    PayData payData;
    private TextView mTextViewCoupon;
    PayRequest payRequest;
    private PayCheckRequest payCheckRequest;
    /**
     * The result under this request code carries a coupon choice: resultCode 1 brings a Coupon and
     * 2 clears it.
     */
    public static final int REQUEST_CODE_DO_LOGIN = 1;
    static final int MESSAGE_CODE_BTN_REFRESH = 1;
    static final int ENABLED_BTN_TIME = 30;
    EditText mEditText;
    Button mButtonCode;
    String paySerialNo = null;
    ProgressDialog progressDialog;
    /**
     * The stubs are kept once found so changePayMode can reach the pay-mode section after it is
     * inflated.
     */
    private ViewStub mViewStubPayCodeStub;
    private ViewStub mViewStubPayModeStub;
    /**
     * Countdown value for the code button, starting at ENABLED_BTN_TIME.
     */
    int refreshTime = ENABLED_BTN_TIME;
    Handler mHandler = new PayResultHandler(this);
    Handler mRefreshHandler = new CodeCountdownHandler(this);

    /**
     * A ViewStub can be inflated only once, so this must run at most once per activity; a second
     * inflate throws IllegalStateException. Visibility is then set from payData.needPay through
     * changePayMode, so needPay should already be computed.
     */
    final void initPayMode(List<CouponInfo> couponInfo) {
        if (mViewStubPayModeStub == null) {
            mViewStubPayModeStub = (ViewStub) findViewById(R.id.pay_mode_stub);
        }
        View view = mViewStubPayModeStub.inflate();
        PayModeView viewMode = (PayModeView) view.findViewById(R.id.pay_mode_view);
        viewMode.setPayModeListener(this);
        viewMode.setPayModes(couponInfo);
        changePayMode();
    }

    /**
     * A null coupon leaves payData's coupon id and worth unchanged and displays zero. A non-null
     * one first copies its id and worth into payData.
     */
    final void initCoupon(Coupon coupon) {
        if (coupon != null) {
            payData.couponId = coupon.getCouponId();
            payData.couponPrice = coupon.getWorth();
        }
        RelativeLayout linearLayoutCoupon = (RelativeLayout) findViewById(R.id.coupon);
        linearLayoutCoupon.setOnClickListener(new CouponClickListener(this));
        mTextViewCoupon = (TextView) findViewById(R.id.coupon_money);
        if (coupon != null) {
            mTextViewCoupon.setText(PriceFormatter.formatYuan(coupon.getWorth()));
        } else {
            mTextViewCoupon.setText(PriceFormatter.formatYuan(0));
        }
    }

    /**
     * Shows how much balance will be used: all of it when balance plus coupon is below count,
     * otherwise count minus coupon worth, floored at zero. With count 100 and coupon 20, a balance
     * of 50 gives 50 + 20 < 100 and shows 50. A balance of 90 shows 100 - 20 = 80, and a coupon of
     * 120 gives -20, shown as 0.
     */
    final void initBalance() {
        double cueerntBalance = 0;
        if (payData.balance + payData.couponPrice < payData.count) {
            cueerntBalance = payData.balance;
        } else {
            if (payData.count - payData.couponPrice > payData.balance) {
                cueerntBalance = payData.balance;// 订单价格大于用户余额时，使用全部余额
            } else {
                cueerntBalance = payData.count - payData.couponPrice;
            }
        }

        cueerntBalance = cueerntBalance > 0 ? cueerntBalance : 0;
        TextView myBalance = (TextView) findViewById(R.id.pay_my_balance);
        myBalance.setText(PriceFormatter.formatYuan(cueerntBalance));
    }

    final void needPay() {// 需要支付
        // Subtracts the full balance: count 100, balance 50 and coupon 20 give 30, while balance
        // 90 gives -10, stored as 0. The stored needPay drives pay-mode visibility.
        double needPay = payData.count - payData.balance - payData.couponPrice;
        payData.needPay = needPay > 0 ? needPay : 0;
        TextView needPayView = (TextView) findViewById(R.id.need_pay);
        needPayView.setText(PriceFormatter.formatNumber(payData.needPay));
    }

    /**
     * The code section is inflated and its refresh button wired only when needCheck is 1; the same
     * single-inflation rule as initPayMode applies.
     */
    final void initPayCode() {
        if (payData.needCheck == 1) {
            if (mViewStubPayCodeStub == null) {
                mViewStubPayCodeStub = (ViewStub) findViewById(R.id.pay_code_stub);
            }

            View view = mViewStubPayCodeStub.inflate();

            TextView codeTimerText = (TextView) findViewById(R.id.pay_code_timer_text);

            mEditText = (EditText) view.findViewById(R.id.numberEdit);
            mButtonCode = (Button) findViewById(R.id.pay_code_button);
            mButtonCode.setOnClickListener(new RefreshCodeClickListener(this, codeTimerText));
        }
    }

    /**
     * Passes dealDetail.endTime as "orderId", address as "url" and id as "payType". PayWebActivity
     * reads orderId as a long, and its outcome returns under REQUEST_PAY_WEB.
     */
    final void startPayActivity(DealDetail dealDetail) {
        Intent intent = new Intent().setClass(PayActivity.this, PayWebActivity.class);
        intent.putExtra("orderId", dealDetail.endTime);
        intent.putExtra("url", dealDetail.address);
        intent.putExtra("payType", dealDetail.id);
        startActivityForResult(intent, PayWebActivity.REQUEST_PAY_WEB);
    }
    private void initView() {
        final Button btnPay = (Button) findViewById(R.id.btn_pay);
        btnPay.setOnClickListener(new PayClickListener(this));
    }

    /**
     * Needs a logged-in user, since getUser() is dereferenced directly.
     */
    private void paycheckData() {
        long userId = UserModel.getInstance().getUser().getUserId();
        String ticket = UserModel.getInstance().getUser().getTicket();
        payCheckRequest = new PayCheckRequest(this);
        payCheckRequest.addPayCheckParams(userId, ticket, payData.dealid, payData.count);
        payCheckRequest.request(new PayDataCallback(this));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.pay);
        getSupportActionBar().setIcon(R.drawable.nm_actionbar_title_icon);
        getSupportActionBar().setTitle(R.string.pay_title);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // Set before the payData check, so it exists even when onCreate returns early.
        this.paySerialNo = "" + System.currentTimeMillis();
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            payData = (PayData) extras.getSerializable(PAYDATA);
        }
        // Without payData the layout stays unfilled and no pay-check request is sent.
        if (payData == null) {
            return;
        }
        TextView textViewDealName = (TextView) findViewById(R.id.name);
        textViewDealName.setText(payData.name);

        TextView textViewTotalCount = (TextView) findViewById(R.id.total_cnt);
        textViewTotalCount.setText(PriceFormatter.formatNumber((payData.count)));
        TextView textViewDealCount = (TextView) findViewById(R.id.deal_count);
        textViewDealCount.setText(PriceFormatter.formatYuan(payData.price));
        LinearLayout linearLayoutOptions = (LinearLayout) findViewById(R.id.options);

        // The dash line's visibility is reset on every pass but depends only on the option count:
        // hidden for one option, shown for more.
        for (OrderItem item : payData.options) {
            if (payData.options.size() > 0) {
                if (payData.options.size() == 1) {
                    linearLayoutOptions.findViewById(R.id.dash_line).setVisibility(View.GONE);
                } else if (payData.options.size() > 1) {
                    linearLayoutOptions.findViewById(R.id.dash_line).setVisibility(View.VISIBLE);
                }
            }
            // Bought amounts are looked up by option id and unboxed to int; only options with a
            // positive amount get a row.
            int count = payData.Buyoptions.get(item.id);
            if (count > 0) {
                PayOptionView orderOptionView = new PayOptionView(this);
                orderOptionView.setOption(item, count, payData.options.size());
                linearLayoutOptions.addView(orderOptionView);
            }

        }

        initView();
        paycheckData();

    }

    @Override
    public void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        // Runs after onCreate, so the saved PayData replaces the one read from the intent.
        payData = (PayData) savedInstanceState.getSerializable(PAYDATA);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        outState.putSerializable(PAYDATA, payData);
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The static prepare calls run only for requests this instance created.
        if (payCheckRequest != null) {
            PayCheckRequest.prepare(this);
        }
        if (payRequest != null) {
            PayRequest.prepare(this);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any result carrying a pay_result equal to "success", ignoring case, counts as paid,
        // whatever the request code.
        if (data != null) {
            String tradeId = null;
            if (data.getExtras().getString("pay_result") != null) {
                tradeId = data.getExtras().getString("pay_result");
                if (tradeId != null && tradeId.equalsIgnoreCase("success")) {
                    paySuccess();
                }
            }
        }
        switch (requestCode) {
            case REQUEST_CODE_DO_LOGIN:
                // resultCode 1 copies the chosen coupon's id and worth and 2 removes the coupon;
                // either way updateData recomputes the amounts. Other codes change nothing.
                if (resultCode == 1) {
                    Coupon couponsAvailable = (Coupon) data.getExtras().getSerializable("coupon");
                    payData.couponId = couponsAvailable.getCouponId();
                    payData.couponPrice = couponsAvailable.getWorth();
                    updateData();
                } else if (resultCode == 2) {
                    payData.couponId = 0;
                    payData.couponPrice = 0;
                    updateData();
                }
                break;
            case PayWebActivity.REQUEST_PAY_WEB:
                // Any code other than RESULT_TYPE_SUCCESS, including back from the web screen,
                // shows the failure toast.
                if (PayWebActivity.RESULT_TYPE_SUCCESS == resultCode) {

                    paySuccess();
                } else {
                    ToastHelper.getInstance(this).showMessage(R.string.pay_final_failed);
                    break;
                }
                break;
        }
    }


    /**
     * The pay-success broadcast is sent before PayOKActivity opens; this activity is not finished
     * here.
     */
    public void paySuccess() {
        Intent broadcast = new Intent();
        broadcast.setAction("com.alvatix.hotel.broadcast.paysucc");
        sendBroadcast(broadcast);
        Intent intent = new Intent(PayActivity.this, PayOKActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable(PAYDATA, payData);
        intent.putExtras(bundle);
        startActivity(intent);
    }

    /**
     * Always passes a non-null Coupon, so initCoupon rewrites payData with the current id and
     * worth and wires the coupon row again.
     */
    private void updateData() {
        Coupon coupon = new Coupon();
        coupon.setCouponId(payData.couponId);
        coupon.setWorth(payData.couponPrice);
        initCoupon(coupon);
        initBalance();
        needPay();
        changePayMode();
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

    /**
     * Does nothing until initPayMode has set the stub. After inflation, ViewStub.setVisibility
     * applies to the inflated view.
     */
    private void changePayMode() {
        if (mViewStubPayModeStub != null) {
            if (payData.needPay > 0.0) {
                mViewStubPayModeStub.setVisibility(View.VISIBLE);
            }else{mViewStubPayModeStub.setVisibility(View.GONE);}
        }
    }

    @Override
    public void changePayMode(int payMode) {
        payData.payMode = payMode;
    }

}
