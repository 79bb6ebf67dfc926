/*
 * Covers the first-run flow. The first splash opens the privacy agreement, which shows its title
 * and loads BASE_URL plus page/protocol_staff in a WebView. Confirming stores is_first_enter as
 * false in Hawk and gives JPush a registration id. It also opens login and finishes the screen,
 * and a later splash goes straight to login. Cancelling only finishes the screen and leaves the
 * flag unset.
 */
package com.dorronor.houseStaff;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;
import android.widget.TextView;

import com.dorronor.houseStaff.activity.LoginActivity;
import com.dorronor.houseStaff.api.Api;
import com.dorronor.houseStaff.activity.ProtocolActivity;
import com.dorronor.houseStaff.activity.SplashActivity;
import com.orhanobut.hawk.Hawk;

import org.junit.Test;
import org.robolectric.Robolectric;

import cn.jpush.android.api.JPushInterface;

public class StartTest extends AppTest {
    @Test
    public void agreementConfirmedLeadsToLoginFromThenOn() {
        SplashActivity splash = Robolectric.setupActivity(SplashActivity.class);
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(ProtocolActivity.class.getName(), next.getComponent().getClassName());

        ProtocolActivity protocol = start(ProtocolActivity.class, next);
        assertEquals("家政员工用户隐私协议", ((TextView) protocol.findViewById(R.id.p_title)).getText().toString());
        WebView page = protocol.findViewById(R.id.p_content);
        waitFor(() -> page.getUrl() != null);
        assertEquals(Api.BASE_URL + "page/protocol_staff", page.getUrl());
        // JPushInterface returns "" while no id is stored, so this shows that JPush has not been
        // initialised before confirming.
        assertEquals("", JPushInterface.getRegistrationID(protocol));

        click(protocol, R.id.b_confirm);
        // Hawk.get returns the default true when nothing is stored, so false proves the confirm
        // step wrote the flag.
        assertFalse(Hawk.get("is_first_enter", true));
        assertFalse(JPushInterface.getRegistrationID(protocol).isEmpty());
        assertEquals(LoginActivity.class.getName(), shadowOf(protocol).getNextStartedActivity().getComponent().getClassName());
        assertTrue(protocol.isFinishing());

        // A fresh splash in the same test reads the stored flag and skips the agreement.
        SplashActivity again = Robolectric.setupActivity(SplashActivity.class);
        assertEquals(LoginActivity.class.getName(), shadowOf(again).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void cancelOnlyCloses() {
        ProtocolActivity protocol = Robolectric.setupActivity(ProtocolActivity.class);
        click(protocol, R.id.b_cancel);
        assertTrue(protocol.isFinishing());
        // Still getting the default true means cancelling stored nothing.
        assertTrue(Hawk.get("is_first_enter", true));
    }
}
