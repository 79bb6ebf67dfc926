/*
 * Shows the account's bank card and posts a withdrawal amount. initView binds the view fields with
 * ButterKnife, and initData and the handlers depend on that binding. initData loads the account
 * through request, and showBank fills in the card details. onClick checks that an amount was
 * entered and sends it through submit, which closes the screen when the server reports success.
 */
package com.dorronor.houseStaff.activity;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.ButterKnife;

import com.dorronor.houseStaff.R;
import com.dorronor.houseStaff.model.ResponseUserInfo;
import com.dorronor.houseStaff.utils.ToastUtil;
import com.google.gson.Gson;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Withdrawal of an amount to the account's bank card.
 */
public class MonenyWithdrawalsActivity extends BaseActivity {
    TextView mTvTitle;
    Toolbar mToolbar;
    TextView mTvBackName;
    LinearLayout mLayoutBankAdd;
    TextView mTvBankNumber;
    TextView mTvBackAccount;
    EditText mEdBackMoneny;
    TextView MTvSubmit;

    @Override
    protected void initView() {
        setContentView(R.layout.activity_moneny_withdrawals);
        // This class never calls findViewById for its view fields, so they depend on this binding,
        // which must follow setContentView.
        ButterKnife.bind(this);
    }

    @Override
    protected void initData() {
        mTvTitle.setText(R.string.提现);
        mToolbar.setNavigationOnClickListener(v -> finish());
        // The request is sent with a null body; the account reply is handled by showBank.
        request("staff/house/account/index", null, this::showBank);
    }

    public void onClick(View view) {
        // Only emptiness is checked. Any other text, such as "0" or "abc", is sent unchanged for
        // the server to judge.
        if (TextUtils.isEmpty(mEdBackMoneny.getText())) {
            ToastUtil.show(this, getString(R.string.请输入金额));
            return;
        }
        try {
            submit("staff/house/account/withdraw", new JSONObject().put("money", mEdBackMoneny.getText().toString()).toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    private void showBank(String json) {
        ResponseUserInfo info = new Gson().fromJson(json, ResponseUserInfo.class);
        // On a non-"0" error only the toast shows, and the card views keep their layout defaults.
        if (!"0".equals(info.error)) {
            ToastUtil.show(this, info.message);
            return;
        }
        // An empty or missing card number counts as having no card, which shows the add-card row.
        // Any number hides that row. The name and account fields are filled in either case.
        boolean noBank = TextUtils.isEmpty(info.getData().getBank_number());
        mLayoutBankAdd.setVisibility(noBank ? View.VISIBLE : View.GONE);
        mTvBackName.setText(info.getData().getBank_name());
        mTvBankNumber.setText(info.getData().getBank_number());
        mTvBackAccount.setText(info.getData().getBank_account());
    }
}
