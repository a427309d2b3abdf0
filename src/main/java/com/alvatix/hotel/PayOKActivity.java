/*
 * Shows the order receipt after payment from the PayData passed under PayActivity.PAYDATA: the
 * deal name, a row for each option bought in a nonzero amount, and a total of price times num. The
 * back key is swallowed, so the screen is left through its two buttons, whose listeners receive
 * this activity. Without PayData the layout is shown unfilled and no listeners are set.
 */
package com.alvatix.hotel;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alvatix.hotel.db.model.PayData;
import com.alvatix.hotel.model.OrderItem;
import com.alvatix.hotel.util.PriceFormatter;
import com.alvatix.hotel.widget.PayOptionView;

public class PayOKActivity extends UMengSherlockActivity {

    public static final String PAY_OK = "payok";
    private PayData payData;
/*
 *屏蔽返回键
* */
    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // Consuming here stops both the down and up events of back before onKeyDown or
        // onBackPressed see them; other keys pass through normally.
        if(event.getKeyCode()==KeyEvent.KEYCODE_BACK){
            return true;
        }
        return super.dispatchKeyEvent(event);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.pay_ok);
        getSupportActionBar().setIcon(R.drawable.nm_actionbar_title_icon);
        getSupportActionBar().setTitle(R.string.pay_ok_title);
        Bundle extras = getIntent().getExtras();

        if (extras != null) {
            payData = (PayData) extras.getSerializable(PayActivity.PAYDATA);

        }
        if (payData == null) {
            return;
        }


        TextView textViewDealName = (TextView) findViewById(R.id.order_deal_name);
        textViewDealName.setText(payData.name);

        LinearLayout linearLayoutOptions = (LinearLayout) findViewById(R.id.order_options);
        // As in PayActivity, the dash line is hidden for a single option and shown for more, and
        // only options with a positive bought amount get a row.
        for (OrderItem item : payData.options) {

            if (payData.options.size() > 0) {
                if (payData.options.size() == 1) {
                    linearLayoutOptions.findViewById(R.id.dash_line).setVisibility(View.GONE);
                } else if (payData.options.size() > 1) {
                    linearLayoutOptions.findViewById(R.id.dash_line).setVisibility(View.VISIBLE);
                }
            }
            int count = payData.Buyoptions.get(item.id);
            if (count > 0) {
                PayOptionView orderOptionView = new PayOptionView(this);
                orderOptionView.setOption(item, count, payData.options.size());
                linearLayoutOptions.addView(orderOptionView);
            }

        }

        TextView textViewDealPrice = (TextView) findViewById(R.id.order_totalcount);
        // The total here is price times num, not the count field PayActivity shows as its total.
        textViewDealPrice.setText(PriceFormatter.formatNumber(payData.price * payData.num));
        final Button btn_seeDeals = (Button) findViewById(R.id.order_buy_success_deal);
        btn_seeDeals.setOnClickListener(new PayOkDealsClickListener(this));
        Button btn_backHome = (Button) findViewById(R.id.order_buy_success_home);
        btn_backHome.setOnClickListener(new PayOkHomeClickListener(this));
    }

}
