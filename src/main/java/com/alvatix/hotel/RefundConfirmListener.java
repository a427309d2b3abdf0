/*
 * Sends the refund request once the confirmation dialog is accepted. It combines the deal's oid,
 * the selected ids, the refund path and the user's id and ticket. RefundCallback handles the
 * response.
 */
package com.alvatix.hotel;

import android.content.DialogInterface;

import com.alvatix.hotel.db.model.User;
import com.alvatix.hotel.https.RefundRequest;
import com.alvatix.hotel.model.UserModel;
import com.alvatix.hotel.util.IdListUtils;

final class RefundConfirmListener
  implements DialogInterface.OnClickListener
{
  RefundConfirmListener(RefundActivity paramRefundActivity)
  {
    this.activity = paramRefundActivity;
  }

  @Override
  public final void onClick(DialogInterface paramDialogInterface, int paramInt)
  {
    User localUser = UserModel.getInstance().getUser();
    // The id string comes from IdListUtils.pageIds over the full range, 0 to size, of
    // mSelectedKeyIds.
    String str1 = IdListUtils.pageIds(0, this.activity.mSelectedKeyIds.size(), this.activity.mSelectedKeyIds);
    this.activity.mRequest = new RefundRequest(this.activity);
    // mIsBacktoAlvatix is set by RefundPathClickListener.
    long l = this.activity.mMydeals.getOid();
    // 1 refunds the same way it was paid, 0 back to the in-app account
    int i = !this.activity.mIsBacktoAlvatix ? 1 : 0;
    String str2 = localUser.getTicket();
    this.activity.mRequest.addRefundParams(l, str1, i, localUser.getUserId(), str2);
    this.activity.mRequest.post(new RefundCallback(this));
  }

  final RefundActivity activity;
}
