/*
 * Collects a name and a phone number on the shared activity_form layout and posts them through
 * BaseActivity.submit, which shows the server's message and closes the screen on success. The
 * submit click checks the fields in order and stops at the first problem, so one tap shows at most
 * one toast.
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
 * An application to join the company: name and phone.
 */
public class ApplyEnterActivity extends BaseActivity {
    @Override
    protected void initView() {
        setContentView(R.layout.activity_form);
    }

    @Override
    protected void initData() {
        initToolbar(getString(R.string.申请入驻));
        EditText name = findViewById(R.id.ed_one);
        EditText phone = findViewById(R.id.ed_two);
        name.setHint(R.string.请输入姓名);
        phone.setHint(R.string.请输入手机号);
        // The phone keyboard is only a typing aid; the value is still checked by
        // Utils.isPhoneLegal when the user submits.
        phone.setInputType(InputType.TYPE_CLASS_PHONE);
        findViewById(R.id.tv_submit).setOnClickListener(v -> {
            if (TextUtils.isEmpty(name.getText())) {
                ToastUtil.show(this, getString(R.string.请输入姓名));
            } else if (!Utils.isPhoneLegal(phone.getText().toString())) {
                ToastUtil.show(this, getString(R.string.手机号不合法));
            } else {
                try {
                    // Builds a body with "name" and "mobile" keys. If building it throws, the
                    // catch only logs, so nothing is sent and the user sees no message.
                    submit("staff/house/passport/apply", new JSONObject().put("name", name.getText().toString())
                            .put("mobile", phone.getText().toString()).toString());
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }
}
