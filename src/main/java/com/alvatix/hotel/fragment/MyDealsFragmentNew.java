/*
 * Draws the personal deals page in a signed-in or signed-out form. resetCommentView reads once
 * whether UserModel has a user and passes that flag to three setup methods, for the account
 * header, the sub bar and the order list. Each method sets selection, visibility or backgrounds
 * and attaches click listeners. The page is drawn when the view is created and again when a login
 * with REQUEST_CODE_DO_LOGIN returns with a user. A signed-in header also requests user data, and
 * the result goes to MyDealsUserCallback.
 */
package com.alvatix.hotel.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.actionbarsherlock.app.SherlockFragment;
import com.actionbarsherlock.view.Menu;
import com.actionbarsherlock.view.MenuInflater;
import com.actionbarsherlock.view.MenuItem;
import com.alvatix.hotel.R;
import com.alvatix.hotel.https.AlvatixDataRequest;
import com.alvatix.hotel.model.UserModel;
import com.alvatix.hotel.util.PriceFormatter;

public class MyDealsFragmentNew extends SherlockFragment {

	public static final int REQUEST_CODE_DO_LOGIN = 1;
    /**
     * Login state as read by the last resetCommentView.
     */
    public boolean islogin;
    public View mMyDealsFragmentView;
    TextView mTextViewBalance;
    TextView mTextViewUsername;
    // ========================================================================
    // Fragment Methods
    // ========================================================================

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only a login return that actually produced a user redraws the page; otherwise the
        // signed-out view stays.
        switch (requestCode) {
            case REQUEST_CODE_DO_LOGIN:
                if (UserModel.getInstance().hasUser()) {
                	 resetCommentView(); 
                }
                break;

        }
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {

        // A single item that is always shown; its clicks go to MyDealsSettingMenuListener.
        MenuItem item = menu.add("SETTING");
        item.setIcon(R.drawable.ic_ab_mydeals);
        item.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
        item.setOnMenuItemClickListener(new MyDealsSettingMenuListener(this));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        mMyDealsFragmentView = inflater.inflate(R.layout.mydealsfragment, container, false);
        setHasOptionsMenu(true);
        // The view is assigned before resetCommentView because every setup method does nothing for
        // a null view.
        resetCommentView();
		return this.mMyDealsFragmentView;

    }

    

    public void initSubbarView(View view, boolean islogin) {
        if (view != null) {
            // When signed in, the two sub bar entries are selected and the plain backgrounds are
            // used; when signed out, they are unselected and the _d background variants are shown.
            if (islogin) {
                view.findViewById(R.id.mydeals_waitforuse).setSelected(true);
                view.findViewById(R.id.mydeals_prefer).setSelected(true);

               ((ImageView)view.findViewById(R.id.image_c)).setBackgroundResource(R.drawable.mydeals_fragment_bg_v);
               ((ImageView)view.findViewById(R.id.image_d)).setBackgroundResource(R.drawable.mydeals_fragment_bg_h);

            } else {
                view.findViewById(R.id.mydeals_waitforuse).setSelected(false);
                view.findViewById(R.id.mydeals_prefer).setSelected(false);
                ((ImageView)view.findViewById(R.id.image_d)).setBackgroundResource(R.drawable.mydeals_fragment_bg_h_d);
                ((ImageView)view.findViewById(R.id.image_c)).setBackgroundResource(R.drawable.mydeals_fragment_bg_v_d);

            }
            // Listeners are attached in both states, so the entries stay clickable when signed
            // out.
            MyDealsNavClickListener mClickListener =new MyDealsNavClickListener(MyDealsFragmentNew.this);
            view.findViewById(R.id.rl_no_consume).setOnClickListener(mClickListener);
            view.findViewById(R.id.rl_collect).setOnClickListener(mClickListener);

        }
        

    }
    public void initlistitem(View view, boolean islogin) {
        if (view != null) {
            if (islogin) {
                view.findViewById(R.id.mydeals_orders).setSelected(true);
                view.findViewById(R.id.mydeals_traffic).setSelected(true);
                view.findViewById(R.id.mydeals_hotel).setSelected(true);
            } else {
                view.findViewById(R.id.mydeals_orders).setSelected(false);
                view.findViewById(R.id.mydeals_traffic).setSelected(false);
                view.findViewById(R.id.mydeals_hotel).setSelected(false);
            }
            // One listener instance handles all three order rows.
            MyDealsOrderClickListener mClickListener =new MyDealsOrderClickListener(MyDealsFragmentNew.this);
            view.findViewById(R.id.rl_order_waiting_payment).setOnClickListener(mClickListener);
            view.findViewById(R.id.rl_order_all).setOnClickListener(mClickListener);
            view.findViewById(R.id.rl_order_refund).setOnClickListener(mClickListener);
           
           
        }
    }
    
    public void initloginStageView(View view, boolean islogin) {
        if (view != null) {
            mTextViewUsername = (TextView) view.findViewById(R.id.mydeals_user_name);
            mTextViewBalance = (TextView) view.findViewById(R.id.mydeals_user_account);
            // This branch relies on UserModel returning a user, which holds because
            // resetCommentView passes true only when hasUser is true.
            if (islogin) {
                view.findViewById(R.id.mydeals_docheckin).setVisibility(View.GONE);
                view.findViewById(R.id.mydeals_checkin).setVisibility(View.VISIBLE);
                mTextViewUsername.setText( UserModel.getInstance().getUser().getName());
                double mbalance=UserModel.getInstance().getUser().getBalance();
                // The balance is formatted by PriceFormatter.formatYuan and placed into the
                // user_account_fmt string.
                mTextViewBalance.setText(getResources().getString(R.string.user_account_fmt, PriceFormatter.formatYuan(mbalance)));
                long userId = UserModel.getInstance().getUser().getUserId();
                String ticket = UserModel.getInstance().getUser().getTicket();
                // A new request with the user's id and ticket is sent on every reset.
                AlvatixDataRequest mMyDealsRequest = new AlvatixDataRequest(getSherlockActivity());
                mMyDealsRequest.addUserParams(userId, ticket);
                mMyDealsRequest.request(new MyDealsUserCallback(MyDealsFragmentNew.this));
            } else
            {
                view.findViewById(R.id.mydeals_docheckin).setVisibility(View.VISIBLE);
                view.findViewById(R.id.mydeals_checkin).setVisibility(View.GONE);
            }
           
            // The login prompt's listener is attached in both states.
            MyDealsLoginClickListener mClickListener =new MyDealsLoginClickListener(MyDealsFragmentNew.this);
            view.findViewById(R.id.tv_click_to_login).setOnClickListener(mClickListener);

        }
    }
    
    
    
    /**
     * hasUser is read once so that all three sections draw the same state.
     */
    public void resetCommentView() {
        islogin = UserModel.getInstance().hasUser();
        initloginStageView(mMyDealsFragmentView, islogin);
        initSubbarView(mMyDealsFragmentView, islogin);
        initlistitem(mMyDealsFragmentView, islogin);
    }

}
