/*
 * Watches page loads in PayWebActivity's WebView to set the activity result.
 */
package com.alvatix.hotel;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.webkit.WebView;
import android.webkit.WebViewClient;

final class PayWebViewClient extends WebViewClient
{
  PayWebViewClient(PayWebActivity paramPayWebActivity, WebView paramWebView)
  {
    this.activity = paramPayWebActivity;
    this.webView = paramWebView;
  }

  @Override
  public final void onPageFinished(WebView paramWebView, String paramString)
  {
    // Each finished page sets RESULT_TYPE_SUCCESS with orderId as the pending result.
    Intent localIntent = new Intent();
    localIntent.putExtra("orderId", this.activity.orderId);
    this.activity.setResult(PayWebActivity.RESULT_TYPE_SUCCESS, localIntent);
  }

  @Override
  public final void onPageStarted(WebView paramWebView, String paramString, Bitmap paramBitmap)
  {
    // Every started URL is saved as webUrl. A URL whose query has result=success, for example
    // ...?result=success, stops loading and finishes with success but without the orderId extra.
    this.activity.webUrl = paramString;
    String str1 = Uri.parse(paramString).getQueryParameter("result");
    if (str1 != null && str1.equals("success"))
    {
      this.webView.stopLoading();
      this.activity.setResult(PayWebActivity.RESULT_TYPE_SUCCESS);
      this.activity.finish();
    }
    else
    {
      super.onPageStarted(paramWebView, paramString, paramBitmap);
    }
  }

  final PayWebActivity activity;
  private final WebView webView;
}
