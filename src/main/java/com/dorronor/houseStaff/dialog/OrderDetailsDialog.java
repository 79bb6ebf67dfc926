/*
 * Shows one order's number, type and price difference and forwards the staff member's choice to a
 * listener. The constructor reads everything from detail.getData() at once, so detail must carry
 * an order. onViewClicked then routes by view id to one of the two listener methods and closes the
 * dialog.
 */
package com.dorronor.houseStaff.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dorronor.houseStaff.R;
import com.dorronor.houseStaff.model.OrderDeatailModel;
import com.dorronor.houseStaff.model.ResponseDeatailModel;

/**
 * The price difference to collect: scan the customer's code, or show a code for the customer.
 */
public class OrderDetailsDialog extends Dialog {
    public interface OrderDetailsDialogClick {
        void OrderDetailsDialogSaomaClick(String OrderId);

        void OrderDetailsDialogFukuanClick();
    }

    TextView orderNo;
    TextView orderTyppe;
    TextView orderPrice;
    LinearLayout btnSaoma;
    LinearLayout fukuan;
    private final OrderDeatailModel order;
    private OrderDetailsDialogClick mOrderDetailsDialogClick;

    public OrderDetailsDialog(Context context, ResponseDeatailModel detail) {
        super(context);
        order = detail.getData();
        setContentView(R.layout.dialog_order_details);
        ButterKnife.bind(this);
        orderNo.setText(order.getOrder_id());
        // Label and title are joined with no separator, and the price is the yuan sign before
        // service_cj as sent.
        orderTyppe.setText(order.getType_label() + order.getCate_title());
        orderPrice.setText("￥" + order.getService_cj());
    }

    public void setmOrderDetailsDialogClick(OrderDetailsDialogClick click) {
        mOrderDetailsDialogClick = click;
    }

    public void onViewClicked(View view) {
        // With no listener set, a click does nothing and the dialog stays open.
        if (mOrderDetailsDialogClick == null) {
            return;
        }
        if (view.getId() == R.id.btn_saoma) {
            mOrderDetailsDialogClick.OrderDetailsDialogSaomaClick(order.getOrder_id());
        } else if (view.getId() == R.id.fukuan) {
            mOrderDetailsDialogClick.OrderDetailsDialogFukuanClick();
        }
        // Any other clicked view also closes the dialog, without a listener call.
        dismiss();
    }
}
