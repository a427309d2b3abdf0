/*
 * Loads a fresh verification-code image for the login form. onStart shows the spinner and hides
 * the old image. onSuccess stores the new codeKey on the fragment and shows the decoded bitmap.
 * onFinish hides the spinner on either outcome.
 */
package com.alvatix.hotel.fragment;

import android.graphics.Bitmap;
import android.view.View;

import com.alvatix.common.http.FallbackJsonHandler;
import com.alvatix.common.http.HttpException;
import com.alvatix.hotel.util.Base64Codec;
import com.alvatix.hotel.util.ToastHelper;

import org.json.JSONObject;

final class CodeImageCallback extends FallbackJsonHandler {

    final RefreshCodeClickListener listener;

    CodeImageCallback(RefreshCodeClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void onStart() {

        listener.fragment.mProgressBarCodeLoading.setVisibility(View.VISIBLE);
        listener.fragment.mImageViewCode.setVisibility(View.INVISIBLE);

    }

    @Override
    public void onSuccess(Object result) {
        String codeData = ((JSONObject) result).optString("codeData");
        // LoginClickListener sends this key with the next login, and while it is non-empty a typed
        // code is required there.
        listener.fragment.codekey = ((JSONObject) result).optString("codeKey");

        Bitmap codeBitmap = Base64Codec.decodeBitmap(codeData);
        listener.fragment.mImageViewCode.setImageBitmap(codeBitmap);
        listener.fragment.mImageViewCode.setVisibility(View.VISIBLE);

    }

    @Override
    public void onJsonResult(HttpException ex, JSONObject json) {
        // On error the image stays invisible, since only onSuccess makes it visible again.
        ToastHelper.getInstance(listener.fragment.getActivity()).showMessage(ex.getMessage());
    }

    @Override
    public void onFinish() {

        listener.fragment.mProgressBarCodeLoading.setVisibility(View.GONE);
    }

}
