/*
 * Collects an amount as text and hands it to the listener on confirm; cancel only closes.
 */
package com.dorronor.houseStaff.dialog;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.widget.EditText;

import com.dorronor.houseStaff.R;
import com.dorronor.houseStaff.utils.ToastUtil;

/**
 * Asks for the price difference; confirm hands the amount on.
 */
public class PayMoneyDialog extends Dialog {
    public interface PayMoneyDialogClickListener {
        void paymoney(String money);
    }

    private PayMoneyDialogClickListener mPayMoneyDialogClickListener;

    public PayMoneyDialog(Context context) {
        super(context);
        setContentView(R.layout.dialog_pay_money);
        EditText money = findViewById(R.id.ed_money);
        findViewById(R.id.tv_negative).setOnClickListener(v -> dismiss());
        findViewById(R.id.tv_positive).setOnClickListener(v -> {
            // Only emptiness is checked: any typed text, e.g. "12.5", is passed on unchanged as a
            // string, and an empty field keeps the dialog open with a toast.
            if (TextUtils.isEmpty(money.getText())) {
                ToastUtil.show(context, context.getString(R.string.请输入金额));
                return;
            }
            // Dismissed before the listener runs, and dismissed even when no listener is set, in
            // which case the amount is dropped.
            dismiss();
            if (mPayMoneyDialogClickListener != null) {
                mPayMoneyDialogClickListener.paymoney(money.getText().toString());
            }
        });
    }

    public void setmPayMoneyDialogClickListener(PayMoneyDialogClickListener linter) {
        mPayMoneyDialogClickListener = linter;
    }
}
