/*
 * First network step of the Alipay login: it fetches a url and signature from the server, then
 * hands them to AlipayPayTask to open the Alipay flow. onStart records the request as the
 * fragment's curRequest and shows a dialog that the back key can cancel but an outside touch
 * cannot. Both result paths clear curRequest and dismiss the dialog. The Alipay result comes back
 * through an AlipayResultHandler, which gets this object so it can reach the fragment.
 */
package com.alvatix.hotel.fragment;

import android.app.ProgressDialog;

import com.alvatix.common.http.HttpException;
import com.alvatix.common.pay.AlipayLoginParse;
import com.alvatix.common.pay.alipay.AlipayPayTask;
import com.alvatix.hotel.R;
import com.alvatix.hotel.https.AlipayRequest;
import com.alvatix.hotel.https.RawJsonParser;
import com.alvatix.hotel.util.ToastHelper;

import org.json.JSONObject;

final class AlipayPayCallback extends RawJsonParser {

    final LoginAlipayClickListener listener;

    private final AlipayRequest request;
    /**
     * Fixed by the caller before the request is made; it is used only to pick the mode passed to
     * AlipayPayTask.
     */
    private final boolean clientReady;
    private final AlipayLoginParse parser;

    AlipayPayCallback(LoginAlipayClickListener listener, AlipayRequest request, boolean clientReady, AlipayLoginParse parser) {
        this.listener = listener;
        this.request = request;

        this.clientReady = clientReady;

        this.parser = parser;
    }

    @Override
    public void onStart() {
        listener.fragment.curRequest = request;
        if (listener.fragment.progressDialog == null) {
            listener.fragment.progressDialog = new ProgressDialog(listener.fragment.getActivity());
        }
        listener.fragment.progressDialog.setMessage(listener.fragment.getResources().getString(R.string.pageload));
        listener.fragment.progressDialog.setTitle(R.string.app_name);
        listener.fragment.progressDialog.setCancelable(true);
        listener.fragment.progressDialog.setCanceledOnTouchOutside(false);
        listener.fragment.progressDialog.setOnCancelListener(listener.fragment.cancelListener);

        listener.fragment.progressDialog.show();
    }

    @Override
    public void onSuccess(Object result) {
        listener.fragment.curRequest = null;
        listener.fragment.progressDialog.dismiss();

        JSONObject resp = (JSONObject) result;

        // optString returns an empty string when a key is absent, so a missing url or sig still
        // reaches buildSignedInfo.
        String url = resp.optString("url");

        String sig = resp.optString("sig");

        AlipayPayTask alipayPayTask = new AlipayPayTask();
        // The mode is 2 when the Alipay client is ready and 1 otherwise.
        int mode = clientReady ? 2 : 1;

        alipayPayTask.pay(parser.buildSignedInfo(url, sig), new AlipayResultHandler(this, parser), 0,
                listener.fragment.getActivity(), mode);
    }

    @Override
    public void onJsonResult(HttpException ex, JSONObject json) {
        listener.fragment.curRequest = null;
        listener.fragment.progressDialog.dismiss();

        ToastHelper.getInstance(listener.fragment.getActivity()).showMessage(ex.getMessage());
    }
}
