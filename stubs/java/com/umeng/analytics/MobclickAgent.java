package com.umeng.analytics;

import android.content.Context;

/**
 * Stand-in for the Umeng analytics SDK, which no registry serves. It keeps the calls the app
 * makes and sends nothing anywhere.
 */
public class MobclickAgent {

    public static void onEvent(Context context, String eventId, String label) {
    }

    public static void onEvent(Context context, String eventId, int count) {
    }

    /**
     * Like onResume below, this does nothing, so no session is timed; the real Umeng SDK uses the
     * onResume and onPause pair to time the app's sessions.
     */
    public static void onPause(Context context) {
    }

    public static void onResume(Context context) {
    }
}
