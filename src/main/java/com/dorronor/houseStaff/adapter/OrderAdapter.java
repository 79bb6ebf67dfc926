/*
 * ListView adapter for order rows. Each row shows the title, service time, address, price and
 * status label. Taps go to a single AdapterOnClick callback with the row position and an action
 * string: "itemClick" for the row or "lookEvaluate" for the evaluate button. Rows reuse
 * convertView, so each getView sets every value again, including the button's visibility.
 */
package com.dorronor.houseStaff.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.dorronor.houseStaff.R;
import com.dorronor.houseStaff.model.OrderModel;

import java.util.ArrayList;

/**
 * Order rows in list order. A history order (status 4) whose customer has commented gets a
 * 查看评价 button.
 */
public class OrderAdapter extends BaseAdapter {
    public interface AdapterOnClick {
        void Click(int position, String Click);
    }

    private final Context context;
    private final ArrayList<OrderModel> list;
    /**
     * The status code of the whole list, fixed for the adapter's life; only 4 can show the
     * evaluate button.
     */
    private final int status;
    private AdapterOnClick mAdapterOnClick;

    public OrderAdapter(Context context, ArrayList<OrderModel> list, int status) {
        this.context = context;
        this.list = list;
        this.status = status;
    }

    /**
     * Optional; without a listener, click drops every tap.
     */
    public void setmAdapterOnClick(AdapterOnClick adapterOnClick) {
        mAdapterOnClick = adapterOnClick;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public OrderModel getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled row is fully rebound below, so nothing from an earlier order carries over.
        View view = convertView != null ? convertView : LayoutInflater.from(context).inflate(R.layout.item_order, parent, false);
        OrderModel order = list.get(position);
        ((TextView) view.findViewById(R.id.tv_title)).setText(order.getCate_title());
        ((TextView) view.findViewById(R.id.tv_time)).setText(order.getService_time());
        ((TextView) view.findViewById(R.id.tv_address)).setText(order.getAddr());
        ((TextView) view.findViewById(R.id.tv_price)).setText("￥" + order.getAmount());
        ((TextView) view.findViewById(R.id.tv_state)).setText(order.getOrder_status_label());
        View evaluate = view.findViewById(R.id.tv_evaluate);
        // Both conditions are needed. Status 4 with comment_status "0" hides the button, and
        // comment_status "1" in a list of any other status hides it too.
        evaluate.setVisibility(status == 4 && "1".equals(order.getComment_status()) ? View.VISIBLE : View.GONE);
        // Listeners are set again on every bind, so the position they capture matches the order
        // now shown in the row.
        evaluate.setOnClickListener(v -> click(position, "lookEvaluate"));
        view.setOnClickListener(v -> click(position, "itemClick"));
        return view;
    }

    private void click(int position, String click) {
        if (mAdapterOnClick != null) {
            mAdapterOnClick.Click(position, click);
        }
    }
}
