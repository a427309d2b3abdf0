/*
 * Validates the login form, records the username in history and posts the login, with
 * LoginCallback handling the reply. Checks run in order and stop at the first failure: empty
 * username, then empty password, then a missing code. The code check applies only when the
 * fragment holds a codekey, and in that case it also shows the code row.
 */
package com.alvatix.hotel.fragment;

import android.text.TextUtils;
import android.view.View;

import com.alvatix.hotel.R;
import com.alvatix.hotel.db.model.UserHistory;
import com.alvatix.hotel.https.LoginRequest;
import com.alvatix.hotel.util.ToastHelper;
import com.umeng.analytics.MobclickAgent;

import java.util.regex.Pattern;

final class LoginClickListener implements View.OnClickListener {

    final LoginFragment fragment;

    LoginClickListener(LoginFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {

        fragment.hideInput();

        String username = fragment.mAutoCompleteTextView.getText().toString().trim();

        fragment.isEmailLogin = Pattern.compile("^[a-zA-Z0-9](\\w|\\.)*@((\\w|-)+\\.)+\\w+$").matcher(username)
                .matches();

        // trim also strips leading and trailing spaces from the password before it is checked and
        // sent.
        String pwd = fragment.mTextViewPwd.getText().toString().trim();

        String code = fragment.mEditTextCode.getText().toString().trim();

        if (TextUtils.isEmpty(username)) {

            ToastHelper.getInstance(fragment.getActivity()).showMessage(R.string.user_empty_hint);
        } else if (TextUtils.isEmpty(pwd)) {

            ToastHelper.getInstance(fragment.getActivity()).showMessage(R.string.user_password_hint);
        } else if (!TextUtils.isEmpty(fragment.codekey) && TextUtils.isEmpty(code)) {
            fragment.mRelativeLayout.setVisibility(View.VISIBLE);

            ToastHelper.getInstance(fragment.getActivity()).showMessage(R.string.verifycode_empty_msg);
        } else {
            UserHistory userHistory = new UserHistory();
            userHistory.setUsername(username);

            // 插入数据库
            fragment.userHistoryDao.addHistory(userHistory);

            // The history is reloaded after the insert and copied into matchList, so the drop-down
            // adapter shows the new name.
            fragment.list = fragment.userHistoryDao.getHistories();
            fragment.matchList.clear();
            fragment.matchList.addAll(fragment.list);
            fragment.mAdapter.notifyDataSetChanged();

            LoginRequest request = new LoginRequest(fragment.getSherlockActivity());
            request.addLoginCredentials(username, pwd, code, fragment.codekey);
            request.post(new LoginCallback(this));

            MobclickAgent.onEvent(fragment.getActivity(), "login_click", "login_log");
        }
    }

}
