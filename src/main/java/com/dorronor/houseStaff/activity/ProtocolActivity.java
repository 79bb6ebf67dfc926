/*
 * Screen that shows the staff privacy protocol and lets the user accept it or leave. onCreate
 * fills the title. initData fetches the protocol address from the server and loads it into the
 * WebView. onClick either finishes or records acceptance and opens LoginActivity.
 */
package com.dorronor.houseStaff.activity;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.dorronor.houseStaff.R;
import com.dorronor.houseStaff.model.ProtocolResponse;
import com.dorronor.houseStaff.utils.HttpUtils;
import com.dorronor.houseStaff.utils.OnRequestSuccessCallback;
import com.dorronor.houseStaff.utils.Utils;
import com.orhanobut.hawk.Hawk;

public class ProtocolActivity extends BaseActivity {
    private static final String TAG = "jyw";
    TextView bCancel;
    TextView bConfirm;
    WebView pContent;
    TextView pTitle;

    @Override
    public void initView() {
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_protocol);
        ButterKnife.bind(this);
        // The app name is formatted into the protocol title string.
        this.pTitle.setText(String.format(getString(R.string.用户隐私协议), getString(R.string.app_name)));
    }

    @Override
    public void initData() {
        // The request is posted with an empty body string.
        HttpUtils.postUrl(this, "client/app/info", "", new OnRequestSuccessCallback() {
            @Override
            public void onBeforeAnimate() {
            }

            @Override
            public void onErrorAnimate() {
                Log.e(ProtocolActivity.TAG, "onErrorAnimate: ");
            }

            @Override
            public void onSuccess(String url, String json) {
                Log.e(ProtocolActivity.TAG, "onSuccess: " + json);
                Gson gson = new Gson();
                try {
                    ProtocolResponse protocolResponse = gson.fromJson(json, ProtocolResponse.class);
                    // Any error code other than "0" leaves the WebView without a page.
                    if (!"0".equals(protocolResponse.error)) {
                        return;
                    }
                    // A null anywhere along this nested path throws and is caught below, leaving
                    // the page blank.
                    ProtocolActivity.this.pContent.loadUrl(protocolResponse.data.staff_house_url.protocol_staff);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    public void onClick(View view) {
        Intent intent = new Intent();
        int id = view.getId();
        // Cancel closes the screen without storing anything.
        if (id == R.id.b_cancel) {
            finish();
        } else if (id == R.id.b_confirm) {
            // Acceptance is recorded by storing false under is_first_enter with Hawk. Utils.init
            // then runs before LoginActivity starts and this screen finishes.
            Hawk.put("is_first_enter", false);
            Utils.init(this);
            intent.setClass(this, LoginActivity.class);
            startActivity(intent);
            finish();
        }
    }
}
