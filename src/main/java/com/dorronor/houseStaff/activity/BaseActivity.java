/*
 * Base for the screens that use the toolbar and server posts. request sends JSON through HttpUtils
 * and shows and hides a single loading dialog around the call. submit builds on request for forms
 * whose reply carries error and message fields, and closes the screen when error is "0".
 */
package com.dorronor.houseStaff.activity;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;

import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.dorronor.houseStaff.R;
import com.dorronor.houseStaff.model.SharedResponse;
import com.dorronor.houseStaff.utils.DialogUtil;
import com.dorronor.houseStaff.utils.HttpUtils;
import com.dorronor.houseStaff.utils.OnRequestSuccessCallback;
import com.dorronor.houseStaff.utils.ToastUtil;
import com.google.gson.Gson;


/**
 * Screens set their layout in initView, then load in initData.
 */
public abstract class BaseActivity extends AppCompatActivity {
    /**
     * Created the first time a request shows it, then reused for every later request of this
     * activity.
     */
    private Dialog progressDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Both methods run on every onCreate, including when the activity is recreated, so
        // requests started in initData are sent again after, for example, a rotation.
        initView();
        initData();
    }

    protected abstract void initView();

    protected abstract void initData();

    /**
     * The included toolbar: its title, and back closes the screen.
     */
    protected void initToolbar(String title) {
        ((TextView) findViewById(R.id.tv_title)).setText(title);
        ((Toolbar) findViewById(R.id.toolbar)).setNavigationOnClickListener(v -> finish());
    }

    /**
     * Receives the raw reply body only on success. An error only dismisses the dialog, so onReply
     * is never reached for a failed post.
     */
    protected interface OnReply {
        void onReply(String json);
    }

    /**
     * Posts with the loading dialog shown until the reply, which goes to onReply.
     */
    protected void request(String path, String json, OnReply onReply) {
        HttpUtils.postUrl(this, path, json, new OnRequestSuccessCallback() {
            @Override
            public void onBeforeAnimate() {
                showProgressDialog(BaseActivity.this);
            }

            @Override
            public void onSuccess(String url, String reply) {
                // The dialog is dismissed before onReply runs, so it is already gone even if the
                // handler throws or finishes the screen.
                dismiss(BaseActivity.this);
                onReply.onReply(reply);
            }

            @Override
            public void onErrorAnimate() {
                dismiss(BaseActivity.this);
            }
        });
    }

    /**
     * Posts a form; the server's message is shown and the screen closes on success.
     */
    protected void submit(String path, String json) {
        request(path, json, reply -> {
            // Only error and message are read. Any error value other than "0", including a missing
            // one, keeps the screen open after the toast.
            SharedResponse response = new Gson().fromJson(reply, SharedResponse.class);
            ToastUtil.show(this, response.message);
            if ("0".equals(response.error)) {
                finish();
            }
        });
    }

    public void showProgressDialog(Context context) {
        if (progressDialog == null) {
            progressDialog = DialogUtil.getLoadingDialog(context);
        }
        // Showing a dialog on an activity that is finishing can fail with a window error, so show
        // is skipped then. The dialog object is still created and kept.
        if (!isFinishing()) {
            progressDialog.show();
        }
    }

    public void dismiss(Context context) {
        // The isShowing check covers the case where showProgressDialog created the dialog but
        // skipped showing it.
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }
}
