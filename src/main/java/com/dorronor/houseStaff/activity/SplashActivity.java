/*
 * Chooses the first screen at launch. The stored is_first_enter flag, which counts as true when it
 * was never written, picks the agreement screen or login. The splash then finishes at once, so
 * back never returns to it.
 */
package com.dorronor.houseStaff.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.orhanobut.hawk.Hawk;

/**
 * The launcher: the agreement until it is accepted, then login.
 */
public class SplashActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        boolean firstEnter = Hawk.get("is_first_enter", true);
        startActivity(new Intent(this, firstEnter ? ProtocolActivity.class : LoginActivity.class));
        finish();
    }
}
