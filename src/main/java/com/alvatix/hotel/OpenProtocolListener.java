/*
 * Opens WebViewActivity in protocol mode from the about screen. WebViewActivity reads the
 * show-type extra and picks its bundled protocol page itself.
 */
package com.alvatix.hotel;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

final class OpenProtocolListener implements View.OnClickListener {
    final AboutActivity activity;

    OpenProtocolListener(AboutActivity activity){
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        Intent mIntent = new Intent(activity, WebViewActivity.class);
        Bundle mData = new Bundle();
        // No URL extra is put in, because the protocol type alone decides which page is loaded.
        mData.putInt(WebViewActivity.WEB_VIEW_SHOW_TYPE, WebViewActivity.WEB_VIEW_TYPE_PROTOCOL);
        mIntent.putExtras(mData);
        activity.startActivity(mIntent);
    }
}
