/*
 * Resets the password for a phone number. It reuses the activity_form layout with a phone field
 * and a masked password field, and posts both through BaseActivity.submit, which shows the
 * server's message and closes the screen on success.
 */
package com.dorronor.houseStaff.activity;

import android.text.InputType;
import android.text.TextUtils;
import android.widget.EditText;

import com.dorronor.houseStaff.R;
import com.dorronor.houseStaff.utils.ToastUtil;
import com.dorronor.houseStaff.utils.Utils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A new password for a phone number.
 */
public class ForgetPasswordActivity extends BaseActivity {
    public static final String typekey = "type";

    @Override
    protected void initView() {
        setContentView(R.layout.activity_form);
    }

    @Override
    protected void initData() {
        initToolbar(getString(R.string.忘记密码));
        EditText phone = findViewById(R.id.ed_one);
        EditText password = findViewById(R.id.ed_two);
        phone.setHint(R.string.请输入手机号);
        phone.setInputType(InputType.TYPE_CLASS_PHONE);
        password.setHint(R.string.请输入新密码);
        // The text class combined with the password variation makes the field hide what is typed.
        password.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        findViewById(R.id.tv_submit).setOnClickListener(v -> {
            // The phone number is checked before the password, so when both are wrong only the
            // phone error is shown.
            if (!Utils.isPhoneLegal(phone.getText().toString())) {
                ToastUtil.show(this, getString(R.string.手机号不合法));
            } else if (TextUtils.isEmpty(password.getText())) {
                ToastUtil.show(this, getString(R.string.密码不为空));
            } else {
                try {
                    // The password is sent as typed under the key "passwd". A JSONException is
                    // only logged, which leaves the screen open with no message.
                    submit("staff/house/passport/forget", new JSONObject().put("mobile", phone.getText().toString())
                            .put("passwd", password.getText().toString()).toString());
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }
}
