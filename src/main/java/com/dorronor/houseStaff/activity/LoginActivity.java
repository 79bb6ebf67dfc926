/*
 * Runs the staff login screen. initView binds the views, restores a saved token and records the
 * push registration ID. initData attaches text watchers and fetches the protocol and privacy URLs,
 * storing them as view tags. Submit checks the agreement checkbox, the phone number and the
 * password, then posts the login. A successful login stores the token, resumes push if it was
 * stopped, and replaces this screen with MainActivity.
 */
package com.dorronor.houseStaff.activity;

import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;

import cn.jpush.android.api.JPushInterface;

import com.google.gson.Gson;
import com.dorronor.houseStaff.MainActivity;
import com.dorronor.houseStaff.R;
import com.dorronor.houseStaff.api.Api;
import com.dorronor.houseStaff.model.ProtocolResponse;
import com.dorronor.houseStaff.model.ResponseSingUp;
import com.dorronor.houseStaff.utils.HttpUtils;
import com.dorronor.houseStaff.utils.OnRequestSuccessCallback;
import com.dorronor.houseStaff.utils.ToastUtil;
import com.dorronor.houseStaff.utils.Utils;
import com.dorronor.houseStaff.widget.ClearEditText;
import com.orhanobut.hawk.Hawk;

import org.json.JSONObject;

public class LoginActivity extends BaseActivity implements TextWatcher, OnRequestSuccessCallback {
    private static final String TAG = "LoginActivity";
    ClearEditText mEdPhoneNumber;
    EditText mEdPassWord;

    TextView mTvSubmit;
    TextView mTvForgetPassword;
    TextView mTvApplyEnter;

    TextView tvProtocol;

    TextView tvPrivacy;

    CheckBox cbCheck;

    @Override
    protected void initData() {
        // Both fields share this activity as their watcher, so afterTextChanged recomputes the
        // submit state whenever either one changes.
        mEdPhoneNumber.addTextChangedListener(this);
        mEdPassWord.addTextChangedListener(this);
        requestData();

    }

    public void requestData() {

        // Sends an empty body and uses its own callback with no progress dialog. On a failed
        // request or a non-zero error the tags stay unset.
        HttpUtils.postUrl(LoginActivity.this, "client/app/info", "", new OnRequestSuccessCallback() {
            @Override
            public void onBeforeAnimate() {

            }

            @Override
            public void onSuccess(String requestCode, String response) {
                Gson gson = new Gson();
                try {
                    ProtocolResponse protocolResponse = gson.fromJson(response, ProtocolResponse.class);
                    if ("0".equals(protocolResponse.error)) {
                        // The URLs are kept as tags on the two views so onClick can read them from
                        // the tapped view.
                        LoginActivity.this.tvProtocol.setTag(protocolResponse.data.staff_house_url.privacy_protocol);
                        LoginActivity.this.tvPrivacy.setTag(protocolResponse.data.staff_house_url.privacy_policy);

                    }
                } catch (Exception e) {
                    e.printStackTrace();

                }

            }

            @Override
            public void onErrorAnimate() {

            }
        });
    }

    @Override
    protected void initView() {
        setContentView(R.layout.activity_login);
        ButterKnife.bind(this);

        // Submit starts out unclickable, and afterTextChanged changes this once text is typed.
        mTvSubmit.setClickable(false);

        // Loads the token saved by an earlier successful login into Api.TOKEN; Hawk returns null
        // if none is stored.
        Api.TOKEN = Hawk.get(Api.TokenKey);
        // The ID is kept both in Hawk and in Api. requestLogin checks the stored copy but sends
        // the Api copy.
        Hawk.put("REGISTRATION_ID", JPushInterface.getRegistrationID(this));
        Api.REGISTRATION_ID = JPushInterface.getRegistrationID(this);

    }

    public void onClick(View view) {
        // One Intent is reused, and only the branch that is taken sets its target class.
        Intent intent = new Intent();
        switch (view.getId()) {
            case R.id.tv_submit://登录
                if (isCheck()) {
                    requestLogin();
                }
                break;
            case R.id.tv_ForgetPassword://忘记密码
                if (isCheck()) {
                    intent.setClass(this, ForgetPasswordActivity.class);
                    intent.putExtra(ForgetPasswordActivity.typekey, "ForgetPassword");
                    startActivity(intent);
                }
                break;
            case R.id.tv_ApplyEnter://申请入驻
                if (isCheck()) {
                    intent.setClass(this, ApplyEnterActivity.class);
                    startActivity(intent);
                }
                break;
            case R.id.p_protocol://用户协议
            case R.id.p_yinsi://隐私协议
                 // The tag is null until requestData succeeds, so the isEmpty check ignores
                 // earlier taps.
                 String  tag=(String)view.getTag();
                 if (!TextUtils.isEmpty(tag)){
                     intent.setClass(this, WebActivity.class);
                     intent.putExtra("WEBURl",tag);
                     startActivity(intent);
                 }

                break;
        }
    }

    /**
     * Shows a toast and returns false while the agreement box is unchecked. This gates login,
     * forgot-password and tv_ApplyEnter.
     */
    private boolean isCheck() {
        if (!cbCheck.isChecked()){
            Toast.makeText(this, "请先勾选协议", Toast.LENGTH_SHORT).show();
            return  false;
        }
        return true;
    }

    private void requestLogin() {
        // Checks run in order: empty phone, then phone format, then empty password. The first
        // failure shows a toast and returns without sending a request.
        if (TextUtils.isEmpty(mEdPhoneNumber.getText())) {
            ToastUtil.show(this, this.getString(R.string.手机号不能为空));
            return;
        } else if (!Utils.isPhoneLegal(mEdPhoneNumber.getText().toString())) {
            ToastUtil.show(this, this.getString(R.string.手机号不合法));
            return;
        } else if (TextUtils.isEmpty(mEdPassWord.getText())) {

            ToastUtil.show(this, this.getString(R.string.密码不为空));
            return;
        }
        try {
            JSONObject json = new JSONObject();
            json.put("mobile", mEdPhoneNumber.getText().toString());
            json.put("passwd", mEdPassWord.getText().toString());
            // register_id is added only when a non-empty registration ID was stored.
            if (!TextUtils.isEmpty(Hawk.get("REGISTRATION_ID"))) {
                json.put("register_id", Api.REGISTRATION_ID);
            }
            HttpUtils.postUrl(this, "staff/house/passport/login", json.toString(), this);
        } catch (Exception e) {
            e.printStackTrace();
            ToastUtil.show(this, this.getString(R.string.数据解析异常));
        }

    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        // The selected state marks submit as active only while both fields contain text.
        if (!TextUtils.isEmpty(mEdPhoneNumber.getText()) && !TextUtils.isEmpty(mEdPassWord.getText())) {
            mTvSubmit.setSelected(true);
            mTvSubmit.setClickable(true);
        } else {
            mTvSubmit.setSelected(false);
            mTvSubmit.setClickable(true);
        }
    }

    @Override
    public void onSuccess(String requestCode, String response) {
        dismiss(this);
        Gson gson = new Gson();
        switch (requestCode) {
            case "staff/house/passport/login":
                try {
                    ResponseSingUp responseSingUp = gson.fromJson(response, ResponseSingUp.class);
                    // A null error field throws inside this try and shows the parse-failure toast.
                    if (responseSingUp.error.equals("0")) {
                        // The token is set in memory for later requests and saved in Hawk so
                        // initView can restore it on the next launch.
                        Api.TOKEN = responseSingUp.getData().getToken();
                        Hawk.put(Api.TokenKey, responseSingUp.getData().getToken());
                        if (Api.TOKEN != null && JPushInterface.isPushStopped(getApplicationContext())) {
                            JPushInterface.resumePush(getApplicationContext());
                        }
                        startActivity(new Intent(LoginActivity.this, MainActivity.class));
                        // Finishing removes the login screen from the back stack, so going back
                        // from MainActivity does not return here.
                        finish();

                    } else {
                        ToastUtil.show(LoginActivity.this, responseSingUp.message);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    ToastUtil.show(LoginActivity.this, LoginActivity.this.getString(R.string.数据解析异常));
                }

                break;

        }
    }

    @Override
    public void onBeforeAnimate() {
        // Shows the progress dialog before the login request; onSuccess or onErrorAnimate closes
        // it.
        showProgressDialog(this);

    }

    @Override
    public void onErrorAnimate() {
        dismiss(this);
    }
}
