/*
 * Opens the service agreement in WebViewActivity when the agreement link on the phone step is
 * tapped.
 */
package com.alvatix.hotel;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

final class AgreementClickListener
    implements android.view.View.OnClickListener
{

    AgreementClickListener(RegisterStepFragment registerstepfragment)
    {
        fragment = registerstepfragment;
    }

    public final void onClick(View view)
    {
        Intent intent = new Intent(fragment.activity.getApplicationContext(), WebViewActivity.class);
        Bundle bundle = new Bundle();
        // Only the show type is passed in the extras, so WebViewActivity gets no URL from this
        // listener.
        bundle.putInt(WebViewActivity.WEB_VIEW_SHOW_TYPE, WebViewActivity.WEB_VIEW_TYPE_PROTOCOL);
        intent.putExtras(bundle);
        fragment.startActivity(intent);
    }

    final RegisterStepFragment fragment;
}
