/*
 * Checks HttpUtils.postUrl and two forms that post to the server. The shared callback records each
 * event as a string. That string holds whether it ran on the main looper, and for a success it
 * also holds the URL and whether the reply mentions protocol_staff. A reachable server must give
 * "before" then success, and a refused connection must give "before" then the error path plus a
 * toast. The withdrawal and introduction tests first submit an empty field and expect a toast with
 * no server change, then a filled field. After that they wait for the success toast and read the
 * saved value back through AppTest's server.staff.
 */
package com.dorronor.houseStaff;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.Looper;
import android.widget.EditText;

import com.dorronor.houseStaff.activity.MonenyWithdrawalsActivity;
import com.dorronor.houseStaff.activity.PersonIntroductionActivity;
import com.dorronor.houseStaff.api.Api;
import com.dorronor.houseStaff.utils.HttpUtils;
import com.dorronor.houseStaff.utils.OnRequestSuccessCallback;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

public class ServerCallTest extends AppTest {
    /**
     * Written by the callback and cleared between the two requests, so each assertion sees only
     * its own request's events.
     */
    private final List<String> events = new ArrayList<>();

    private final OnRequestSuccessCallback callback = new OnRequestSuccessCallback() {
        @Override
        public void onBeforeAnimate() {
            events.add("before");
        }

        @Override
        public void onSuccess(String url, String json) {
            events.add((Looper.myLooper() == Looper.getMainLooper()) + " " + url + " " + json.contains("protocol_staff"));
        }

        @Override
        public void onErrorAnimate() {
            events.add("error " + (Looper.myLooper() == Looper.getMainLooper()));
        }
    };

    @Test
    public void replyComesBackOnTheMainThreadAndFailureToTheErrorPath() {
        HttpUtils.postUrl(RuntimeEnvironment.getApplication(), "client/app/info", null, callback);
        // Two events are expected: "before", then either success or error.
        waitFor(() -> events.size() == 2);
        assertEquals("[before, true client/app/info true]", events.toString());

        events.clear();
        // BASE_URL is a mutable static; port 1 on the loopback address refuses connections, which
        // forces the error path.
        Api.BASE_URL = "http://127.0.0.1:1/";
        HttpUtils.postUrl(RuntimeEnvironment.getApplication(), "client/app/info", "", callback);
        waitFor(() -> events.size() == 2);
        assertEquals("[before, error true]", events.toString());
        assertEquals("网络异常", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void withdrawalToTheAccountsCard() throws Exception {
        login("13700137000", "654321");
        MonenyWithdrawalsActivity withdraw = start(MonenyWithdrawalsActivity.class, null);
        // Waits until the account's bank card number has loaded, because the submit depends on
        // that screen state.
        waitFor(() -> "6222000011112222".equals(text(withdraw, R.id.mTvBankNumber)));
        click(withdraw, R.id.MTvSubmit);
        assertEquals("请输入金额", ShadowToast.getTextOfLatestToast());
        assertEquals(0, server.staff("13700137000").getAsJsonArray("withdrawals").size());
        ((EditText) withdraw.findViewById(R.id.mEdBackMoneny)).setText("100");
        click(withdraw, R.id.MTvSubmit);
        // The request is asynchronous, so the test waits for the toast before it reads the
        // server's stored withdrawals.
        waitForToast("提现申请已提交");
        assertEquals("100", server.staff("13700137000").getAsJsonArray("withdrawals").get(0).getAsString());
        assertTrue(withdraw.isFinishing());
    }

    @Test
    public void introductionIsSaved() throws Exception {
        login();
        PersonIntroductionActivity intro = start(PersonIntroductionActivity.class, null);
        click(intro, R.id.tv_submit);
        assertEquals("请输入个人介绍", ShadowToast.getTextOfLatestToast());
        ((EditText) intro.findViewById(R.id.mEdContent)).setText("十年保洁经验");
        click(intro, R.id.tv_submit);
        waitForToast("保存成功");
        assertEquals("十年保洁经验", server.staff(STAFF).get("intro").getAsString());
        assertTrue(intro.isFinishing());
    }
}
