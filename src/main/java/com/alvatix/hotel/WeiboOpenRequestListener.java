/*
 * Opens a Weibo page through the owning listener's activity, using the URL the request returned. A
 * fixed address is used instead when the result is null or empty or the request fails.
 */
package com.alvatix.hotel;

import android.text.TextUtils;

import com.alvatix.common.http.HttpException;
import com.alvatix.hotel.https.CityUrlParser;

import org.json.JSONObject;

final class WeiboOpenRequestListener extends CityUrlParser
{

    WeiboOpenRequestListener(AboutWeiboClickListener aboutweiboclicklistener)
    {
        super();
        owner = aboutweiboclicklistener;
    }

    @Override
    public final void onSuccess(Object obj)
    {
        // A non-null result is cast to String, so the parser is expected to deliver one.
        if (obj == null || TextUtils.isEmpty((String)obj))
        {
            obj = "http://m.weibo.cn/u/1234567890";
        }
        owner.activity.openWeibo(((String) (obj)));
    }

    @Override
    public final void onJsonResult(HttpException httpexception, JSONObject jsonobject)
    {
        // Errors use the same fixed address, so a page opens either way.
        owner.activity.openWeibo("http://m.weibo.cn/u/1234567890");
    }

    final AboutWeiboClickListener owner;
}
