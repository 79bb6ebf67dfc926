/*
 * Polls the order list from a main-thread handler while the service is started. ask posts the
 * request and reschedules itself. onSuccess records every order id in seen, and alert plays the
 * notification sound and shows a dialog for the first id not seen before. onDestroy removes the
 * pending poll.
 */
package com.dorronor.houseStaff.service;

import android.app.Service;
import android.content.Intent;
import android.media.MediaPlayer;
import android.media.RingtoneManager;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;

import com.dorronor.houseStaff.BaseApplication;
import com.dorronor.houseStaff.activity.OrderDetailsActivity;
import com.dorronor.houseStaff.model.OrderModel;
import com.dorronor.houseStaff.model.ResponseOrderData;
import com.dorronor.houseStaff.utils.HttpUtils;
import com.dorronor.houseStaff.utils.OnRequestSuccessCallback;
import com.dorronor.houseStaff.widget.CallDialog;
import com.google.gson.Gson;
import com.orhanobut.hawk.Hawk;

import java.util.HashSet;
import java.util.Set;

/**
 * While it runs, asks for new orders (status 0) every little while. An order it has not seen
 * before plays the alert and, with remind_status on, offers to open it.
 */
public class RequestOrderService extends Service implements OnRequestSuccessCallback {
    static final long INTERVAL = 15000;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Set<String> seen = new HashSet<>();
    private final Runnable ask = new Runnable() {
        @Override
        public void run() {
            HttpUtils.postUrl(RequestOrderService.this, "staff/house/order/index", "{\"status\":0,\"page\":1}", RequestOrderService.this);
            // Rescheduled right after sending, so polls run every 15 seconds whether or not a
            // reply has come.
            handler.postDelayed(this, INTERVAL);
        }
    };

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // Removing first means a second startService restarts the cycle instead of running two
        // loops.
        handler.removeCallbacks(ask);
        handler.post(ask);
        return START_STICKY;
    }

    @Override
    public void onDestroy() {
        handler.removeCallbacks(ask);
        super.onDestroy();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onSuccess(String url, String json) {
        ResponseOrderData reply = new Gson().fromJson(json, ResponseOrderData.class);
        // Error must be exactly "0"; missing data or items ends the poll quietly.
        if (!"0".equals(reply.error) || reply.getData() == null || reply.getData().getItems() == null) {
            return;
        }
        OrderModel newest = null;
        for (OrderModel order : reply.getData().getItems()) {
            // seen.add runs first on every order, so all ids are recorded even after newest is
            // picked: with seen holding B and items A, B, C, A becomes newest and C is recorded
            // without an alert.
            if (seen.add(order.getOrder_id()) && newest == null) {
                newest = order;
            }
        }
        // With remind_status off, orders are still marked seen, so turning it on later does not
        // alert on them; on the first poll every order is new, so the first listed one alerts.
        if (newest != null && Hawk.get("remind_status", false)) {
            alert(newest);
        }
    }

    private void alert(OrderModel order) {
        try {
            MediaPlayer player = BaseApplication.InitMediaPlayer();
            // The shared player is reset before taking a new source; any sound failure is
            // swallowed so the dialog still shows.
            player.reset();
            player.setDataSource(this, RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION));
            player.prepare();
            player.start();
        } catch (Exception e) {
            e.printStackTrace();
        }
        CallDialog dialog = BaseApplication.InitConfirmDialog(false);
        dialog.setTipTitle("您有新的订单");
        dialog.setMessage(order.getCate_title() + "\n" + order.getService_time() + "\n" + order.getAddr());
        dialog.setNegativeButton("稍后", null);
        // FLAG_ACTIVITY_NEW_TASK is required to start an activity from a service context.
        dialog.setPositiveButton("查看", v -> startActivity(new Intent(this, OrderDetailsActivity.class)
                .putExtra("OrderKey", order.getOrder_id()).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)));
        dialog.show();
    }

    @Override
    public void onBeforeAnimate() {
    }

    /**
     * Failed polls are ignored; the next scheduled poll runs anyway.
     */
    @Override
    public void onErrorAnimate() {
    }
}
