/*
 * Edits the history filter and hands it back to the calling screen. KEYS and IDS are parallel
 * arrays. Index 0 is the keyword field and indices 1 to 3 are the date fields. Each key names both
 * the incoming extra that prefills its field and the outgoing extra returned on confirm.
 */
package com.dorronor.houseStaff.activity;

import android.app.DatePickerDialog;
import android.content.Intent;
import android.text.TextUtils;
import android.widget.TextView;

import com.dorronor.houseStaff.R;

import java.util.Calendar;
import java.util.Locale;

/**
 * The history filter: a keyword and three dates (yyyy-MM-dd, picked from a calendar). Confirm
 * returns them with result 1002, a blank one as null.
 */
public class SelectByConditionActivity extends BaseActivity {
    private static final String[] KEYS = {"so", "pay_time", "bg_time", "end_time"};
    /**
     * Must keep the same length and order as KEYS; a mismatch would pair an extra with the wrong
     * view.
     */
    private static final int[] IDS = {R.id.ed_so, R.id.tv_pay_time, R.id.tv_bg_time, R.id.tv_end_time};

    @Override
    protected void initView() {
        setContentView(R.layout.activity_select_by_condition);
    }

    @Override
    protected void initData() {
        initToolbar(getString(R.string.筛选));
        for (int i = 0; i < KEYS.length; i++) {
            TextView field = findViewById(IDS[i]);
            field.setText(getIntent().getStringExtra(KEYS[i]));
            // Index 0 is the typed keyword, so only the three date fields open the picker.
            if (i > 0) {
                field.setOnClickListener(v -> pickDate(field));
            }
        }
        findViewById(R.id.tv_submit).setOnClickListener(v -> {
            Intent data = new Intent();
            for (int i = 0; i < KEYS.length; i++) {
                // The value is trimmed so a field holding only spaces counts as blank and is
                // returned as null.
                String value = ((TextView) findViewById(IDS[i])).getText().toString().trim();
                data.putExtra(KEYS[i], TextUtils.isEmpty(value) ? null : value);
            }
            setResult(1002, data);
            finish();
        });
    }

    private void pickDate(TextView field) {
        Calendar now = Calendar.getInstance();
        // The picker's months run from 0 to 11, hence month + 1. For example, month 0 and day 5
        // format as "-01-05". The picker opens on today rather than on the date already in the
        // field.
        new DatePickerDialog(this, (picker, year, month, day) ->
                field.setText(String.format(Locale.CHINA, "%04d-%02d-%02d", year, month + 1, day)),
                now.get(Calendar.YEAR), now.get(Calendar.MONTH), now.get(Calendar.DAY_OF_MONTH)).show();
    }
}
