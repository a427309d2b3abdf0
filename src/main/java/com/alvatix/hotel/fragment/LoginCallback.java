/*
 * Handles the server reply to the username-and-password login posted by LoginClickListener. On
 * success it clears every field and hides the code row. It then logs in an active user and closes
 * the activity. For an inactive user it either shows a message (email login) or saves the user and
 * opens ActiveActivity. On failure it clears only the typed code and, for two error codes, shows a
 * fresh code image with its key. Unlike the other request callbacks here, it neither sets nor
 * clears the fragment's curRequest.
 */
package com.alvatix.hotel.fragment;

import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.View;

import com.alvatix.common.http.HttpException;
import com.alvatix.hotel.ActiveActivity;
import com.alvatix.hotel.R;
import com.alvatix.hotel.db.model.User;
import com.alvatix.hotel.https.UserParser;
import com.alvatix.hotel.model.UserModel;
import com.alvatix.hotel.util.Base64Codec;
import com.alvatix.hotel.util.ToastHelper;

import org.json.JSONObject;

final class LoginCallback extends UserParser {


    final LoginClickListener listener;

    LoginCallback(LoginClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void onStart() {
        if (listener.fragment.progressDialog == null) {
            listener.fragment.progressDialog = new ProgressDialog(listener.fragment.getActivity());
        }
        listener.fragment.progressDialog.setMessage(listener.fragment.getResources().getString(R.string.logining));
        listener.fragment.progressDialog.setTitle(R.string.app_name);
        // The dialog cannot be cancelled, so it stays up until a result arrives.
        listener.fragment.progressDialog.setCancelable(false);
        listener.fragment.progressDialog.setOnCancelListener(listener.fragment.cancelListener);
        listener.fragment.progressDialog.show();
    }

    @Override
    public void onSuccess(Object result) {

        listener.fragment.progressDialog.dismiss();

        listener.fragment.mEditTextCode.setText("");

        User user = (User) result;
        listener.fragment.mAutoCompleteTextView.setText("");
        listener.fragment.mTextViewPwd.setText("");

        // With codekey cleared, the next login does not require a code until a failure reply
        // supplies a new key.
        listener.fragment.codekey = null;
        listener.fragment.mEditTextCode.setText("");
        listener.fragment.mRelativeLayout.setVisibility(View.GONE);

        if (user.getActive()) {
            UserModel.getInstance().login(user);
            listener.fragment.getActivity().finish();

        } else {
            // isEmailLogin was set from the username just before this request was posted.
            if (listener.fragment.isEmailLogin) {
                ToastHelper.getInstance(listener.fragment.getActivity()).showMessage(R.string.must_active_msg);
            } else {
                ToastHelper.getInstance(listener.fragment.getActivity()).showMessage(R.string.must_verify_msg);
                UserModel.getInstance().saveUser(user);
                Intent intent = new Intent(listener.fragment.getSherlockActivity(), ActiveActivity.class);

                // The user is saved before the activity starts; its result returns to the fragment
                // under REQUEST_CODE_ACTIVE.
                listener.fragment.startActivityForResult(intent, LoginFragment.REQUEST_CODE_ACTIVE);
            }
        }
    }

    @Override
    public void onJsonResult(HttpException ex, JSONObject json) {

        listener.fragment.progressDialog.dismiss();

        listener.fragment.mEditTextCode.setText("");

        // For codes -5 and -2 the reply carries a new codeKey and image. The key is stored even
        // when no image data came back, which still makes a code required on the next click while
        // the code row stays as it was.
        if (ex.getCode() == -5 || ex.getCode() == -2) {

            String codeData = json.optString("codeData");
            listener.fragment.codekey = json.optString("codeKey");

            if (!TextUtils.isEmpty(codeData)) {
                Bitmap codeBitmap = Base64Codec.decodeBitmap(codeData);
                listener.fragment.mImageViewCode.setImageBitmap(codeBitmap);

                listener.fragment.mRelativeLayout.setVisibility(View.VISIBLE);

            }
        }
        ToastHelper.getInstance(listener.fragment.getActivity()).showMessage(ex.getMessage());
    }

}
