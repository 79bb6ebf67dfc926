/*
 * Runs the logout when the user taps it. Push is stopped, the token is cleared both in Api.TOKEN
 * and in Hawk storage, RequestOrderService is stopped, and login opens in a fresh task.
 */
package com.dorronor.houseStaff.activity;

import android.content.Intent;

import com.dorronor.houseStaff.R;
import com.dorronor.houseStaff.api.Api;
import com.dorronor.houseStaff.service.RequestOrderService;
import com.orhanobut.hawk.Hawk;

import cn.jpush.android.api.JPushInterface;

/**
 * Log out: push stops, the token is forgotten and login is the only screen left.
 */
public class SettingActivity extends BaseActivity {
    @Override
    protected void initView() {
        setContentView(R.layout.activity_setting);
    }

    @Override
    protected void initData() {
        initToolbar(getString(R.string.设置));
        findViewById(R.id.tv_logout).setOnClickListener(v -> {
            JPushInterface.stopPush(getApplicationContext());
            Api.TOKEN = null;
            // The in-memory token and the stored copy are both cleared, so the stored token does
            // not survive a restart.
            Hawk.put(Api.TokenKey, null);
            stopService(new Intent(this, RequestOrderService.class));
            startActivity(new Intent(this, LoginActivity.class)
                    .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
            finish();
        });
    }
}
