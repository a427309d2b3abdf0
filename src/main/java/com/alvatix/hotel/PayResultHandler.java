/*
 * Parses the result message sent with what = 1 into a PayResult. The message text is split into
 * fields with ";". Only status 9000 together with a true success flag calls paySuccess. Anything
 * else shows the memo.
 */
package com.alvatix.hotel;

import android.os.Handler;
import android.os.Message;

import com.alvatix.common.pay.alipay.AlipayResultParser;
import com.alvatix.hotel.util.ToastHelper;

import org.json.JSONObject;

final class PayResultHandler extends Handler
{
  PayResultHandler(PayActivity paramPayActivity)
  {
    this.activity = paramPayActivity;
  }

  @Override
  public final void handleMessage(Message paramMessage)
  {
    switch (paramMessage.what)
    {
    case 1:
    {
      PayResult localPayResult = new PayResult();
      JSONObject localJSONObject = AlipayResultParser.parseResult(paramMessage.obj.toString(), ";");
      try
      {
        // Braces are stripped before parsing. A missing or non-numeric status leaves resultStatus
        // at 0, which goes to the memo toast.
        String str = localJSONObject.optString("resultStatus").replace("{", "").replace("}", "");
        localPayResult.resultStatus = Long.valueOf(str).longValue();
      }
      catch (Exception localException)
      {
      }
      localPayResult.memo = localJSONObject.optString("memo").replace("{", "").replace("}", "");
      // result is split on "&". For example, success="true"&total_fee="1.00" sets success to true
      // and totalFee to 1.0. success counts only when its value is the quoted "true".
      String[] arrayOfString = localJSONObject.optString("result").split("&");
      int i = arrayOfString.length;
      for (int j = 0; j < i; j++)
      {
        String s = arrayOfString[j];
        if (s.contains("success"))
          localPayResult.success = s.split("=")[1].equals("\"true\"");
        else if (s.contains("total_fee"))
        {
          String str2 = s.split("=")[1];
          try
          {
            localPayResult.totalFee = Double.valueOf(str2.replace("\"", "")).doubleValue();
          }
          catch (Exception localException)
          {
          }
        }
      }
      // 9000 is the status of a completed payment
      if ((9000L == localPayResult.resultStatus) && (localPayResult.success))
      {
        this.activity.paySuccess();
        break;
      }
      ToastHelper.getInstance(this.activity).showMessage(localPayResult.memo);
      break;
    }
    default:
      break;
    }
  }

  final PayActivity activity;
}
