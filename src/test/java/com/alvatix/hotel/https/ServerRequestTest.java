package com.alvatix.hotel.https;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.os.Looper;

import com.alvatix.common.http.HttpException;
import com.alvatix.hotel.AppTestCase;
import com.alvatix.hotel.EXApplication;
import com.alvatix.hotel.db.model.City;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

/**
 * Requests made through HttpRequestBase against the stand-in server: results and failures reach the
 * callbacks on the main thread, between onStart and onFinish.
 */
public class ServerRequestTest extends AppTestCase {
    private final Context context = RuntimeEnvironment.getApplication();
    private final List<String> events = new ArrayList<String>();
    private final List<Object> results = new ArrayList<Object>();

    private void record(String event) {
        events.add(Looper.myLooper() == Looper.getMainLooper() ? event : event + " off the main thread");
    }

    private void waitForFinish() {
        waitFor(() -> events.contains("finish"));
    }

    @Test
    public void cityListArrivesThroughParserOnMainThread() {
        new Cityrequest(context).request(new CityListParser() {
            @Override
            public void onStart() {
                record("start");
            }

            @Override
            public void onSuccess(Object result) {
                record("success");
                results.add(result);
            }

            @Override
            public void onFinish() {
                record("finish");
            }
        });
        waitForFinish();

        assertEquals(Arrays.asList("start", "success", "finish"), events);
        @SuppressWarnings("unchecked")
        final List<City> cities = (List<City>) results.get(0);
        final List<String> names = new ArrayList<String>();
        for (City city : cities) {
            names.add(city.cityId + city.cityName + city.cityUrl + city.ishot);
        }
        assertEquals(Arrays.asList("1北京市beijing1", "2上海市shanghai1", "3南京市nanjing1", "4杭州市hangzhou0",
                "5广州市guangzhou0", "6苏州市suzhou0"), names);
    }

    @Test
    public void serverErrorCodeReachesOnJsonResultWithItsMessage() {
        final LoginRequest request = new LoginRequest(context);
        request.addLoginCredentials("tester", "wrong-password", null, null);
        request.post(new UserParser() {
            @Override
            public void onStart() {
                record("start");
            }

            @Override
            public void onSuccess(Object result) {
                record("success");
            }

            @Override
            public void onJsonResult(HttpException e, JSONObject json) {
                record("error");
                results.add(e);
                results.add(json);
            }

            @Override
            public void onFinish() {
                record("finish");
            }
        });
        waitForFinish();

        assertEquals(Arrays.asList("start", "error", "finish"), events);
        final HttpException e = (HttpException) results.get(0);
        final JSONObject json = (JSONObject) results.get(1);
        assertNotEquals(1, e.getCode());
        assertEquals(json.optInt("succ"), e.getCode());
        assertTrue(e.getMessage().length() > 0);
        assertEquals(json.optString("msg"), e.getMessage());
    }

    /** No network: HttpRequestBase fails at once. Server unreachable: the worker fails. */
    @Test
    public void clientErrorsReachOnJsonResultWithEmptyJson() {
        final CityListParser handler = new CityListParser() {
            @Override
            public void onStart() {
                record("start");
            }

            @Override
            public void onJsonResult(HttpException e, JSONObject json) {
                record("error " + e.getCode() + " " + e.getMessage() + " " + json);
            }

            @Override
            public void onFinish() {
                record("finish");
            }
        };
        final ConnectivityManager connectivity = (ConnectivityManager) context
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        final android.net.NetworkInfo network = connectivity.getActiveNetworkInfo();
        shadowOf(connectivity).setActiveNetworkInfo(null);
        assertNull(new Cityrequest(context).request(handler));
        waitForFinish();
        assertEquals(Arrays.asList("start", "error -1 无网络连接 {}", "finish"), events);

        events.clear();
        shadowOf(connectivity).setActiveNetworkInfo(network);
        EXApplication.getInstance().setBaseUrl("http://127.0.0.1:1/");
        new Cityrequest(context).request(handler);
        waitForFinish();
        assertEquals(Arrays.asList("start", "error -1 网络连接失败 {}", "finish"), events);
    }
}
