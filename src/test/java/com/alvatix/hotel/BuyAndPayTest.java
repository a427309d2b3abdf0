/*
 * Drives buying and paying end to end against the server. A deal's detail leads to the buy screen,
 * which sets a count per option and passes a PayData to the pay screen. The pay screen combines
 * balance, a gift card and an SMS code, or hands over to an outside pay mode. openBuy and openPay
 * build these screens in order and wait for their server data, and other tests reuse them. A
 * successful payment must both start PayOKActivity and broadcast the pay-success action, and
 * unpaid paths must do neither.
 */
package com.alvatix.hotel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.alvatix.hotel.activitys.HotelDetailActivity;
import com.alvatix.hotel.activitys.UnusedDealsActivity;
import com.alvatix.hotel.db.model.Coupon;
import com.alvatix.hotel.db.model.PayData;
import com.alvatix.hotel.widget.BuyOptionView;
import com.alvatix.hotel.widget.PayModeView;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

/** Issue 10: buying a deal from its detail, paying, picking a gift card, the web pay page, the success screen. */
public class BuyAndPayTest extends AppTestCase {

    /** The deal's detail (opened from its row of the main list), its buy button, and the buy screen it starts. */
    static BuyActivity openBuy(long dealId) throws Exception {
        HotelDetailActivity detail = DealDetailTest.openFromDealRow(dealId);
        View buy = detail.findViewById(R.id.buy_btn);
        // The buy button becomes usable only once the detail's data have arrived, so the test
        // waits for it to be clickable and to show the buy-now label before tapping it.
        waitFor(() -> buy.isClickable() && "立即购买".equals(((TextView) buy).getText().toString()));
        buy.performClick();
        BuyActivity activity = open(detail, BuyActivity.class);
        // options stays null until the buy screen has loaded the deal's options, and only then can
        // counts and totals be read.
        waitFor(() -> activity.payData.options != null);
        return activity;
    }

    /** The pay screen for {@code count} of the deal's first option, opened by the buy screen's next. */
    static PayActivity openPay(long dealId, int count) throws Exception {
        BuyActivity buy = openBuy(dealId);
        // Typing the count into the first option's field is enough, because typing updates payData
        // at once, as countsStayWithinTheOptionAndDealLimits shows.
        BuyOptionView option = (BuyOptionView) ((LinearLayout) buy.findViewById(R.id.buy_options)).getChildAt(0);
        ((EditText) option.findViewById(R.id.buy_option_count)).setText(String.valueOf(count));
        buy.findViewById(R.id.buy_next).performClick();
        Intent payIntent = shadowOf(buy).getNextStartedActivity();
        PayActivity pay = Robolectric.buildActivity(PayActivity.class, payIntent).setup().get();
        // The pay screen counts as ready once it has either an amount to pay or its pay-mode or
        // SMS-code views. An order that is fully covered leaves needPay at 0, so the view checks
        // are needed too.
        waitFor(() -> pay.payData.needPay > 0 || pay.findViewById(R.id.pay_mode_view) != null
                || pay.findViewById(R.id.pay_code_button) != null);
        return pay;
    }

    static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    @Test
    public void buyFromDetailCountsOptionsAndGoesOnToPay() throws Exception {
        signIn();
        BuyActivity buy = openBuy(101);
        LinearLayout options = (LinearLayout) buy.findViewById(R.id.buy_options);
        assertEquals(2, options.getChildCount());
        assertEquals("13800000000", text(buy, R.id.buy_phone));
        // Deal 101 has two options, each starting at 1, so num is 2. One more of the first option
        // makes 3 and a total of 474.
        assertEquals(2, buy.payData.num); // each option starts at its least count, 1
        options.getChildAt(0).findViewById(R.id.buy_option_more).performClick();
        assertEquals(3, buy.payData.num);
        assertEquals(474.0, buy.payData.count, 0.001);

        buy.findViewById(R.id.buy_phone_row).performClick();
        Intent phonePage = shadowOf(buy).getNextStartedActivity();
        assertEquals(2, phonePage.getIntExtra("show", 0)); // the bound phone's page
        WebViewActivity page = Robolectric.buildActivity(WebViewActivity.class, phonePage).setup().get();
        String url = shadowOf((WebView) page.findViewById(R.id.web_page_view)).getLastLoadedUrl();
        // The phone page's URL carries the user's ticket, so it must use https.
        assertTrue("the user's ticket goes over https: " + url, url.startsWith("https://"));
        buy.findViewById(R.id.buy_info).performClick();
        assertEquals(3, shadowOf(buy).getNextStartedActivity().getIntExtra("show", 0));
        buy.findViewById(R.id.buy_notice).performClick();
        assertEquals(4, shadowOf(buy).getNextStartedActivity().getIntExtra("show", 0));
        buy.findViewById(R.id.buy_next).performClick();
        PayData sent = (PayData) shadowOf(buy).getNextStartedActivity().getSerializableExtra("paydata");
        // Buyoptions maps an option id to its count: option 10101 was raised to 2, and 10102
        // stayed at 1.
        assertEquals(2, (int) sent.Buyoptions.get(10101L));
        assertEquals(1, (int) sent.Buyoptions.get(10102L));
        assertEquals(101, sent.dealid);
    }

    @Test
    public void countsStayWithinTheOptionAndDealLimits() throws Exception {
        signIn();
        BuyActivity buy = openBuy(103);
        View option = ((LinearLayout) buy.findViewById(R.id.buy_options)).getChildAt(0);
        View plus = option.findViewById(R.id.buy_option_more);
        View minus = option.findViewById(R.id.buy_option_less);
        // Deal 103's first option starts at its least count, so minus starts disabled. Two taps of
        // plus reach the limit of 2 and disable plus.
        assertFalse(minus.isEnabled());
        plus.performClick();
        plus.performClick();
        assertEquals(2, buy.payData.num);
        assertFalse(plus.isEnabled());
        ((EditText) option.findViewById(R.id.buy_option_count)).setText("9");
        // A typed count above the limit leaves num at 2 and shows the maximum toast, and a typed 0
        // is raised back to 1.
        assertEquals(2, buy.payData.num);
        assertEquals("最多购买2份", ShadowToast.getTextOfLatestToast());
        ((EditText) option.findViewById(R.id.buy_option_count)).setText("0");
        assertEquals(1, buy.payData.num);

        BuyActivity atLeastTwo = openBuy(105); // its only option is sold two at a time at least
        View least = ((LinearLayout) atLeastTwo.findViewById(R.id.buy_options)).getChildAt(0);
        assertEquals("2", ((EditText) least.findViewById(R.id.buy_option_count)).getText().toString());
        assertEquals(2, atLeastTwo.payData.num);
        // 396 is two of the option at 198 each.
        assertEquals(396.0, atLeastTwo.payData.count, 0.001);
        assertFalse(least.findViewById(R.id.buy_option_less).isEnabled());
    }

    /** The SMS-code box: asks for a code (the button then counts down) and types the code the server sent. */
    static void enterSmsCode(PayActivity pay) {
        pay.findViewById(R.id.pay_code_button).performClick();
        // The server records the code it sends for each number, so its appearance shows the
        // request went out; the button then stays disabled while it counts down.
        waitFor(() -> server.smsCode("13800000000") != null);
        assertFalse(pay.findViewById(R.id.pay_code_button).isEnabled());
        ((EditText) pay.findViewById(R.id.numberEdit)).setText(server.smsCode("13800000000"));
    }

    @Test
    public void balanceAndGiftCardCoverTheOrderWithTheSmsCode() throws Exception {
        signIn();
        // For deal 104 at count 1, the gift card's 40 and the balance's 88 cover the whole 128, so
        // needPay is 0 and the pay-mode list is hidden.
        PayActivity pay = openPay(104, 1);
        assertEquals("￥40", text(pay, R.id.coupon_money));
        assertEquals("￥88", text(pay, R.id.pay_my_balance));
        assertEquals(0.0, pay.payData.needPay, 0.001);
        assertFalse(pay.findViewById(R.id.pay_mode_view).isShown());

        enterSmsCode(pay);
        pay.findViewById(R.id.btn_pay).performClick();
        // The pay answer arrives asynchronously, so the test waits until an activity start is
        // recorded.
        waitFor(() -> shadowOf(pay).peekNextStartedActivity() != null);
        Intent ok = shadowOf(pay).getNextStartedActivity();
        assertEquals(PayOKActivity.class.getName(), ok.getComponent().getClassName());
        boolean announced = false;
        for (Intent i : shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents()) {
            // Any broadcast with the pay-success action counts, ORed over every broadcast sent
            // during the test.
            announced |= "com.alvatix.hotel.broadcast.paysucc".equals(i.getAction());
        }
        assertTrue(announced);

        // the success screen: the order, and its two ways on
        PayOKActivity done = Robolectric.buildActivity(PayOKActivity.class, ok).setup().get();
        assertEquals("鼓楼商务酒店", text(done, R.id.order_deal_name));
        assertEquals(2, ((LinearLayout) done.findViewById(R.id.order_options)).getChildCount()); // dash line, one option
        assertEquals("128", text(done, R.id.order_totalcount));
        done.findViewById(R.id.order_buy_success_deal).performClick();
        assertEquals(UnusedDealsActivity.class.getName(), shadowOf(done).getNextStartedActivity().getComponent().getClassName());
        done.findViewById(R.id.order_buy_success_home).performClick();
        Intent home = shadowOf(done).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), home.getComponent().getClassName());
        assertEquals(0, home.getIntExtra("payok", -1));
    }

    /** Chooses the pay mode at {@code row} of the pay-mode list and pays. */
    private static void payWithMode(PayActivity pay, int row) {
        ViewGroup modes = (ViewGroup) pay.findViewById(R.id.pay_mode_view);
        modes.getChildAt(row).performClick();
        pay.findViewById(R.id.btn_pay).performClick();
        // settle is used rather than waitFor, since some modes start nothing and there is no
        // condition to wait on.
        settle(); // the pay request and what its answer starts
    }

    @Test
    public void outsidePayModesHandOnAndTheOrderStaysUnpaid() throws Exception {
        signIn();
        PayActivity pay = openPay(102, 1);
        // Deal 102 at count 1 leaves 78 to pay, so the pay-mode list shows.
        assertEquals(78.0, pay.payData.needPay, 0.001);
        assertTrue(pay.findViewById(R.id.pay_mode_view).isShown());
        enterSmsCode(pay);
        // Empties the queue of started activities so later checks see only what the pay attempts
        // start.
        while (shadowOf(pay).getNextStartedActivity() != null) {
            // the screens opened on the way here
        }

        // Cleared so that shownToastCount below counts only toasts from the Alipay attempts.
        ShadowToast.reset();
        payWithMode(pay, 0); // Alipay, with neither its client nor its service installed: nothing starts
        install("com.eg.android.AlipayGphone");
        payWithMode(pay, 0); // the SDK stand-in answers "not completed"
        waitFor(() -> "支付未完成".equals(ShadowToast.getTextOfLatestToast()));
        Thread.sleep(300); // the SDK answers on a thread of its own
        shadowOf(Looper.getMainLooper()).idle();
        // After the sleep and idle, any late second answer would have posted, so a count of one
        // shows that the not-completed answer is reported once and that the attempt with nothing
        // installed showed no toast.
        assertEquals(1, ShadowToast.shownToastCount());
        assertNull(shadowOf(pay).getNextStartedActivity());

        payWithMode(pay, 1); // web page
        Intent web = shadowOf(pay).getNextStartedActivity();
        assertEquals(PayWebActivity.class.getName(), web.getComponent().getClassName());
        assertTrue(web.getStringExtra("url").contains("paymode=2"));
        ShadowToast.reset();
        // Hands back RESULT_PAY_BACK, the code a back press on the web page gives, which must
        // produce the not-completed toast.
        shadowOf(pay).receiveResult(web, PayWebActivity.RESULT_PAY_BACK, null);
        assertEquals("支付未完成", ShadowToast.getTextOfLatestToast());

        payWithMode(pay, 2); // UnionPay: its stand-in screen answers "cancel"
        Intent union = shadowOf(pay).getNextStartedActivity();
        assertEquals(com.unionpay.uppay.PayActivity.class.getName(), union.getComponent().getClassName());
        Activity unionPay = Robolectric.buildActivity(com.unionpay.uppay.PayActivity.class, union).setup().get();
        // Passes the UnionPay screen's own result code and intent back to the pay screen, as
        // onActivityResult would deliver them.
        shadowOf(pay).receiveResult(union, shadowOf(unionPay).getResultCode(), shadowOf(unionPay).getResultIntent());

        install("com.lakala.android");
        payWithMode(pay, 3); // Lakala client: gets the pay information, nothing comes back paid
        Intent toLakala = shadowOf(pay).getNextStartedActivity();
        // With the Lakala package installed, mode 3 starts the Lakala activity by explicit
        // component and passes the pay details in the payInformation bundle, whose paymode is "8".
        assertEquals(new ComponentName("com.lakala.android", "com.lakala.android.payplatform.PayByLakalaActivity"),
                toLakala.getComponent());
        Bundle info = toLakala.getBundleExtra("payInformation");
        assertEquals("8", info.getString("paymode"));

        // After all four modes, nothing else has started, so no path reached the success screen.
        assertNull(shadowOf(pay).getNextStartedActivity()); // never PayOKActivity
        for (Intent i : shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents()) {
            assertFalse("com.alvatix.hotel.broadcast.paysucc".equals(i.getAction()));
        }
    }

    private static void install(String packageName) {
        // Registering a bare PackageInfo is enough for the package manager to report the package
        // as installed.
        PackageInfo info = new PackageInfo();
        info.packageName = packageName;
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(info);
    }

    @Test
    public void giftCardIsPickedOrDropped() throws Exception {
        signIn();
        PayActivity pay = openPay(105, 2); // 396: both cards fit
        pay.findViewById(R.id.coupon).performClick();
        // The gift-card screen is started for a result with request code 1.
        ShadowActivity.IntentForResult pick = shadowOf(pay).getNextStartedActivityForResult();
        assertEquals(1, pick.requestCode);
        CouponActivity coupons = Robolectric.buildActivity(CouponActivity.class, pick.intent).setup().get();
        waitFor(() -> coupons.couponList.size() == 2);
        PullToRefreshListView list = (PullToRefreshListView) coupons.findViewById(R.id.coupon_list);
        ListView rows = list.getRefreshableView();
        shadowOf(rows).populateItems();
        // Header views come before the data rows, so the first card's row sits at index
        // getHeaderViewsCount().
        int first = rows.getHeaderViewsCount();
        rows.performItemClick(rows.getChildAt(first), first, 0);
        // Result code 1 means a card was chosen, with the Coupon in the "coupon" extra. Code 2,
        // from the no-card button below, drops it, which resets couponId to 0 and the shown amount
        // to ￥0.
        assertEquals(1, shadowOf(coupons).getResultCode());
        Coupon chosen = (Coupon) shadowOf(coupons).getResultIntent().getSerializableExtra("coupon");
        assertEquals(9001, chosen.getCouponId());
        shadowOf(pay).receiveResult(pick.intent, 1, shadowOf(coupons).getResultIntent());
        assertEquals(9001, pay.payData.couponId);
        // Card 9001 takes ￥40 off.
        assertEquals("￥40", text(pay, R.id.coupon_money));

        CouponActivity again = Robolectric.buildActivity(CouponActivity.class, pick.intent).setup().get();
        again.findViewById(R.id.coupon_none).performClick();
        assertEquals(2, shadowOf(again).getResultCode());
        shadowOf(pay).receiveResult(pick.intent, 2, null);
        assertEquals(0, pay.payData.couponId);
        assertEquals("￥0", text(pay, R.id.coupon_money));
    }

    @Test
    public void webPayPageReturnsSuccessOnlyForItsSuccessUrl() {
        Intent intent = new Intent().putExtra("orderId", 1001L).putExtra("url", server.baseUrl() + "paypage?orderid=1001");
        PayWebActivity web = Robolectric.buildActivity(PayWebActivity.class, intent).setup().get();
        WebView view = (WebView) web.findViewById(R.id.WebViewPay);
        // onPageStarted is called directly on the shadow's WebViewClient. The pay page itself
        // keeps the screen open, and leaving it by back gives RESULT_PAY_BACK.
        shadowOf(view).getWebViewClient().onPageStarted(view, server.baseUrl() + "paypage?orderid=1001", null);
        assertFalse(web.isFinishing());
        web.onBackPressed();
        assertEquals(PayWebActivity.RESULT_PAY_BACK, shadowOf(web).getResultCode());

        PayWebActivity paid = Robolectric.buildActivity(PayWebActivity.class, intent).setup().get();
        WebView paidView = (WebView) paid.findViewById(R.id.WebViewPay);
        // Only the success URL makes the screen finish with RESULT_TYPE_SUCCESS.
        shadowOf(paidView).getWebViewClient().onPageStarted(paidView, server.baseUrl() + "paydone?result=success", null);
        assertTrue(paid.isFinishing());
        assertEquals(PayWebActivity.RESULT_TYPE_SUCCESS, shadowOf(paid).getResultCode());
    }
}
