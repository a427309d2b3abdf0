/*
 * Shared fixture for the app's Robolectric tests. It starts one server in this JVM for the whole
 * run, resets it before every test, and points both the stored base-URL preference and the
 * application's live value at it. After each test it drains outstanding HTTP work, using a
 * replacement thread pool that counts requests, and then clears singletons that Robolectric would
 * otherwise carry into the next test. Helpers let subclasses wait on the main looper, follow
 * started activities, fetch server pages directly and sign a user in through UserModel.
 */
package com.alvatix.hotel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.alvatix.common.http.HttpManager;
import com.alvatix.hotel.db.DatabaseManager;
import com.alvatix.hotel.db.model.User;
import com.alvatix.hotel.https.HttpRequestBase;
import com.alvatix.hotel.model.UserModel;
import com.alvatix.hotel.util.DeviceInfo;
import com.alvatix.hotel.util.LocationHelper;
import com.alvatix.hotel.util.ToastHelper;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.concurrent.SynchronousQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicLong;
import java.util.function.BooleanSupplier;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import standin.server.StandInServer;

/**
 * Base of the app's tests: the stand-in server runs in this JVM on a free port, is reset before
 * each test, and the app's "baseurl" setting points at it.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestCase {
    /**
     * Static, so the server outlives each test's new application. It is started once on port 0, so
     * the OS picks a free port, and is only reset after that.
     */
    protected static StandInServer server;

    @Before
    public final void pointAppAtServer() throws Exception {
        if (server == null) {
            server = StandInServer.start(0);
        }
        // Resetting before every test keeps data that one test changes from reaching another.
        server.reset();
        // The counting pool goes in here, before any screen sends a request, so its sent and done
        // counts cover every request of the test; tasks already handed to the old pool would be
        // invisible to settle.
        pool(); // counted from the first request on
        EXApplication app = EXApplication.getInstance();
        // Both the stored preference and the live field are set, so code reading either one sees
        // the server's URL; commit writes synchronously before any screen starts.
        app.sharedPreferences.edit().putString("baseurl", server.baseUrl()).commit();
        app.setBaseUrl(server.baseUrl());
    }

    /** Robolectric makes a new application per test, but keeps statics: drop the app's singletons. */
    @After
    public final void dropAppSingletons() throws Exception {
        // A request still running, or one a delayed message would send, would answer into the next
        // test's looper: let them answer in this one. Detail screens' clocks (a timer thread) stop first.
        DealDetailTest.closeOpened();
        // Settling, then advancing the looper five seconds for delayed messages, then settling
        // again is needed because those delayed messages may send fresh requests whose answers
        // must also land in this test.
        settle();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        settle();
        // Each singleton is cleared by nulling its class's static "instance" field through
        // reflection; a class without such a field makes this fail with NoSuchFieldException.
        DatabaseManager.releaseHelper();
        for (Class<?> c : new Class<?>[] {DatabaseManager.class, UserModel.class, LocationHelper.class, ToastHelper.class}) {
            Field instance = c.getDeclaredField("instance");
            instance.setAccessible(true);
            instance.set(null, null);
        }
        DeviceInfo.reset();
        ImageLoader.getInstance().destroy();
    }

    /** Runs what is queued and the answers of the requests it sends, until no request is left running. */
    protected static void settle() {
        CountingPool pool = pool();
        long sent;
        do {
            // Snapshot of the requests sent so far. The outer loop repeats while idling the looper
            // sent more requests, so chains of request, answer and next request all finish.
            sent = pool.sent.get();
            // Each wait for done to catch up with the snapshot is capped at 10 s per turn; after
            // that the looper is idled anyway rather than failing the test.
            for (long deadline = System.currentTimeMillis() + 10000;
                    pool.done.get() < sent && System.currentTimeMillis() < deadline;) {
                try {
                    Thread.sleep(10);
                } catch (InterruptedException e) {
                    throw new AssertionError(e);
                }
            }
            shadowOf(Looper.getMainLooper()).idle(); // answers may send the next request
        } while (pool.sent.get() != sent);
    }

    /**
     * The app's request pool, swapped once for one that counts each request as it is sent: the JDK's
     * own counts miss a task until a worker holds it.
     */
    private static CountingPool pool() {
        try {
            Field managerField = HttpRequestBase.class.getDeclaredField("httpManager");
            managerField.setAccessible(true);
            Field poolField = HttpManager.class.getDeclaredField("pool");
            poolField.setAccessible(true);
            // The pool sits in a private field of the static httpManager and is replaced only when
            // it isn't a CountingPool yet, so repeated calls, across tests too, return the same
            // counters.
            Object manager = managerField.get(null);
            if (!(poolField.get(manager) instanceof CountingPool)) {
                poolField.set(manager, new CountingPool());
            }
            return (CountingPool) poolField.get(manager);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /**
     * sent rises in execute, at submission, and done rises in afterExecute when a task ends,
     * whether or not it threw, so sent minus done is the number of requests still waiting or
     * running.
     */
    private static final class CountingPool extends ThreadPoolExecutor {
        final AtomicLong sent = new AtomicLong();
        final AtomicLong done = new AtomicLong();

        CountingPool() {
            // Zero core threads, an unbounded maximum and a SynchronousQueue: every task gets a
            // thread at once, none waits in a queue, and idle threads end after 60 s.
            super(0, Integer.MAX_VALUE, 60L, TimeUnit.SECONDS, new SynchronousQueue<Runnable>());
        }

        @Override
        public void execute(Runnable task) {
            sent.incrementAndGet();
            super.execute(task);
        }

        @Override
        protected void afterExecute(Runnable task, Throwable thrown) {
            done.incrementAndGet();
        }
    }

    /** Runs the main looper until the condition holds; fails after 10 s. */
    protected static void waitFor(BooleanSupplier condition) {
        // Unlike settle, this does not count requests: it idles the looper, tests the condition,
        // and sleeps 10 ms so background threads can post their answers, until the condition holds
        // or the deadline passes.
        long deadline = System.currentTimeMillis() + 10000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > deadline) {
                fail("condition not met within 10 s");
            }
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** The activity that {@code from} has just started, checked to be {@code type}, built and shown. */
    protected static <T extends Activity> T open(Activity from, Class<T> type) {
        // getNextStartedActivity consumes the intent, so a second call sees the start after it. If
        // nothing was started, next is null and the following line throws.
        Intent next = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(type, next).setup().get();
    }

    /** The body of a GET to the stand-in server (or a page it links to). */
    protected static String get(String url) throws Exception {
        try (InputStream in = new URL(url).openStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }

    /** The link that the user taps on one of the server's other-site sign-in pages. */
    protected static String okLink(String page) {
        // Takes the href of the anchor whose id is "ok"; the pattern needs the id attribute
        // directly before href in exactly this form.
        Matcher link = Pattern.compile("id=\"ok\" href=\"([^\"]+)\"").matcher(page);
        assertTrue(link.find());
        return link.group(1);
    }

    /** Signs the seed user "tester" in with a ticket from the server, through the app's own UserModel. */
    protected static User signIn() {
        JSONObject json;
        try {
            // Posts form-encoded credentials straight to the server's login endpoint, bypassing
            // the app's screens, and parses the JSON answer; any network or parse failure becomes
            // an AssertionError.
            HttpURLConnection c = (HttpURLConnection) new URL(server.baseUrl() + "login").openConnection();
            c.setDoOutput(true);
            try (OutputStream out = c.getOutputStream()) {
                out.write("username=tester&password=123456".getBytes(StandardCharsets.UTF_8));
            }
            try (InputStream in = c.getInputStream()) {
                json = new JSONObject(new String(in.readAllBytes(), StandardCharsets.UTF_8));
            }
        } catch (Exception e) {
            throw new AssertionError("sign-in at the stand-in server", e);
        }
        return signIn(json);
    }

    /** Signs in, through the app's own UserModel, the user of a sign-in answer of the server. */
    protected static User signIn(JSONObject json) {
        User user = new User();
        // Missing keys fall back to the opt defaults (0, "", NaN for balance, false), so an answer
        // lacking a field still signs in with those values.
        user.setUserId(json.optLong("userId"));
        user.setTicket(json.optString("ticket"));
        user.setName(json.optString("name"));
        user.setPhone(json.optString("phone"));
        user.setBalance(json.optDouble("balance"));
        user.setActive(json.optBoolean("active"));
        // Goes through the app's UserModel rather than setting state directly, so later screens
        // read this user from UserModel.getInstance().
        UserModel.getInstance().login(user);
        return user;
    }
}
