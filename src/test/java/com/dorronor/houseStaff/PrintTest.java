/*
 * Drives Bluetooth receipt printing under Robolectric, using the start, click, waitFor, login and
 * text helpers that PrintTest inherits from AppTest. The settings screen lists the bonded printer,
 * connects on a tap, keeps the chosen print count and disconnects on a second tap. Order details
 * shows a toast when Bluetooth is off; when a printer address is stored, it starts BleService,
 * whose bytes end up in the printer socket's output sink. Receipt bytes are decoded as GBK and
 * searched for the expected lines, including the check that zero or unparsable discounts print no
 * line.
 */
package com.dorronor.houseStaff;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.Intent;
import android.os.Looper;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.dorronor.houseStaff.activity.OrderDetailsActivity;
import com.dorronor.houseStaff.activity.PrintSettingActivity;
import com.dorronor.houseStaff.bleutils.JHBleManager;
import com.dorronor.houseStaff.bleutils.ValueStoreUtil;
import com.dorronor.houseStaff.bleutils.print.PrintData;
import com.dorronor.houseStaff.model.OrderDeatailModel;
import com.dorronor.houseStaff.service.BleService;
import com.google.gson.Gson;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.InputStream;
import java.nio.charset.Charset;
import java.time.Duration;
import java.util.Collections;
import java.util.List;

public class PrintTest extends AppTest {
    /**
     * The printer's address, which is also the value expected under the stored
     * "connectedBluetooth" key once the printer is connected.
     */
    private static final String MAC = "00:11:22:33:44:55";
    private Application app;
    private BluetoothAdapter adapter;
    private BluetoothDevice printer;

    @Before
    public void bluetooth() {
        app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.BLUETOOTH_CONNECT, Manifest.permission.BLUETOOTH_SCAN);
        adapter = BluetoothAdapter.getDefaultAdapter();
        printer = adapter.getRemoteDevice(MAC);
        shadowOf(printer).setName("Printer");
        shadowOf(adapter).setBondedDevices(Collections.singleton(printer));
    }

    @Test
    public void settingsListConnectKeepAndDisconnectAPrinter() {
        shadowOf(adapter).setEnabled(true);
        PrintSettingActivity settings = start(PrintSettingActivity.class, null);
        RecyclerView list = settings.findViewById(R.id.rv_ble);
        waitFor(() -> list.getChildCount() == 1);
        click(list.getChildAt(0));
        // Moves the main looper's clock on by 600 ms so that work the click posted with a delay
        // runs before the test waits for the stored address.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        waitFor(() -> MAC.equals(ValueStoreUtil.getInstance().getValue("connectedBluetooth")));
        assertEquals(Collections.singletonList(printer), JHBleManager.getInstance().getConnectedBluetooths());
        waitFor(() -> "已连接".equals(((android.widget.TextView) list.getChildAt(0).findViewById(R.id.tv_state)).getText().toString()));

        // With the printer connected, one tap on the row's plus button must leave "2" as the
        // stored print count.
        click(list.getChildAt(0).findViewById(R.id.tv_plus));
        assertEquals("2", ValueStoreUtil.getInstance().getValue("printCount"));
        // A second tap on the same row disconnects: the stored address is removed and the manager
        // reports no connected devices.
        click(list.getChildAt(0));
        assertNull(ValueStoreUtil.getInstance().getValue("connectedBluetooth"));
        assertTrue(JHBleManager.getInstance().getConnectedBluetooths().isEmpty());
    }

    @Test
    public void bluetoothOffGivesTheTips() throws Exception {
        // Bluetooth is never enabled in this test, so opening settings shows the tip dialog and
        // the device list stays empty.
        PrintSettingActivity settings = start(PrintSettingActivity.class, null);
        AlertDialog tip = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(tip.isShowing());
        assertEquals(0, ((RecyclerView) settings.findViewById(R.id.rv_ble)).getAdapter().getItemCount());

        login();
        OrderDetailsActivity details = start(OrderDetailsActivity.class, new Intent().putExtra("OrderKey", "1006"));
        waitFor(() -> "1006".equals(text(details, R.id.mTvOrderNubmer)));
        // Requesting a print for order 1006 with the adapter off must show the toast and must not
        // start any service.
        click(details, R.id.tv_right_title);
        assertEquals("蓝牙未打开请先打开蓝牙", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(app).getNextStartedService());
    }

    @Test
    public void receiptReachesTheConnectedPrinter() throws Exception {
        shadowOf(adapter).setEnabled(true);
        // Storing the address first lets order details treat the printer as connected without
        // going through the settings screen.
        ValueStoreUtil.getInstance().putValue("connectedBluetooth", MAC);
        login();
        OrderDetailsActivity details = start(OrderDetailsActivity.class, new Intent().putExtra("OrderKey", "1006"));
        waitFor(() -> "1006".equals(text(details, R.id.mTvOrderNubmer)));
        click(details, R.id.tv_right_title);
        Intent print = shadowOf(app).getNextStartedService();
        assertEquals(BleService.class.getName(), print.getComponent().getClassName());
        // Robolectric records started services without running them, so the recorded intent is
        // passed to a built BleService, and onStartCommand runs with flags 0 and start id 1.
        Robolectric.buildService(BleService.class, print).create().startCommand(0, 1);

        // Robolectric's socket shadow exposes everything written to the printer socket's output
        // stream as this readable sink.
        InputStream sink = shadowOf(JHBleManager.getInstance().getSocket(printer)).getOutputStreamSink();
        waitFor(() -> available(sink) > 0);
        String receipt = new String(sink.readNBytes(sink.available()), Charset.forName("GBK"));
        assertTrue(receipt.contains("单号：1006"));
        assertTrue(receipt.contains("订单金额：￥142.00"));
        assertTrue(receipt.contains("红包抵扣"));
        assertTrue(receipt.contains("配送卡优惠"));
    }

    @Test
    public void discountLinesOnlyAboveZero() {
        // The JSON gives a red-packet amount of "0", a card amount of "abc" that cannot be parsed
        // and an order amount of "10", so neither discount line may appear.
        OrderDeatailModel order = new Gson().fromJson("{\"order_id\":\"9\",\"hongbao\":\"0\",\"card_amount\":\"abc\",\"amount\":\"10\"}",
                OrderDeatailModel.class);
        List<Byte> bytes = new PrintData().getPrintData(app, order);
        byte[] raw = new byte[bytes.size()];
        // getPrintData returns boxed bytes, and they must be unboxed one by one before they can be
        // decoded as GBK.
        for (int i = 0; i < raw.length; i++) raw[i] = bytes.get(i);
        String receipt = new String(raw, Charset.forName("GBK"));
        assertTrue(receipt.contains("订单金额：￥10"));
        assertFalse(receipt.contains("红包抵扣"));
        assertFalse(receipt.contains("配送卡优惠"));
    }

    /**
     * available() declares IOException; returning 0 here lets waitFor keep polling instead of
     * failing the test.
     */
    private static int available(InputStream in) {
        try {
            return in.available();
        } catch (java.io.IOException e) {
            return 0;
        }
    }
}
