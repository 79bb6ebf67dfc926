/*
 * Lets the staff member post a self-introduction. initView binds the view fields with ButterKnife.
 * onClick sends the non-empty text through BaseActivity.submit, which shows the server's reply
 * message and closes the screen on success.
 */
package com.dorronor.houseStaff.activity;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.ButterKnife;

import com.dorronor.houseStaff.R;
import com.dorronor.houseStaff.utils.ToastUtil;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The staff member's introduction of themselves.
 */
public class PersonIntroductionActivity extends BaseActivity {
    TextView mTvTitle;
    Toolbar mToolbar;
    TextView mTvSubmit;
    EditText mEdContent;

    @Override
    protected void initView() {
        setContentView(R.layout.activity_person_introduction);
        // The binding looks views up in the inflated layout, so it has to come after
        // setContentView.
        ButterKnife.bind(this);
    }

    @Override
    protected void initData() {
        mTvTitle.setText(R.string.个人介绍);
        mToolbar.setNavigationOnClickListener(v -> finish());
    }

    public void onClick(View view) {
        // Only empty text is rejected; text made only of spaces passes this check and is sent.
        if (TextUtils.isEmpty(mEdContent.getText())) {
            ToastUtil.show(this, getString(R.string.请输入个人介绍));
            return;
        }
        try {
            submit("staff/house/account/set_intro", new JSONObject().put("intro", mEdContent.getText().toString()).toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
