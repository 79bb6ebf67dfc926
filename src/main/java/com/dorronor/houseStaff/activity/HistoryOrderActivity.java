/*
 * Shows the staff member's history orders in a pull-to-refresh list and lets them filter it. Setup
 * configures the toolbar and the list, then requests page 1. Pulling down resets the page to 1,
 * and pulling up increments it. Each request posts the page and the current filters (so, pay_time,
 * bg_time, end_time) to the order index endpoint, and onSuccess replaces the list on page 1 or
 * appends to it on later pages. The filter icon opens a condition screen, and its result replaces
 * the filter fields and reloads from page 1.
 */
package com.dorronor.houseStaff.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.ButterKnife;

import com.classic.common.MultipleStatusView;
import com.google.gson.Gson;
import com.dorronor.houseStaff.R;
import com.dorronor.houseStaff.adapter.OrderAdapter;
import com.dorronor.houseStaff.model.OrderModel;
import com.dorronor.houseStaff.model.ResponseOrderData;
import com.dorronor.houseStaff.utils.HttpUtils;
import com.dorronor.houseStaff.utils.OnRequestSuccessCallback;
import com.dorronor.houseStaff.utils.ToastUtil;
import com.liaoinstan.springview.container.DefaultFooter;
import com.liaoinstan.springview.container.DefaultHeader;
import com.liaoinstan.springview.widget.SpringView;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

import org.json.JSONObject;

public class HistoryOrderActivity extends BaseActivity implements OnRequestSuccessCallback{


    /**
     * Page number sent with the next request. Refreshes and filter changes reset it to 1, and
     * load-more increments it before requesting.
     */
    private int page = 1;
    TextView mTvTitle;
    TextView mTvRightTitle;
    Toolbar mToolbar;
    ListView mLsitview;
    SpringView mSpringView;
    MultipleStatusView mStatusview;

    private OrderAdapter mOrderAdapter;
    /**
     * Backing list shared with mOrderAdapter. bindViewData changes it in place, and click
     * positions from the adapter index into it.
     */
    ArrayList<OrderModel> mdataList = new ArrayList<>();
    ImageView MivRinghtImaged;
    LinearLayout mlaoutRight;


    /**
     * Filter values returned by the condition screen. A null or empty value leaves that filter out
     * of the request, and bg_time and end_time are parsed as yyyy-MM-dd text.
     */
    private String so;
    private String pay_time;
    private String time;
    private String bg_time;
    private String end_time;


    @Override
    protected void initData() {

        initActionBar();

        initSpringView();


    }

    private void initSpringView() {

        // The adapter receives mdataList itself, so added or cleared items need only
        // notifyDataSetChanged to appear.
        mOrderAdapter = new OrderAdapter(this, mdataList,4);
        mOrderAdapter.setmAdapterOnClick(new OrderAdapter.AdapterOnClick() {
            @Override
            public void Click(int position,String Click) {
                Intent intent = new Intent();
                // Only the two action strings below are handled; any other string from the adapter
                // does nothing.
                switch (Click) {
                    case "itemClick"://查看详情

                        intent.setClass(HistoryOrderActivity.this, OrderDetailsActivity.class);
                        intent.putExtra("OrderKey",mdataList.get(position).getOrder_id());//订单id

                        startActivity(intent);
                        break;
                    case "lookEvaluate"://查看评价
                        intent.setClass(HistoryOrderActivity.this, EvaluateActivity.class);
                        intent.putExtra("OrderIdKey",mdataList.get(position).getOrder_id());
                        startActivity(intent);
                        break;
                }

            }
        });
        mLsitview.setAdapter(mOrderAdapter);

        // BOTH enables pull-down refresh through the header and pull-up load-more through the
        // footer.
        mSpringView.setGive(SpringView.Give.BOTH);
        mSpringView.setListener(new SpringView.OnFreshListener() {
            @Override
            public void onRefresh() {
                page = 1;
                RequestData();
            }

            @Override
            public void onLoadmore() {
                // page is incremented before the request, so it already holds the number of the
                // page being loaded.
                page++;
                RequestData();
            }
        });
        mSpringView.setHeader(new DefaultHeader(this));
        mSpringView.setFooter(new DefaultFooter(this));
        mSpringView.setType(SpringView.Type.FOLLOW);
        // Initial load of page 1, made once the adapter and refresh listeners are in place.
        RequestData();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // callFresh starts a refresh through the listener above, which resets page to 1, so
        // returning to this screen reloads from the first page.
        mSpringView.callFresh();
    }

    private void RequestData() {

        try {

            JSONObject json = new JSONObject();
            json.put("status",4);//历史订单
            json.put("page", page);
            if (!TextUtils.isEmpty(so)){
                json.put("so", so);
            }


            // Dates are parsed in the device's default time zone, so a parsed day starts at local
            // midnight before it is converted to seconds.
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
            String bg_time_stamp = null;
            String end_time_stamp = null;
            Date dp = null;
            // A null date skips parsing. An empty string fails to parse and is caught, and the
            // isEmpty checks below then leave it out.
            if (this.bg_time != null) {
                try {
                    dp = sdf.parse(this.bg_time);
                    // Converts milliseconds to Unix seconds as a string, e.g. 1700000000000 ms
                    // becomes "1700000000". An unparseable date leaves the stamp null and unsent.
                    bg_time_stamp = "" + dp.getTime() / 1000;
                } catch (ParseException e) {
                   e.printStackTrace();
                }
            }

            if (this.end_time != null) {
                try {
                    // If midnight parses to 1700000000000 ms, adding 86400000 ms (one day) gives
                    // 1700086400 seconds, so orders made later that day still fall inside the
                    // range.
                    dp = sdf.parse(end_time);
                    // end of the selected day, in seconds
                    end_time_stamp = "" + (dp.getTime() + 86400000) / 1000;
                } catch (ParseException e) {
                    e.printStackTrace();
                }
            }
            if (!TextUtils.isEmpty(pay_time)) {
                json.put("pay_time", pay_time);
            }

            if (!TextUtils.isEmpty(bg_time)){
                json.put("bg_time", bg_time_stamp);
            }
            if (!TextUtils.isEmpty(end_time)){
                json.put("end_time", end_time_stamp);
            }



            // onSuccess handles the response only when its request code equals this same path, and
            // this activity also receives the progress callbacks.
            HttpUtils.postUrl(HistoryOrderActivity.this,"staff/house/order/index", json.toString(),HistoryOrderActivity.this);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }
    private void initActionBar() {
        // The back arrow closes the screen, and the right icon is shown as the filter button.
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        mTvTitle.setText(HistoryOrderActivity.this.getString(R.string.历史订单));
        MivRinghtImaged.setImageResource(R.mipmap.btn_shaixuan);
        MivRinghtImaged.setVisibility(View.VISIBLE);
    }

    @Override
    protected void initView() {
        setContentView(R.layout.activity_history_order);
        // The view fields stay null until this bind runs, so every method that touches them
        // depends on initView having run first.
        ButterKnife.bind(this);
    }

    public void onClick(View v) {
        switch (v.getId()){

            case R.id.MivRinghtImaged:
                // The current filters are passed to the condition screen. Request code 1001 is
                // checked again in onActivityResult.
                Intent intent = new Intent(this, SelectByConditionActivity.class);
                intent.putExtra("so",so);
                intent.putExtra("pay_time",pay_time);
                intent.putExtra("bg_time",bg_time);
                intent.putExtra("end_time",end_time);
                startActivityForResult(intent,1001);
                break;
        }
    }

    @Override
    public void onSuccess(String requestCode, String response) {
        // Closes the progress dialog opened in onBeforeAnimate before the response is parsed.
        dismiss(this);
        Gson gson = new Gson();
        switch (requestCode) {
            case "staff/house/order/index":
                try {
                    ResponseOrderData responseOrderData = gson.fromJson(response, ResponseOrderData.class);
                    // A null error field throws inside this try and ends in the parse-failure
                    // toast below.
                    if (responseOrderData.error.equals("0")) {
                        bindViewData(responseOrderData);
                    } else {
                        // The header or footer animation is ended here too, because bindViewData,
                        // which normally ends it, is not reached.
                        mSpringView.onFinishFreshAndLoad();
                        ToastUtil.show(this, responseOrderData.message);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    mSpringView.onFinishFreshAndLoad();
                    ToastUtil.show(HistoryOrderActivity.this, HistoryOrderActivity.this.getString(R.string.数据解析异常));
                }

                break;
        }
    }

    private void bindViewData(ResponseOrderData responseOrderData) {
        // Page 1 replaces the list, and later pages append to it. For example, a refresh returning
        // 10 items followed by a load-more returning 10 leaves 20 rows.
        if (page == 1) {
            mdataList.clear();
        }
        mdataList.addAll(responseOrderData.getData().getItems());
        // This is checked after merging, so an empty later page keeps the existing rows visible.
        // Only an empty total shows the empty state.
        if (mdataList.size() == 0) {
            mStatusview.showEmpty();
        } else {
            mStatusview.showContent();
        }
        mOrderAdapter.notifyDataSetChanged();
        mSpringView.onFinishFreshAndLoad();


    }


    @Override
    public void onBeforeAnimate() {
        showProgressDialog(this);

    }

    @Override
    public void onErrorAnimate() {
        dismiss(this);
        // A failed request still closes the dialog and ends the pull animation.
        mSpringView.onFinishFreshAndLoad();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only result code 1002 applies new filters; any other result keeps the current ones.
        // getStringExtra returns null for a missing extra, which clears that filter.
        if (requestCode == 1001 && resultCode == 1002 ){
            so = data.getStringExtra("so");
            pay_time = data.getStringExtra("pay_time");
            bg_time = data.getStringExtra("bg_time");
            end_time = data.getStringExtra("end_time");
            // Resetting page before the request makes bindViewData clear the old rows instead of
            // appending the filtered ones to them.
            page = 1;
            RequestData();
        }
    }
}
