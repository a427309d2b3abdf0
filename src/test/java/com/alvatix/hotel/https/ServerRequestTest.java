/*
 * Checks, with Robolectric's connectivity shadow reporting no active network, that a Cityrequest
 * calls its handler's onStart, onJsonResult and onFinish in that order. The anonymous
 * CityListParser records each callback as a string in events, and the test compares the whole list
 * at the end.
 */
package com.alvatix.hotel.https;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;

import com.alvatix.common.http.HttpException;
import com.alvatix.hotel.AppTestCase;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

/** A request made through HttpRequestBase with no network: it fails at once, between onStart and onFinish. */
public class ServerRequestTest extends AppTestCase {
    private final Context context = RuntimeEnvironment.getApplication();
    /**
     * Filled by the handler's callbacks and read by the final assertion.
     */
    private final List<String> events = new ArrayList<String>();

    @Test
    public void noNetworkReachesOnJsonResultWithEmptyJson() {
        final CityListParser handler = new CityListParser() {
            @Override
            public void onStart() {
                events.add("start");
            }

            @Override
            public void onJsonResult(HttpException e, JSONObject json) {
                events.add("error " + e.getCode() + " " + e.getMessage() + " " + json);
            }

            @Override
            public void onFinish() {
                events.add("finish");
            }
        };
        final ConnectivityManager connectivity = (ConnectivityManager) context
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(connectivity).setActiveNetworkInfo(null);
        // request must give back null here, while the callbacks still follow.
        assertNull(new Cityrequest(context).request(handler));
        // Waits because the callbacks may run after request returns.
        waitFor(() -> events.contains("finish"));
        // The error carries code -1, the no-network message and an empty JSON object, printed as
        // {}.
        assertEquals(Arrays.asList("start", "error -1 无网络连接 {}", "finish"), events);
    }
}
