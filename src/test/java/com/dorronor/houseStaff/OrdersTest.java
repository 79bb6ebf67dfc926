/*
 * Takes orders from the server's data through OrderDetailsActivity and the screens around it. The
 * tests cover a new order from acceptance to the payment code, cancelling, starting with photos,
 * and a finished order's sections. They also cover the route, complaint photos, the payment-code
 * scan, history paging and filters, and AddPhotoActivity. Every test logs in first, and a detail
 * screen counts as loaded once its order number text matches. Each action's result appears in an
 * OrdinaryOrderDialog whose button reloads the detail. confirm waits for that reload through
 * btnThere's label, and status reads the state back from the server.
 */
package com.dorronor.houseStaff;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import androidx.appcompat.app.AlertDialog;

import com.dorronor.houseStaff.activity.AddPhotoActivity;
import com.dorronor.houseStaff.activity.EvaluateActivity;
import com.dorronor.houseStaff.activity.HistoryOrderActivity;
import com.dorronor.houseStaff.activity.OrderDetailsActivity;
import com.dorronor.houseStaff.activity.SelectByConditionActivity;
import com.dorronor.houseStaff.api.Api;
import com.dorronor.houseStaff.dialog.OrderDetailsDialog;
import com.dorronor.houseStaff.dialog.PayMoneyDialog;
import com.dorronor.houseStaff.dialog.QRCodeDialog;
import com.dorronor.houseStaff.widget.OrdinaryOrderDialog;
import com.liaoinstan.springview.widget.SpringView;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;

public class OrdersTest extends AppTest {
    @Before
    public void signIn() throws Exception {
        login();
    }

    /**
     * Starts the detail screen for the order id passed under OrderKey, then waits until the
     * server's reply has filled in the number.
     */
    private static OrderDetailsActivity details(String orderId) {
        OrderDetailsActivity details = start(OrderDetailsActivity.class,
                new Intent().putExtra("OrderKey", orderId));
        waitFor(() -> orderId.equals(text(details, R.id.mTvOrderNubmer)));
        return details;
    }

    /** Closes the action's result dialog, which reloads the detail, and waits for the new state. */
    private static void confirm(OrderDetailsActivity details, String message, String nextButton) {
        // The dialog appears only after the server replies, so it is awaited rather than read at
        // once.
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof OrdinaryOrderDialog);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals(message, ((android.widget.TextView) dialog.findViewById(R.id.tv_message)).getText().toString());
        click(dialog.findViewById(R.id.tv_positive));
        // The detail has reloaded once btnThere's label names the next action, for example "开始服务"
        // after acceptance.
        waitFor(() -> nextButton.equals(text(details, R.id.btnThere)));
    }

    private String status(String orderId) throws Exception {
        // Calls the detail endpoint directly with the test's token and returns order_status as
        // text.
        return call("staff/house/order/detail", new JSONObject().put("order_id", orderId)).getJSONObject("data").getString("order_status");
    }

    @Test
    public void newOrderAcceptedStartedPricedFinishedAndPaidByCode() throws Exception {
        OrderDetailsActivity details = details("1001");
        assertEquals("[日常保洁]日常保洁3小时", text(details, R.id.mTvhousename));
        assertEquals("北京市朝阳区幸福路1号302室", text(details, R.id.mTvAddres));
        // A new order shows no first button and offers the route as the second one; the complaint
        // views are hidden.
        assertEquals(View.GONE, details.findViewById(R.id.OrderBtnOnce).getVisibility());
        assertEquals("查看路线", text(details, R.id.OrderBtnTwo));
        assertEquals(View.GONE, details.findViewById(R.id.mLayoutComplaintContent).getVisibility());
        assertEquals(View.GONE, details.findViewById(R.id.mTvComplaintTime).getVisibility());

        // The first btnThere tap accepts the order, and the second starts the service.
        click(details, R.id.btnThere);
        confirm(details, "接单成功，请尽快赶往目的地!", "开始服务");
        // After acceptance the first button becomes the cancel action.
        assertEquals("取消订单", text(details, R.id.OrderBtnOnce));
        click(details, R.id.btnThere);
        confirm(details, "开始服务，有劳啦!", "确认完成");

        // During service the second button opens PayMoneyDialog; the amount 20 is entered and
        // confirmed.
        click(details, R.id.OrderBtnTwo);
        PayMoneyDialog pay = (PayMoneyDialog) ShadowDialog.getLatestDialog();
        ((EditText) pay.findViewById(R.id.ed_money)).setText("20");
        click(pay.findViewById(R.id.tv_positive));
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof OrderDetailsDialog);
        // The summary dialog shows the entered amount with the yuan sign, so 20 reads as ￥20.
        assertEquals("￥20", ((android.widget.TextView) ShadowDialog.getLatestDialog().findViewById(R.id.orderPrice)).getText().toString());
        ShadowDialog.getLatestDialog().dismiss();

        click(details, R.id.btnThere);
        confirm(details, "服务完成，辛苦啦!", "待补差价");
        // Finishing with an extra amount leaves the order at status "6" on the server.
        assertEquals("6", status("1001"));
        click(details, R.id.btnThere);
        // btnThere now reopens the summary, and its fukuan button shows the QR-code dialog.
        OrderDetailsDialog collect = (OrderDetailsDialog) ShadowDialog.getLatestDialog();
        click(collect.findViewById(R.id.fukuan));
        assertTrue(ShadowDialog.getLatestDialog() instanceof QRCodeDialog);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void cancelShowsItsText() throws Exception {
        OrderDetailsActivity details = details("1003");
        // Order 1003 can be cancelled straight from the first button.
        click(details, R.id.OrderBtnOnce);
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof OrdinaryOrderDialog);
        assertEquals("取消订单成功", ((android.widget.TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tv_message)).getText().toString());
        click(ShadowDialog.getLatestDialog().findViewById(R.id.tv_positive));
        waitFor(() -> "已取消".equals(text(details, R.id.mTvOrderStatuName)));
        // "-1" is the cancelled state on the server, and the bottom bar disappears with it.
        assertEquals("-1", status("1003"));
        assertEquals(View.GONE, details.findViewById(R.id.mLineaBottomlayout).getVisibility());
    }

    @Test
    public void startNeedingPhotosUploadsThemFromAddPhoto() throws Exception {
        OrderDetailsActivity details = details("1004");
        click(details, R.id.btnThere);
        // Order 1004 needs photos before it can start, so btnThere first shows an AlertDialog.
        AlertDialog tip = (AlertDialog) ShadowDialog.getLatestDialog();
        click(tip.getButton(AlertDialog.BUTTON_POSITIVE));
        // Its positive button starts AddPhotoActivity for a result, carrying the order id.
        Intent addPhoto = shadowOf(details).getNextStartedActivityForResult().intent;
        assertEquals(AddPhotoActivity.class.getName(), addPhoto.getComponent().getClassName());
        assertEquals("1004", addPhoto.getStringExtra("order_id"));

        // A four-byte file in the cache directory is returned as the photo list that
        // AddPhotoActivity sends back.
        File photo = new File(details.getCacheDir(), "photo.jpg");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            out.write(new byte[]{1, 2, 3, 4});
        }
        ArrayList<String> photos = new ArrayList<>();
        photos.add(photo.getPath());
        // Delivering RESULT_OK with photo_list makes the detail screen upload the photos and start
        // the service.
        shadowOf(details).receiveResult(addPhoto, Activity.RESULT_OK, new Intent().putExtra("photo_list", photos));
        confirm(details, "开始服务，有劳啦!", "确认完成");
        assertEquals(1, server.uploads("1004").size());
        // The expected entry names the order, the start_photos field, index 0, and the 4 bytes
        // written above.
        assertEquals("1004-start_photos-0.jpg:4", server.uploads("1004").get(0));
    }

    @Test
    public void finishedOrderShowsEverySectionAndItsEvaluation() {
        // Order 1006 is finished, complained about and evaluated, so every optional section is
        // filled.
        OrderDetailsActivity details = details("1006");
        assertEquals("迟到十分钟", text(details, R.id.mTvComplaintContent));
        assertEquals(View.VISIBLE, details.findViewById(R.id.mLayoutComplaintContent).getVisibility());
        assertEquals(View.VISIBLE, details.findViewById(R.id.mTvComplaintTime).getVisibility());
        assertEquals(1, ((android.widget.GridView) details.findViewById(R.id.mPhotoGriview)).getAdapter().getCount());
        assertEquals(2, ((android.view.ViewGroup) details.findViewById(R.id.ll_package)).getChildCount());
        assertEquals(1, ((android.view.ViewGroup) details.findViewById(R.id.ServiceLayout)).getChildCount());
        assertEquals(1, ((android.view.ViewGroup) details.findViewById(R.id.mLayoutAddSetvice)).getChildCount());
        // The count label reads "+1", and the red-packet amount is shown with the yuan sign.
        assertEquals("+1", text(details, R.id.tv_image_count));
        assertEquals("￥5", text(details, R.id.mTvHongbaoMoney));

        // The phone icon shows a confirm dialog, and its positive button dials the customer's
        // number.
        click(details, R.id.mIvPhoneCall);
        click(ShadowDialog.getLatestDialog().findViewById(R.id.tv_positive));
        assertEquals("tel:13900139000", shadowOf(details).getNextStartedActivity().getDataString());

        // An evaluated order offers viewing the evaluation on btnThere instead of a further
        // action.
        assertEquals("查看评价", text(details, R.id.btnThere));
        click(details, R.id.btnThere);
        Intent evaluate = shadowOf(details).getNextStartedActivity();
        assertEquals(EvaluateActivity.class.getName(), evaluate.getComponent().getClassName());
        // The captured intent starts EvaluateActivity, whose content text is awaited from the
        // server.
        EvaluateActivity evaluation = start(EvaluateActivity.class, evaluate);
        waitFor(() -> "打扫得很干净".equals(text(evaluation, R.id.tv_content)));
    }

    @Test
    public void routeComplaintPhotosAndScanOrCodeForTheDifference() throws Exception {
        // LookPathActivity takes the order id under OrderIdKey, not OrderKey.
        Intent route = new Intent().putExtra("OrderIdKey", "1007");
        com.dorronor.houseStaff.activity.LookPathActivity path = start(com.dorronor.houseStaff.activity.LookPathActivity.class, route);
        waitFor(() -> "北京市朝阳区幸福路1号302".equals(text(path, R.id.tv_address)));
        click(path, R.id.tv_submit);
        // Submitting opens a geo: intent with the URL-encoded address as the query.
        assertEquals("geo:0,0?q=" + android.net.Uri.encode("北京市朝阳区幸福路1号302"), shadowOf(path).getNextStartedActivity().getDataString());

        OrderDetailsActivity complained = details("1006");
        android.widget.GridView grid = complained.findViewById(R.id.mPhotoGriview);
        // Tapping the first complaint photo passes its position as the text "0".
        grid.performItemClick(null, 0, 0);
        Intent show = shadowOf(complained).getNextStartedActivity();
        assertEquals("0", show.getStringExtra("position"));
        com.dorronor.houseStaff.activity.ShowPictureActivity pictures = start(com.dorronor.houseStaff.activity.ShowPictureActivity.class, show);
        // The indicator counts from 1, so position 0 of a single photo shows "1/1".
        assertEquals("1/1", text(pictures, R.id.tv_indicator));

        shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.CAMERA);
        OrderDetailsActivity details = details("1007");
        // On order 1007, btnThere opens a dialog whose btn_saoma button leads to the scanner,
        // after the camera permission granted above.
        click(details, R.id.btnThere);
        click(ShadowDialog.getLatestDialog().findViewById(R.id.btn_saoma));
        // The scanner is started asynchronously, so its intent is awaited and must carry orderId
        // 1007.
        Intent scan = waitForStarted(details);
        assertEquals("1007", scan.getStringExtra("orderId"));
        com.dorronor.houseStaff.activity.ServiceCaptureActivity capture = start(com.dorronor.houseStaff.activity.ServiceCaptureActivity.class, scan);
        // ServiceCaptureActivity asks the camera app for a picture.
        Intent camera = shadowOf(capture).getNextStartedActivityForResult().intent;
        assertEquals(android.provider.MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
        // A null result carries no image, so no code is read, the toast appears, and the order
        // stays at "6" on the server.
        shadowOf(capture).receiveResult(camera, Activity.RESULT_OK, null);
        assertEquals("未识别到付款码", org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
        assertEquals("6", status("1007"));
    }

    /**
     * Same as waitForStarted, but for activities started for a result.
     */
    private static Intent waitForStartedForResult(Activity activity) {
        org.robolectric.shadows.ShadowActivity.IntentForResult[] started = new org.robolectric.shadows.ShadowActivity.IntentForResult[1];
        waitFor(() -> (started[0] = shadowOf(activity).getNextStartedActivityForResult()) != null);
        return started[0].intent;
    }

    /**
     * Dispatches a press at y=400, a drag up to y=100 and a release, which SpringView treats as a
     * pull-up to load more.
     */
    private static void pullUp(SpringView spring) {
        long now = android.os.SystemClock.uptimeMillis();
        spring.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 10, 400, 0));
        spring.dispatchTouchEvent(MotionEvent.obtain(now, now + 10, MotionEvent.ACTION_MOVE, 10, 100, 0));
        spring.dispatchTouchEvent(MotionEvent.obtain(now, now + 20, MotionEvent.ACTION_UP, 10, 100, 0));
    }

    @Test
    public void historyPagesFiltersAndShowsEmpty() {
        // The controller is kept so the activity can be paused and resumed around each delivered
        // result.
        ActivityController<HistoryOrderActivity> controller = Robolectric.buildActivity(HistoryOrderActivity.class).setup();
        HistoryOrderActivity history = controller.get();
        ListView list = history.findViewById(R.id.lsitview);
        // The first page holds 10 rows.
        waitFor(() -> list.getAdapter().getCount() == 10);
        // Selecting the last row puts the list at its bottom before the pull-up.
        list.setSelection(9);
        shadowOf(android.os.Looper.getMainLooper()).idle();
        pullUp(history.findViewById(R.id.content_view));
        // The second page adds 3 rows, for 13 in all.
        waitFor(() -> list.getAdapter().getCount() == 13);

        // The filter icon starts SelectByConditionActivity for a result.
        click(history, R.id.MivRinghtImaged);
        Intent filter = shadowOf(history).getNextStartedActivityForResult().intent;
        // The search term 1006 is passed in as the "so" extra.
        SelectByConditionActivity select = start(SelectByConditionActivity.class, filter.putExtra("so", "1006"));
        click(select, R.id.tv_submit);
        // Result code 1002 marks a filter result; no date was chosen, so bg_time is null.
        assertEquals(1002, shadowOf(select).getResultCode());
        Intent result = shadowOf(select).getResultIntent();
        assertEquals(null, result.getStringExtra("bg_time"));

        // Pausing before receiveResult and resuming after it matches a real return from another
        // screen.
        controller.pause();
        shadowOf(history).receiveResult(filter, 1002, result);
        controller.resume();
        // Searching for 1006 leaves a single row.
        waitFor(() -> list.getAdapter().getCount() == 1);
        View row = list.getAdapter().getView(0, null, list);
        // That row's evaluate button opens the evaluation with OrderIdKey "1006".
        click(row.findViewById(R.id.tv_evaluate));
        assertEquals("1006", shadowOf(history).getNextStartedActivity().getStringExtra("OrderIdKey"));

        controller.pause();
        // A start date later than every order matches nothing, so the list empties and the
        // SpringView is hidden.
        shadowOf(history).receiveResult(filter, 1002, new Intent().putExtra("bg_time", "2030-01-01"));
        controller.resume();
        waitFor(() -> list.getAdapter().getCount() == 0);
        assertEquals(View.GONE, history.findViewById(R.id.content_view).getVisibility());

        controller.pause();
        // An empty end_time is accepted alongside the search term, and the single row comes back.
        shadowOf(history).receiveResult(filter, 1002, new Intent().putExtra("so", "1006").putExtra("end_time", ""));
        controller.resume();
        waitFor(() -> list.getAdapter().getCount() == 1);
        SpringView spring = history.findViewById(R.id.content_view);
        // With an invalid token the refresh still finishes and hides the header view.
        Api.TOKEN = "expired";
        spring.callFresh();
        waitFor(() -> spring.getChildAt(0).getVisibility() == View.GONE);
    }

    @Test
    public void addPhotosReturnsTheListAndRefusesNone() {
        // The Kotlin companion's buildIntent takes the button label and the order id.
        AddPhotoActivity add = start(AddPhotoActivity.class,
                AddPhotoActivity.Companion.buildIntent(org.robolectric.RuntimeEnvironment.getApplication(), "上传并开始服务", "1004"));
        assertEquals("上传并开始服务", text(add, R.id.tv_upload));
        // Uploading with no photos is refused with a toast.
        click(add, R.id.tv_upload);
        assertEquals("请添加图片", org.robolectric.shadows.ShadowToast.getTextOfLatestToast());

        shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.CAMERA);
        androidx.recyclerview.widget.RecyclerView photos = add.findViewById(R.id.rvList);
        // The photo list starts with a single tile, which opens the picker.
        waitFor(() -> photos.getChildCount() == 1);
        click(photos.getChildAt(0));
        // The picker is started for a result, so its intent is awaited from that queue.
        Intent camera = waitForStartedForResult(add);
        ArrayList<com.luck.picture.lib.entity.LocalMedia> media = new ArrayList<>();
        // Each LocalMedia has a path and a compressed path; only the compressed path is handed
        // back.
        media.add(new com.luck.picture.lib.entity.LocalMedia("/photos/a.jpg", "/photos/compress_a.jpg"));
        // PictureSelector reads its picked items from the "extra_result_media" key.
        shadowOf(add).receiveResult(camera,
                Activity.RESULT_OK, new Intent().putParcelableArrayListExtra("extra_result_media", media));
        click(add, R.id.tv_upload);
        assertEquals(Activity.RESULT_OK, shadowOf(add).getResultCode());
        // photo_list carries the compressed paths, and order_id is returned with the result.
        assertEquals("[/photos/compress_a.jpg]", shadowOf(add).getResultIntent().getSerializableExtra("photo_list").toString());
        assertEquals("1004", shadowOf(add).getResultIntent().getStringExtra("order_id"));
    }
}
