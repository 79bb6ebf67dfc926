/*
 * Exercises MainActivity's account page, the order-taking switch, the new-order offer raised by
 * RequestOrderService, and logout from SettingActivity. Before each test, location and call
 * permissions are granted and the staff member is logged in, so the screens load the server's
 * data. The switch test goes through on, off, a rejected token and a stopped server. For each step
 * it checks the server status, the Hawk IsWork flag, the view's selected state, and the service
 * starts and stops.
 */
package com.dorronor.houseStaff;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.view.View;

import org.robolectric.RuntimeEnvironment;

import com.dorronor.houseStaff.activity.HistoryOrderActivity;
import com.dorronor.houseStaff.activity.LoginActivity;
import com.dorronor.houseStaff.activity.SettingActivity;
import com.dorronor.houseStaff.activity.WebActivity;
import com.dorronor.houseStaff.api.Api;
import com.dorronor.houseStaff.service.RequestOrderService;
import com.dorronor.houseStaff.widget.CallDialog;
import com.liaoinstan.springview.widget.SpringView;
import com.orhanobut.hawk.Hawk;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import cn.jpush.android.api.JPushInterface;

public class MineTest extends AppTest {
    /**
     * Robolectric's application, used to read activities and services that are started through the
     * application context rather than an activity.
     */
    private Application app;

    @Before
    public void permissions() throws Exception {
        app = RuntimeEnvironment.getApplication();
        // Granted up front so that location lookups and direct dialing don't stop at permission
        // checks.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.CALL_PHONE);
        login();
    }

    private MainActivity open() {
        MainActivity main = start(MainActivity.class, null);
        // The user name is filled from the server's reply, so seeing it means the page has loaded.
        waitFor(() -> "李阿姨".equals(text(main, R.id.mTvUserName)));
        return main;
    }

    @Test
    public void showsTheAccountAndOpensTheRightPages() {
        MainActivity main = open();
        assertEquals("幸福家政", text(main, R.id.company_title));
        assertEquals("未连接", text(main, R.id.tv_connect_status));
        assertEquals("4001234567", text(main, R.id.mTvStaffPhone));
        assertTrue(Hawk.get("remind_status", false));
        click(main, R.id.tv_right_title);
        assertEquals(HistoryOrderActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        // The privacy links are tapped only after ll_privacy_policy gets its tag, which is set
        // asynchronously.
        waitFor(() -> main.findViewById(R.id.ll_privacy_policy).getTag() != null);
        click(main, R.id.ll_protocol);
        assertEquals(Api.BASE_URL + "page/privacy_protocol", shadowOf(main).getNextStartedActivity().getStringExtra("WEBURl"));
        click(main, R.id.ll_privacy_policy);
        assertEquals(Api.BASE_URL + "page/privacy_policy", shadowOf(main).getNextStartedActivity().getStringExtra("WEBURl"));
        click(main, R.id.mLayoutAccount);
        Intent wallet = shadowOf(main).getNextStartedActivity();
        assertEquals(WebActivity.class.getName(), wallet.getComponent().getClassName());
        // The wallet row opens WebActivity on the fixed Api.bills_url.
        assertEquals(Api.bills_url, wallet.getStringExtra("WEBURl"));

        click(main, R.id.mLayoutStaff);
        // The staff-phone row shows a CallDialog; its positive button places the call.
        CallDialog call = (CallDialog) ShadowDialog.getLatestDialog();
        click(call.findViewById(R.id.tv_positive));
        // The dial intent is read from the application's queue, not from MainActivity's.
        Intent dial = shadowOf(app).getNextStartedActivity();
        // ACTION_CALL dials without a further prompt, which is why CALL_PHONE was granted in the
        // setup.
        assertEquals(Intent.ACTION_CALL, dial.getAction());
        assertEquals("tel:4001234567", dial.getDataString());
    }

    @Test
    public void switchTakesOrdersAndTurnsBackOnAnError() {
        MainActivity main = open();
        View remind = main.findViewById(R.id.remind);
        assertFalse(remind.isSelected());
        click(remind);
        // Waits until both the server status "1" and the Hawk IsWork flag are set before checking
        // the view.
        waitFor(() -> "1".equals(server.staff(STAFF).get("status").getAsString()) && Hawk.get("IsWork", false));
        assertTrue(remind.isSelected());
        // Turning the switch on starts RequestOrderService, and turning it off below stops it.
        assertEquals(RequestOrderService.class.getName(), shadowOf(app).getNextStartedService().getComponent().getClassName());

        click(remind);
        waitFor(() -> !Hawk.get("IsWork", true));
        assertFalse(remind.isSelected());
        assertEquals(RequestOrderService.class.getName(), shadowOf(app).getNextStoppedService().getComponent().getClassName());

        // The server refuses an invalid token, so the switch must stay off and the server status
        // stay "0".
        Api.TOKEN = "expired";
        click(remind);
        waitForToast("请先登录");
        assertFalse(remind.isSelected());
        assertEquals("0", server.staff(STAFF).get("status").getAsString());

        // With the server stopped the request fails in transport, which takes HttpUtils' onFailure
        // path and its network-error toast.
        server.stop();
        click(remind);
        waitForToast("网络异常");
        assertFalse(remind.isSelected());
        SpringView spring = main.findViewById(R.id.SpringView);
        // A refresh against the stopped server must still finish, which the hidden first child of
        // the SpringView shows.
        spring.callFresh();
        waitFor(() -> spring.getChildAt(0).getVisibility() == View.GONE);
    }

    @Test
    public void newOrderIsOfferedWhileTakingOrders() {
        // Reminders are switched on in Hawk before the service starts.
        Hawk.put("remind_status", true);
        BaseApplication.IsNullInitConfirmDialog();
        // The service is created and given a start command directly, without going through
        // MainActivity.
        RequestOrderService service = Robolectric.buildService(RequestOrderService.class).create().startCommand(0, 1).get();
        // The offer comes from the service's own request, so the test waits until a CallDialog is
        // actually showing.
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof CallDialog && ShadowDialog.getLatestDialog().isShowing());
        CallDialog offer = (CallDialog) ShadowDialog.getLatestDialog();
        assertTrue(((android.widget.TextView) offer.findViewById(R.id.tv_message)).getText().toString().contains("日常保洁3小时"));
        click(offer.findViewById(R.id.tv_positive));
        Intent details = shadowOf(app).getNextStartedActivity();
        // Accepting opens the detail for order 1001, passed under OrderKey.
        assertEquals("1001", details.getStringExtra("OrderKey"));
        assertFalse(offer.isShowing());
        // Destroys the service by hand so its work does not outlive the test.
        service.onDestroy();
    }

    @Test
    public void logOut() {
        // The token is saved where logout is expected to clear it.
        Hawk.put(Api.TokenKey, Api.TOKEN);
        SettingActivity settings = start(SettingActivity.class, null);
        click(settings, R.id.tv_logout);
        assertEquals(null, Api.TOKEN);
        assertEquals(null, Hawk.get(Api.TokenKey));
        assertTrue(JPushInterface.isPushStopped(app));
        Intent login = shadowOf(settings).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        // FLAG_ACTIVITY_CLEAR_TASK leaves only the login screen on the back stack.
        assertTrue((login.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0);
        // Logout also stops RequestOrderService.
        assertEquals(RequestOrderService.class.getName(), shadowOf(app).getNextStoppedService().getComponent().getClassName());
    }
}
