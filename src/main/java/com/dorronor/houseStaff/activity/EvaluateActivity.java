/*
 * Loads the customer's comment for one order, using the order id from the intent, and fills the
 * read-only rating bar, the text and the time. The reply is parsed by hand with JSONObject. A
 * non-"0" error shows the server's message, and a missing or malformed data object shows a
 * parse-error toast instead of filling the views.
 */
package com.dorronor.houseStaff.activity;

import android.widget.TextView;

import com.dorronor.houseStaff.R;
import com.dorronor.houseStaff.utils.NumberParse;
import com.dorronor.houseStaff.utils.ToastUtil;
import com.dorronor.houseStaff.utils.Utils;
import com.dorronor.houseStaff.widget.RatingBar;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The customer's evaluation of the order "OrderIdKey": score, text and time.
 */
public class EvaluateActivity extends BaseActivity {
    @Override
    protected void initView() {
        setContentView(R.layout.activity_evaluate);
    }

    @Override
    protected void initData() {
        initToolbar(getString(R.string.查看评价));
        // The rating bar here only displays the score, so taps on it are turned off.
        findViewById(R.id.mRb).setClickable(false);
        try {
            request("staff/house/order/comment",
                    new JSONObject().put("order_id", getIntent().getStringExtra("OrderIdKey")).toString(), this::show);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    private void show(String json) {
        try {
            JSONObject reply = new JSONObject(json);
            // optString returns an empty string when error is missing, which also counts as a
            // failure here.
            if (!"0".equals(reply.optString("error"))) {
                ToastUtil.show(this, reply.optString("message"));
                return;
            }
            // getJSONObject throws when data is absent or is not an object, which sends control to
            // the catch. The fields below use optString and do not throw when missing.
            JSONObject comment = reply.getJSONObject("data");
            ((RatingBar) findViewById(R.id.mRb)).setStar((float) NumberParse.parseDouble(comment.optString("score")));
            ((TextView) findViewById(R.id.tv_content)).setText(comment.optString("content"));
            ((TextView) findViewById(R.id.tv_time)).setText(Utils.convertDate(comment.optString("dateline"), null));
        } catch (JSONException e) {
            ToastUtil.show(this, getString(R.string.数据解析异常));
        }
    }
}
