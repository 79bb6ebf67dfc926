/*
 * Base class for the Robolectric tests. Before each test it starts a fresh local HouseServer
 * loaded from data.json, points Api.BASE_URL at it and clears the token. App requests complete on
 * OkHttp threads while Robolectric's main looper is paused, so the helpers alternate idling the
 * looper with polling a condition. login and call talk to the server directly, outside the app's
 * screens, to set up state.
 */
package com.dorronor.houseStaff;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.dorronor.houseStaff.api.Api;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.function.BooleanSupplier;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import server.HouseServer;

/**
 * Runs the app under Robolectric against a fresh server stand-in on this machine.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
    /**
     * Mobile number of the staff account used throughout; login pairs it with the password 123456.
     */
    protected static final String STAFF = "13800138000";
    protected HouseServer server;

    @Before
    public void startServer() throws Exception {
        server = new HouseServer(HouseServer.class.getResourceAsStream("data.json"));
        // start(0) returns the port the server bound. The trailing slash lets app paths such as
        // "staff/..." be appended as they are.
        Api.BASE_URL = "http://127.0.0.1:" + server.start(0) + "/";
        // Clears any token that an earlier test left in the static field.
        Api.TOKEN = null;
    }

    @After
    public void stopServer() {
        // Runs main-thread work the test left queued before the server goes away.
        shadowOf(Looper.getMainLooper()).idle();
        server.stop();
    }

    /** A tap; the main thread then runs, as ButterKnife's debounced taps need before the next one. */
    protected static void click(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    protected static void click(Activity activity, int id) {
        click(activity.findViewById(id));
    }

    /** Runs the main thread until the condition holds (replies arrive from OkHttp's threads). */
    protected static void waitFor(BooleanSupplier condition) {
        // Gives the condition ten seconds. Each round idles the looper, checks, and then sleeps 10
        // ms.
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            // Checked after idling, so callbacks that HttpUtils posted to the main looper have
            // already run.
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out");
            }
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    protected static void waitForToast(String text) {
        waitFor(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    protected static Intent waitForStarted(Activity activity) {
        // The one-element array lets the lambda keep the intent. getNextStartedActivity removes it
        // from the queue, so the first non-null read must be stored.
        Intent[] started = new Intent[1];
        waitFor(() -> (started[0] = shadowOf(activity).getNextStartedActivity()) != null);
        return started[0];
    }

    protected static String text(Activity activity, int id) {
        return ((android.widget.TextView) activity.findViewById(id)).getText().toString();
    }

    protected static <T extends Activity> T start(Class<T> type, Intent intent) {
        // setup drives the activity through create, start, resume and visible, so its layout and
        // first requests are live.
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** Logs the staff member in on the stand-in, as the login screen does. */
    protected void login() throws Exception {
        login(STAFF, "123456");
    }

    protected void login(String mobile, String password) throws Exception {
        // Puts the token in Api.TOKEN, so later app requests and call() both send it.
        Api.TOKEN = call("staff/house/passport/login", new JSONObject().put("mobile", mobile).put("passwd", password))
                .getJSONObject("data").getString("token");
    }

    /** A path of the stand-in called directly, as the customer's side or the office would. */
    protected JSONObject call(String path, JSONObject body) throws Exception {
        Request.Builder request = new Request.Builder().url(Api.BASE_URL + path)
                .post(RequestBody.create(body.toString(), MediaType.get("application/json")));
        // Adds the token header only when a token is set, matching what HttpUtils does for the
        // app.
        if (Api.TOKEN != null) {
            request.header("token", Api.TOKEN);
        }
        // Uses a separate client executed synchronously on the test thread; try-with-resources
        // closes the response.
        try (Response response = new OkHttpClient().newCall(request.build()).execute()) {
            return new JSONObject(response.body().string());
        }
    }
}
