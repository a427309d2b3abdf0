/*
 * Refreshes the signed-in user's profile for MyDealsFragmentNew. On success it fills the username
 * and balance text views and saves the fetched user back into UserModel. On error it toasts the
 * message and, for code 0, also logs out and opens login. onStart and onFinish do nothing.
 */
package com.alvatix.hotel.fragment;

import android.content.Intent;

import com.alvatix.common.http.HttpException;
import com.alvatix.hotel.LoginActivity;
import com.alvatix.hotel.R;
import com.alvatix.hotel.db.model.User;
import com.alvatix.hotel.https.UserInfoParser;
import com.alvatix.hotel.model.UserModel;
import com.alvatix.hotel.util.PriceFormatter;
import com.alvatix.hotel.util.ToastHelper;

import org.json.JSONObject;

/**
 * 最新获取user信息
 */
final class MyDealsUserCallback extends UserInfoParser {
    final MyDealsFragmentNew fragment;

    MyDealsUserCallback(MyDealsFragmentNew myDealsFragmentNew) {
        super();
        fragment = myDealsFragmentNew;
    }

    @Override
    public final void onStart() {
    }

    @Override
    public final void onJsonResult(HttpException httpException, JSONObject jsonobject) {
        // A code of 0 forces a logout and opens LoginActivity for a result under
        // MyDealsFragmentNew's login request code.
        if (httpException.getCode() == 0) {
            UserModel.getInstance().logout();
            
            Intent mIntent = new Intent(fragment.getActivity(), LoginActivity.class);
            fragment.startActivityForResult(mIntent, MyDealsFragmentNew.REQUEST_CODE_DO_LOGIN);
        }

        ToastHelper.getInstance(fragment.getActivity()).showMessage(httpException.getMessage());
    }

    @Override
    public final void onSuccess(Object data) {
        User user = (User)data;
        if (user != null) {
            fragment.mTextViewUsername.setText(user.getName());
            // The balance is formatted by PriceFormatter.formatYuan and inserted as the format
            // argument of the user_nuomis string resource.
            String str = PriceFormatter.formatYuan(user.getBalance());
            fragment.mTextViewBalance.setText(fragment.getResources().getString(R.string.user_nuomis, str));

            // The id and ticket are copied from the user already held in UserModel before saving,
            // so the saved record keeps them whatever the response carried; this needs UserModel
            // to hold a user.
            user.setUserId(UserModel.getInstance().getUser().getUserId());
            user.setTicket(UserModel.getInstance().getUser().getTicket());
            UserModel.getInstance().saveUser(user);
        }
    }

    @Override
    public final void onFinish() {
    }
}
