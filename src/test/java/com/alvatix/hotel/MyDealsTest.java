/*
 * Exercises the my-deals tab and the screens it leads to against the test server: the tab itself,
 * the unpaid, unused, all and refunded order lists, the order detail, the refund screen, and the
 * view that draws coupon keys. Orders are created by calling the server's HTTP API directly
 * through call and order with the user's id and ticket. Screens are then opened from the tab with
 * openFromTab, so each one gets the intent the app really builds. The list helpers populate the
 * ListView inside each pull-to-refresh wrapper and skip header rows, so indexes count only data
 * rows.
 */
package com.alvatix.hotel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.alvatix.hotel.activitys.AllDealsActivity;
import com.alvatix.hotel.activitys.RefundlistDealsActivity;
import com.alvatix.hotel.activitys.UnpaidDealsActivityNew;
import com.alvatix.hotel.activitys.UnusedDealsActivity;
import com.alvatix.hotel.db.model.MyDeals;
import com.alvatix.hotel.db.model.MyDealsKey;
import com.alvatix.hotel.db.model.PayData;
import com.alvatix.hotel.db.model.User;
import com.alvatix.hotel.model.UserModel;
import com.alvatix.hotel.widget.DealKeyView;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

/** Issue 11: the my-deals tab and the order lists, details and refunds it leads to. */
public class MyDealsTest extends AppTestCase {

    /** Set-up: an order of {@code count} of deal {@code dealId}'s first option, paid with card 9001 and the balance. */
    private static void paidOrder(User u, long dealId, int count) throws Exception {
        // A paycheck/post call comes first; the order then uses paymode 0 and the SMS code the
        // test server reports for that number, which makes it a paid order.
        call(u, "paycheck/post", "");
        order(u, dealId, count, 0, "&checkCode=" + server.smsCode("13800000000"));
    }

    private static JSONObject order(User u, long dealId, int count, int paymode, String more) throws Exception {
        // The option id is derived from the deal id: deal 106 gives 106*100+1 = 10601, its first
        // option. The JSON array is URL-encoded because it travels in the query string.
        String options = "[{\"dealOptionId\":" + (dealId * 100 + 1) + ",\"count\":" + count + "}]";
        // System.nanoTime() gives each call a fresh serial number, so two orders in one test never
        // share one.
        JSONObject answer = call(u, "orderpay", "&dealid=" + dealId + "&selectedOption=" + URLEncoder.encode(options, "UTF-8")
                + "&giftcardId=9001&paymode=" + paymode + "&serialno=" + System.nanoTime() + more);
        // When succ is not 1, the whole answer becomes the failure message, so a refused set-up
        // stops the test at once.
        assertEquals(answer.toString(), 1, answer.optInt("succ"));
        return answer;
    }

    private static JSONObject call(User u, String path, String query) throws Exception {
        // Every call carries the given user's id and ticket; query must be empty or start with
        // '&'.
        return new JSONObject(get(server.baseUrl() + path + "?userid=" + u.getUserId() + "&ticket=" + u.getTicket() + query));
    }

    /** The my-deals tab of the main screen; the row {@code rowId} is clicked and the screen it starts is built. */
    static <T extends Activity> T openFromTab(int rowId, Class<T> type) throws Exception {
        MainActivity main = StartTest.openMain(3);
        main.findViewById(R.id.margin_icon_layout).performClick();
        // A fresh main screen is opened each time, and open, from the base class, builds the
        // screen from the intent the clicked row started.
        main.myDealsFragment.getView().findViewById(rowId).performClick();
        return open(main, type);
    }

    private static ListView rows(Activity a, int listId) {
        // populateItems makes Robolectric create the list's child views, so getChildAt returns
        // real rows.
        ListView list = ((PullToRefreshListView) a.findViewById(listId)).getRefreshableView();
        shadowOf(list).populateItems();
        return list;
    }

    /** The rows of a my-deals list once its first page is in. */
    private static ListView dealRows(FragmentActivity a, int count) {
        // The adapter is null until the first page arrives, so it is checked before counting; rows
        // is called again so the returned list is freshly populated.
        waitFor(() -> rows(a, R.id.dealslist).getAdapter() != null && rowCount(a, R.id.dealslist) == count);
        return rows(a, R.id.dealslist);
    }

    private static View row(ListView list, int i) {
        // Header views come first among the children, so data row i sits after all of them.
        return list.getChildAt(list.getHeaderViewsCount() + i);
    }

    @Test
    public void tabShowsTheUserAndItsRowsOpenTheLists() throws Exception {
        MainActivity out = StartTest.openMain(3);
        out.findViewById(R.id.margin_icon_layout).performClick();
        View tab = out.myDealsFragment.getView();
        assertEquals(View.VISIBLE, tab.findViewById(R.id.mydeals_docheckin).getVisibility());
        tab.findViewById(R.id.tv_click_to_login).performClick();
        // Signed out, the login link on the tab starts LoginActivity.
        assertEquals(LoginActivity.class.getName(), shadowOf(out).getNextStartedActivity().getComponent().getClassName());

        signIn();
        // A new main screen is opened after signIn so the tab is built in the signed-in state.
        MainActivity main = StartTest.openMain(3);
        main.findViewById(R.id.margin_icon_layout).performClick();
        View view = main.myDealsFragment.getView();
        TextView name = (TextView) view.findViewById(R.id.mydeals_user_name);
        waitFor(() -> "tester".equals(name.getText().toString()));
        assertEquals("余额：￥100", ((TextView) view.findViewById(R.id.mydeals_user_account)).getText().toString());
        int[] ids = {R.id.rl_order_waiting_payment, R.id.rl_order_all, R.id.rl_order_refund, R.id.rl_no_consume, R.id.rl_collect};
        Class<?>[] opened = {UnpaidDealsActivityNew.class, AllDealsActivity.class, RefundlistDealsActivity.class,
                UnusedDealsActivity.class, CollectionActivity.class};
        // getNextStartedActivity consumes each intent, so every pass checks only the screen its
        // own row started.
        for (int i = 0; i < ids.length; i++) {
            view.findViewById(ids[i]).performClick();
            assertEquals(opened[i].getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        }
    }

    @Test
    public void unpaidOrdersArePaidOrDeletedAfterConfirming() throws Exception {
        User u = signIn();
        // Two orders with paymode 2 and no check code; both then show up in the unpaid list.
        order(u, 101, 1, 2, "");
        order(u, 102, 1, 2, "");
        UnpaidDealsActivityNew unpaid = openFromTab(R.id.rl_order_waiting_payment, UnpaidDealsActivityNew.class);
        waitFor(() -> rowCount(unpaid, R.id.mPullToRefreshListView) == 2);
        ListView list = rows(unpaid, R.id.mPullToRefreshListView);

        // Row 1 carries deal 101, so the list shows the later order, 102, first.
        row(list, 1).findViewById(R.id.original_price).performClick();
        Intent pay = shadowOf(unpaid).getNextStartedActivity();
        assertEquals(PayActivity.class.getName(), pay.getComponent().getClassName());
        assertEquals(101, ((PayData) pay.getSerializableExtra("paydata")).dealid);
        PayActivity payScreen = Robolectric.buildActivity(PayActivity.class, pay).setup().get();
        waitFor(() -> payScreen.payData.balance > 0); // the order's own pay check came back
        assertTrue(payScreen.payData.orderId > 0);

        int first = list.getHeaderViewsCount();
        // Positions given to the listeners include the header count, matching what ListView
        // passes; the long click switches the action bar into selection mode.
        list.getOnItemLongClickListener().onItemLongClick(list, row(list, 0), first, list.getItemIdAtPosition(first));
        View bar = unpaid.getSupportActionBar().getCustomView();
        assertEquals("选择要删除的订单", ((TextView) bar.findViewById(R.id.mTextViewTitle)).getText().toString());
        list.performItemClick(row(list, 0), first, list.getItemIdAtPosition(first));
        list.performItemClick(row(list, 1), first + 1, list.getItemIdAtPosition(first + 1));
        bar.findViewById(R.id.mDeleteButton).performClick();
        StartTest.dialogSaying("确定删除选中的订单吗？").getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor(() -> rowCount(unpaid, R.id.mPullToRefreshListView) == 0);
        // The deletion is also confirmed on the server, not only in the list.
        assertEquals(0, call(u, "coupon/unpaid/list", "").getJSONArray("orders").length());

        // opened again, the list drops the orders it kept from the last visit
        UnpaidDealsActivityNew again = openFromTab(R.id.rl_order_waiting_payment, UnpaidDealsActivityNew.class);
        settle();
        assertEquals(0, rowCount(again, R.id.mPullToRefreshListView));
    }

    private static int rowCount(Activity a, int listId) {
        ListView list = rows(a, listId);
        // The header-wrapping adapter counts headers and footers, so both are subtracted to get
        // data rows: for example 4 items with 1 header and 1 footer give 2.
        return list.getAdapter().getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount();
    }

    @Test
    public void unusedCouponsListTheirKeysAndOpenTheOrder() throws Exception {
        User u = signIn();
        paidOrder(u, 106, 1);
        UnusedDealsActivity unused = openFromTab(R.id.rl_no_consume, UnusedDealsActivity.class);
        ListView list = dealRows(unused, 1);
        View row = row(list, 0);
        // A paid order's row has at least one key view in its container.
        assertTrue(((LinearLayout) row.findViewById(R.id.mydeal_item_key_container)).getChildCount() > 0);
        row.findViewById(R.id.mydeal_item_click_area).performClick();
        ShadowActivity.IntentForResult detail = shadowOf(unused).getNextStartedActivityForResult();
        assertEquals(1201, detail.requestCode);
        MyDeals deal = (MyDeals) detail.intent.getSerializableExtra("mydeals");
        assertEquals(106, deal.getDealid());

        // once refunded, a pull to refresh drops the coupon that the list kept from the last visit
        call(u, "coupon/getrefunded", "&orderid=" + deal.getOid() + "&couponids="
                + deal.getMyDealsKey().get(0).getCouponId() + "&refundtype=0");
        UnusedDealsActivity again = openFromTab(R.id.rl_no_consume, UnusedDealsActivity.class);
        // Only a pull to refresh makes the reopened list ask again; dealRows then waits until zero
        // rows remain.
        DealListsTest.pullDown((PullToRefreshListView) again.findViewById(R.id.dealslist));
        dealRows(again, 0);
    }

    @Test
    public void allOrdersAndRefundedOrdersAreListed() throws Exception {
        User u = signIn();
        paidOrder(u, 106, 1);
        AllDealsActivity all = openFromTab(R.id.rl_order_all, AllDealsActivity.class);
        ListView list = dealRows(all, 1);
        // The row shows the value 138, the same order the refund test splits into 40 of gift card
        // and 98 of balance.
        assertEquals("138", ((TextView) row(list, 0).findViewById(R.id.mydeal_item_value)).getText().toString());
        row(list, 0).findViewById(R.id.mydeal_item_click_area).performClick();
        MyDeals deal = (MyDeals) shadowOf(all).getNextStartedActivity().getSerializableExtra("mydeals");
        call(u, "coupon/getrefunded", "&orderid=" + deal.getOid() + "&couponids="
                + deal.getMyDealsKey().get(0).getCouponId() + "&refundtype=0");

        RefundlistDealsActivity refunds = openFromTab(R.id.rl_order_refund, RefundlistDealsActivity.class);
        View refunded = row(dealRows(refunds, 1), 0);
        assertEquals("已退款", ((TextView) refunded.findViewById(R.id.mydeal_item_refunded)).getText().toString());
        refunded.findViewById(R.id.mydeal_item_click_area).performClick();
        // A row opened from the refund list carries sort_type_by_refund set to true.
        assertTrue(shadowOf(refunds).getNextStartedActivity().getBooleanExtra("sort_type_by_refund", false));
    }

    /** The order detail as the all-orders list opens it. */
    private static MyDealDetailActivity openDetail(User u, long dealId) throws Exception {
        // The helper returns only once hotelDetail is non-null, so callers get a detail screen
        // with its data loaded.
        paidOrder(u, dealId, 1);
        AllDealsActivity all = openFromTab(R.id.rl_order_all, AllDealsActivity.class);
        row(dealRows(all, 1), 0).findViewById(R.id.mydeal_item_click_area).performClick();
        MyDealDetailActivity detail = Robolectric.buildActivity(MyDealDetailActivity.class,
                shadowOf(all).getNextStartedActivity()).setup().get();
        waitFor(() -> detail.hotelDetail != null);
        return detail;
    }

    @Test
    public void orderDetailOpenedSignedOutLoadsOnceSignedIn() throws Exception {
        User u = signIn();
        paidOrder(u, 106, 1);
        AllDealsActivity all = openFromTab(R.id.rl_order_all, AllDealsActivity.class);
        View row = row(dealRows(all, 1), 0);
        // Because the user is signed out after the row is drawn, the detail screen it opens must
        // ask for login itself.
        UserModel.getInstance().logout(); // signed out elsewhere while the list stays open
        row.findViewById(R.id.mydeal_item_click_area).performClick();
        MyDealDetailActivity detail = Robolectric.buildActivity(MyDealDetailActivity.class,
                shadowOf(all).getNextStartedActivity()).setup().get();
        Intent login = shadowOf(detail).getNextStartedActivityForResult().intent;
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        signIn();
        // Returning RESULT_OK for the login request is what makes the detail screen go on and load
        // the hotel.
        shadowOf(detail).receiveResult(login, Activity.RESULT_OK, null);
        TextView hotel = (TextView) detail.findViewById(R.id.hotel_name);
        waitFor(() -> hotel.getText().length() > 0);
    }

    @Test
    public void orderDetailSendsAKeyBySmsAndBuysAgain() throws Exception {
        User u = signIn();
        MyDealDetailActivity detail = openDetail(u, 106);
        View verify = detail.findViewById(R.id.key_verify);
        assertEquals(View.VISIBLE, verify.getVisibility());
        verify.performClick();
        waitFor(() -> "券号已发送到您的手机".equals(ShadowToast.getTextOfLatestToast()));

        detail.findViewById(R.id.btn_buy).performClick();
        Intent buy = shadowOf(detail).getNextStartedActivity();
        assertEquals(BuyActivity.class.getName(), buy.getComponent().getClassName());
        // Buying again passes the HotelDetail of the same deal, 106, to BuyActivity.
        assertEquals(106, ((com.alvatix.hotel.db.model.HotelDetail) buy.getSerializableExtra("detail")).getDid());
    }

    @Test
    public void refundOfTheChosenKeysChangesTheOrder() throws Exception {
        User u = signIn();
        MyDealDetailActivity detail = openDetail(u, 106);
        assertEquals(View.VISIBLE, detail.findViewById(R.id.btn_refund).getVisibility());
        detail.findViewById(R.id.btn_refund).performClick();
        ShadowActivity.IntentForResult ask = shadowOf(detail).getNextStartedActivityForResult();
        // The refund screen is started for a result with request code 2; the same intent is later
        // replayed into receiveResult.
        assertEquals(2, ask.requestCode);
        RefundActivity refund = Robolectric.buildActivity(RefundActivity.class, ask.intent).setup().get();
        assertEquals(1, refund.mSelectedKeyIds.size()); // the first key starts chosen
        // the ￥138 order was paid with the ￥40 gift card and ￥98 of balance
        assertEquals("￥40", ((TextView) refund.findViewById(R.id.refund_get_coupon_money)).getText().toString());
        assertEquals("￥98", ((TextView) refund.findViewById(R.id.refund_get_refund_money)).getText().toString());
        refund.findViewById(R.id.title_right_btn).performClick();
        StartTest.dialogSaying("退款申请提交后不能撤销，确定退款吗？").getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor(refund::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(refund).getResultCode());
        MyDeals changed = (MyDeals) shadowOf(refund).getResultIntent().getSerializableExtra("my_deals");
        // The result intent carries refundStatus 1, which the keys test draws as refunding, while
        // the server's refund list below already reports 2, drawn as refunded.
        assertEquals(1, ((MyDealsKey) changed.getMyDealsKey().get(0)).getRefundStatus());

        shadowOf(detail).receiveResult(ask.intent, Activity.RESULT_OK, shadowOf(refund).getResultIntent());
        // Once the result comes back, the refund button is hidden.
        assertEquals(View.GONE, detail.findViewById(R.id.btn_refund).getVisibility());
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("退款成功"));
        assertEquals(2, call(u, "coupon/refundlist", "").getJSONArray("orders").getJSONObject(0)
                .getJSONArray("couponPwd").getJSONObject(0).getInt("refundStatus"));
    }

    @Test
    public void refundNeedsAChosenKey() throws Exception {
        User u = signIn();
        MyDealDetailActivity detail = openDetail(u, 106);
        detail.findViewById(R.id.btn_refund).performClick();
        RefundActivity refund = Robolectric.buildActivity(RefundActivity.class,
                shadowOf(detail).getNextStartedActivityForResult().intent).setup().get();
        ((LinearLayout) refund.findViewById(R.id.refund_coupon_key_list)).getChildAt(0).performClick();
        assertEquals(0, refund.mSelectedKeyIds.size());
        refund.findViewById(R.id.title_right_btn).performClick();
        assertEquals("请选择要退款的券", ShadowToast.getTextOfLatestToast());
        assertFalse(refund.isFinishing());
    }

    private static MyDealsKey key(String text, int couponStatus, int refundStatus) {
        MyDealsKey k = new MyDealsKey();
        k.setKey(text);
        k.setCouponStatus(couponStatus);
        k.setRefundStatus(refundStatus);
        return k;
    }

    private static int stamp(View row) {
        ImageView icon = (ImageView) row.findViewById(R.id.key_status_icon);
        // Yields 0 for a hidden icon, otherwise the drawable resource the icon was created from,
        // so 0 means no stamp.
        return icon.getVisibility() == View.GONE ? 0 : shadowOf(icon.getDrawable()).getCreatedFromResId();
    }

    @Test
    public void keysAreSortedAndStampedByTheirState() {
        Activity screen = Robolectric.buildActivity(Activity.class).setup().get();
        MyDeals deal = new MyDeals();
        // Keys are given out of order: couponStatus 2 draws the used stamp, while refundStatus 1
        // and 2 draw the refunding and refunded stamps; showKeys reorders them as unused,
        // refunding, refunded, used.
        deal.setMyDealsKey(new ArrayList<MyDealsKey>(List.of(key("used", 2, 0), key("refunded", 0, 2),
                key("unused", 0, 0), key("refunding", 0, 1))));
        DealKeyView keys = new DealKeyView(screen);
        keys.showKeys(deal);
        String[] order = {"unused", "refunding", "refunded", "used"};
        int[] stamps = {0, R.drawable.deal_keys_label_a_hot_refunding, R.drawable.deal_keys_label_a_hot_refundsuccess,
                R.drawable.deal_keys_label_a_hot_used};
        for (int i = 0; i < order.length; i++) {
            assertEquals(order[i], ((TextView) keys.getChildAt(i).findViewById(R.id.key_text)).getText().toString());
            assertEquals(stamps[i], stamp(keys.getChildAt(i)));
        }

        // Three keys where a and b are unused and c is used; renderKeys shows one unused key and
        // folds the rest.
        deal.setMyDealsKey(new ArrayList<MyDealsKey>(List.of(key("a", 0, 0), key("b", 0, 0), key("c", 2, 0))));
        keys.renderKeys(deal); // a list row: the first unused key, the others folded away
        assertEquals(4, keys.getChildCount()); // split line, first key, folded keys, footer
        // The folded part is hidden until the user expands it, and here it holds a single child.
        assertEquals(View.GONE, keys.getChildAt(2).getVisibility());
        assertEquals(1, ((LinearLayout) keys.getChildAt(2)).getChildCount());
        assertEquals("查看其他券", ((TextView) keys.getChildAt(3).findViewById(R.id.key_expand_text)).getText().toString());
    }
}
