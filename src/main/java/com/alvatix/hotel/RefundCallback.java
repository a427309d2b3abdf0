/*
 * Handles the refund request sent by RefundConfirmListener. It uses RefundActivity's progress
 * dialog, which onStart makes impossible to cancel by Back or by an outside touch. Each result
 * path dismisses the dialog itself. On success it stores the refunded ids on the deal and saves
 * the deal. It then finishes RefundActivity with RESULT_OK, the deal and a message for the user.
 */
package com.alvatix.hotel;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;

import com.alvatix.common.http.HttpException;
import com.alvatix.common.http.FallbackJsonHandler;
import com.alvatix.hotel.dao.impl.MyDealsDao;
import com.alvatix.hotel.model.UserModel;
import com.alvatix.hotel.util.ToastHelper;

import java.sql.SQLException;

import org.json.JSONObject;

final class RefundCallback extends FallbackJsonHandler {
    final RefundConfirmListener listener;

    RefundCallback(RefundConfirmListener paramRefundConfirmListener)  {

        listener = paramRefundConfirmListener;
    }

    @Override
    public final void onJsonResult(HttpException e,
            JSONObject paramJSONObject) {
        listener.activity.mProgressDialog.dismiss();

        ToastHelper.getInstance(listener.activity).showMessage(e
                .getMessage());

        // Only code 0 logs the user out and opens LoginActivity under
        // RefundActivity.REQUEST_CODE_DO_LOGIN; other errors end after the toast.
        if (e.getCode() != 0)
            return;

        UserModel.getInstance().logout();
        Intent localIntent = new Intent(listener.activity, LoginActivity.class);

        listener.activity.startActivityForResult(localIntent, RefundActivity.REQUEST_CODE_DO_LOGIN);
    }

    @Override
    public final void onStart() {
        if (listener.activity.mProgressDialog == null) {
            listener.activity.mProgressDialog = new ProgressDialog(
                    listener.activity);
        }

        listener.activity.mProgressDialog.setMessage(listener.activity
                .getString(R.string.refund_submitting));

        listener.activity.mProgressDialog.setTitle(R.string.dialog_notice_title);

        listener.activity.mProgressDialog.setCancelable(false);

        listener.activity.mProgressDialog.setCanceledOnTouchOutside(false);

        listener.activity.mProgressDialog.show();
    }

    @Override
    public final void onSuccess(Object paramObject) {
        listener.activity.mProgressDialog.dismiss();

        // The saved deal and the my_deals extra are the same mMydeals object with the selected ids
        // set here.
        listener.activity.mMydeals.setRefundListId(listener.activity.mSelectedKeyIds);
        try {
            MyDealsDao localMyDealsDao = new MyDealsDao(listener.activity);

            localMyDealsDao.saveDeal(listener.activity.mMydeals);
        } catch (SQLException localSQLException) {
            localSQLException.printStackTrace();
        }

        Intent localIntent = new Intent();

        localIntent.putExtra("my_deals", listener.activity.mMydeals);

        // A JSONObject response supplies the text from its msg field, or "" if it has none.
        // Otherwise the text depends on the refund path the user chose.
        if ((paramObject instanceof JSONObject)) {
            String str2 = ((JSONObject) paramObject).optString("msg");

            localIntent.putExtra("refund_msg", str2);
        } else if (listener.activity.mIsBacktoAlvatix) {
            String str3 = listener.activity.getString(R.string.refund_account_msg);

            localIntent.putExtra("refund_msg", str3);
        } else {
            String str1 = listener.activity.getString(R.string.refund_same_way_msg);

            localIntent.putExtra("refund_msg", str1);
        }
        listener.activity.setResult(Activity.RESULT_OK, localIntent);

        listener.activity.finish();
    }
}
