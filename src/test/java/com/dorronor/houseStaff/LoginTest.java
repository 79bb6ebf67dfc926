/*
 * Drives LoginActivity against the local server. The first test covers the input checks in order,
 * then a failed login and a successful one. The second covers the links off the login screen and a
 * password reset through ForgetPasswordActivity. Each check taps submit once and reads the latest
 * toast, so each step fixes exactly one field before the next tap. Success is checked through the
 * started MainActivity, the token in Api.TOKEN and Hawk, and push being resumed.
 */
package com.dorronor.houseStaff;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.CheckBox;
import android.widget.EditText;

import com.dorronor.houseStaff.activity.ApplyEnterActivity;
import com.dorronor.houseStaff.activity.ForgetPasswordActivity;
import com.dorronor.houseStaff.activity.LoginActivity;
import com.dorronor.houseStaff.activity.WebActivity;
import com.dorronor.houseStaff.api.Api;
import com.orhanobut.hawk.Hawk;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import cn.jpush.android.api.JPushInterface;

public class LoginTest extends AppTest {
    @Test
    public void checksThenLogsInAndKeepsTheToken() {
        LoginActivity login = start(LoginActivity.class, null);
        EditText phone = login.findViewById(R.id.ed_PhoneNumber);
        EditText password = login.findViewById(R.id.ed_PassWord);
        // Nothing is filled in and the agreement box is unchecked, so the agreement toast comes
        // before any field message.
        click(login, R.id.tv_submit);
        assertEquals("请先勾选协议", ShadowToast.getTextOfLatestToast());
        ((CheckBox) login.findViewById(R.id.cb_check)).setChecked(true);
        click(login, R.id.tv_submit);
        assertEquals("手机号不能为空", ShadowToast.getTextOfLatestToast());
        // The second digit 2 is outside 3 to 9, so the number is rejected as invalid rather than
        // empty.
        phone.setText("12800138000");
        click(login, R.id.tv_submit);
        assertEquals("手机号不合法", ShadowToast.getTextOfLatestToast());
        phone.setText(STAFF);
        click(login, R.id.tv_submit);
        assertEquals("密码不为空", ShadowToast.getTextOfLatestToast());
        password.setText("wrong");
        // The server rejects the wrong password, so the toast arrives asynchronously and must be
        // awaited.
        click(login, R.id.tv_submit);
        waitForToast("手机号或密码错误");
        assertFalse(login.isFinishing());

        // Push is stopped first, so the later isPushStopped assertion proves that a successful
        // login restarts it.
        JPushInterface.init(login);
        JPushInterface.stopPush(login);
        password.setText("123456");
        click(login, R.id.tv_submit);
        Intent main = waitForStarted(login);
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        assertTrue(Api.TOKEN.length() > 0);
        // The same token is also persisted in Hawk under Api.TokenKey.
        assertEquals(Api.TOKEN, Hawk.get(Api.TokenKey));
        assertFalse(JPushInterface.isPushStopped(login));
        assertTrue(login.isFinishing());
    }

    @Test
    public void linksOpenTheirScreensAndPasswordReset() {
        LoginActivity login = start(LoginActivity.class, null);
        // The link targets arrive asynchronously; the tag on p_yinsi is awaited before any link is
        // tapped.
        waitFor(() -> login.findViewById(R.id.p_yinsi).getTag() != null);
        ((CheckBox) login.findViewById(R.id.cb_check)).setChecked(true);
        click(login, R.id.p_protocol);
        Intent web = shadowOf(login).getNextStartedActivity();
        assertEquals(WebActivity.class.getName(), web.getComponent().getClassName());
        // The URL travels under the extra key "WEBURl", spelled exactly as WebActivity reads it.
        assertEquals(Api.BASE_URL + "page/privacy_protocol", web.getStringExtra("WEBURl"));
        click(login, R.id.p_yinsi);
        assertEquals(Api.BASE_URL + "page/privacy_policy", shadowOf(login).getNextStartedActivity().getStringExtra("WEBURl"));
        click(login, R.id.tv_ApplyEnter);
        assertEquals(ApplyEnterActivity.class.getName(), shadowOf(login).getNextStartedActivity().getComponent().getClassName());
        click(login, R.id.tv_ForgetPassword);
        Intent forget = shadowOf(login).getNextStartedActivity();
        assertEquals("ForgetPassword", forget.getStringExtra(ForgetPasswordActivity.typekey));

        // The captured intent starts the reset screen directly, so its typekey extra selects the
        // password-reset mode.
        ForgetPasswordActivity reset = start(ForgetPasswordActivity.class, forget);
        ((EditText) reset.findViewById(R.id.ed_one)).setText(STAFF);
        ((EditText) reset.findViewById(R.id.ed_two)).setText("newpass");
        click(reset, R.id.tv_submit);
        waitForToast("密码已重置");
        assertTrue(reset.isFinishing());
        // Reads the stored password back from the server to prove the reset reached it.
        assertEquals("newpass", server.staff(STAFF).get("passwd").getAsString());
    }
}
