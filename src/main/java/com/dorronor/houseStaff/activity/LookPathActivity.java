/*
 * Fetches an order's detail by the id from the intent, shows the order's address, and on a submit
 * tap hands that address to a map app. The address field is the only state the reply handler and
 * the click listener share. It stays null until a successful reply, so taps made before then do
 * nothing.
 */
package com.dorronor.houseStaff.activity;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.widget.TextView;

import com.dorronor.houseStaff.R;
import com.dorronor.houseStaff.model.ResponseDeatailModel;
import com.dorronor.houseStaff.utils.ToastUtil;
import com.google.gson.Gson;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The way to the order "OrderIdKey": its address, handed to the phone's map app.
 */
public class LookPathActivity extends BaseActivity {
    private String address;

    @Override
    protected void initView() {
        setContentView(R.layout.activity_look_path);
    }

    @Override
    protected void initData() {
        initToolbar(getString(R.string.查看路线));
        findViewById(R.id.tv_submit).setOnClickListener(v -> {
            if (address == null) {
                return;
            }
            try {
                // geo:0,0?q= asks a map app to search for the given text instead of opening a
                // fixed point. Uri.encode escapes spaces and reserved characters so the whole
                // address survives as the query.
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("geo:0,0?q=" + Uri.encode(address))));
            } catch (ActivityNotFoundException e) {
                ToastUtil.show(this, getString(R.string.未找到地图应用));
            }
        });
        try {
            request("staff/house/order/detail",
                    new JSONObject().put("order_id", getIntent().getStringExtra("OrderIdKey")).toString(), this::show);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    private void show(String json) {
        ResponseDeatailModel detail = new Gson().fromJson(json, ResponseDeatailModel.class);
        if ("0".equals(detail.error)) {
            // addr and house are joined with no separator. For example, "1 Main St" and "Room 2"
            // become "1 Main StRoom 2", and that exact text is both displayed and searched.
            address = detail.getData().getAddr() + detail.getData().getHouse();
            ((TextView) findViewById(R.id.tv_address)).setText(address);
        } else {
            ToastUtil.show(this, detail.message);
        }
    }
}
