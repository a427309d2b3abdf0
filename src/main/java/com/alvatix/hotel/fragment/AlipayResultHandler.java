/*
 * Receives the Alipay result message and parses it with the shared AlipayLoginParse. When the
 * status is 9000 and both token and user id are non-empty, it starts an AlipayLoginRequest handled
 * by AlipayLoginCallback. Any other result is dropped with no message to the user.
 */
package com.alvatix.hotel.fragment;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.alvatix.common.pay.AlipayLoginParse;
import com.alvatix.common.pay.AlipayResult;
import com.alvatix.hotel.https.AlipayLoginRequest;

final class AlipayResultHandler extends Handler {

    final AlipayPayCallback callback;
    private final AlipayLoginParse parser;

    AlipayResultHandler(AlipayPayCallback callback, AlipayLoginParse parser) {
        this.callback = callback;
        this.parser = parser;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);

        // msg.obj is cast to the raw result string that parseResult reads.
        String resultInfo = (String) msg.obj;
        AlipayResult result = parser.parseResult(resultInfo);

        if (result.resultStatus == 9000) {
            if (!TextUtils.isEmpty(result.token) && !TextUtils.isEmpty(result.userId)) {

                AlipayLoginRequest request = new AlipayLoginRequest(callback.listener.fragment.getSherlockActivity());

                request.addLoginParams(result.userId, result.token);

                request.request(new AlipayLoginCallback(this, request));
            }
        }
    }
}
