/*
 * Keeps one shared manager for classic Bluetooth printing. init must run first, since it stores
 * the application context that receiver registration and cancelScan use. scanBluetooth feeds a
 * JHBlutoothScanCallback from paired devices and discovery broadcasts. connectBluetooth opens a
 * socket on a new thread through getSocket and reports to JHBluetoothConnectCallback on the main
 * thread. The sockets map is the shared state: getSocket fills it, disConnectAll empties it, and
 * BleService reuses its sockets for printing.
 */
package com.dorronor.houseStaff.bleutils;

import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothSocket;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;

import java.io.IOException;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

/**
 * Classic Bluetooth as receipt printers use it: discovery, and one RFCOMM serial-port socket per
 * connected printer, reported to the registered callbacks on the main thread.
 */
public class JHBleManager {
    private static final UUID SERIAL_PORT = UUID.fromString("00001101-0000-1000-8000-00805F9B34FB");
    private static final JHBleManager INSTANCE = new JHBleManager();
    private final Handler main = new Handler(Looper.getMainLooper());
    private final List<JHBluetoothConnectCallback> callbacks = new ArrayList<>();
    /**
     * One open socket per device, in the order the devices connected; every method that touches it
     * holds this object's lock.
     */
    private final Map<BluetoothDevice, BluetoothSocket> sockets = new LinkedHashMap<>();
    private Context context;
    private BroadcastReceiver scanReceiver;

    public static JHBleManager getInstance() {
        return INSTANCE;
    }

    public void init(Application application) {
        context = application;
        register(new BluetoothStateReceiver(), new IntentFilter(BluetoothAdapter.ACTION_STATE_CHANGED));
    }

    private void register(BroadcastReceiver receiver, IntentFilter filter) {
        // Context.RECEIVER_EXPORTED and the three-argument overload exist only from API 33.
        if (Build.VERSION.SDK_INT >= 33) {
            context.registerReceiver(receiver, filter, Context.RECEIVER_EXPORTED);
        } else {
            context.registerReceiver(receiver, filter);
        }
    }

    private BluetoothAdapter adapter() {
        return BluetoothAdapter.getDefaultAdapter();
    }

    public boolean isEnable() {
        return adapter() != null && adapter().isEnabled();
    }

    /**
     * Paired devices are reported first, then each one discovery finds.
     */
    public void scanBluetooth(JHBlutoothScanCallback callback) {
        // Ends any earlier scan first, so at most one scan receiver is registered and an old one
        // never reports into the new callback.
        cancelScan();
        List<BluetoothDevice> found = new ArrayList<>();
        callback.onStartScan();
        scanReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context c, Intent intent) {
                if (BluetoothDevice.ACTION_FOUND.equals(intent.getAction())) {
                    report(found, intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE), callback);
                } else {
                    // Any action other than ACTION_FOUND here is ACTION_DISCOVERY_FINISHED, the
                    // only other one in the filter; the receiver is removed before the final list
                    // is reported.
                    cancelScan();
                    callback.onFinishedScan(found);
                }
            }
        };
        IntentFilter filter = new IntentFilter(BluetoothDevice.ACTION_FOUND);
        filter.addAction(BluetoothAdapter.ACTION_DISCOVERY_FINISHED);
        // The receiver is registered before discovery starts so no early ACTION_FOUND is missed.
        register(scanReceiver, filter);
        for (BluetoothDevice device : adapter().getBondedDevices()) {
            report(found, device, callback);
        }
        adapter().startDiscovery();
    }

    private void report(List<BluetoothDevice> found, BluetoothDevice device, JHBlutoothScanCallback callback) {
        // A paired printer that discovery also finds is reported once; found keeps first-seen
        // order.
        if (device != null && !found.contains(device)) {
            found.add(device);
            callback.onScanning(device);
        }
    }

    /**
     * Does nothing unless a scan is running; called from outside, it stops discovery without
     * onFinishedScan being reported.
     */
    public void cancelScan() {
        if (scanReceiver != null) {
            context.unregisterReceiver(scanReceiver);
            scanReceiver = null;
            adapter().cancelDiscovery();
        }
    }

    public void connectBluetooth(BluetoothDevice device) {
        for (JHBluetoothConnectCallback callback : new ArrayList<>(callbacks)) {
            // onStartConnect runs on the caller's thread; the blocking connect runs on a new
            // thread.
            callback.onStartConnect();
        }
        new Thread(() -> {
            try {
                getSocket(device);
                main.post(() -> {
                    for (JHBluetoothConnectCallback callback : new ArrayList<>(callbacks)) {
                        callback.onConnectSuccess(device);
                    }
                });
            } catch (IOException e) {
                main.post(() -> {
                    for (JHBluetoothConnectCallback callback : new ArrayList<>(callbacks)) {
                        callback.onConnectFailed(e);
                    }
                });
            }
        }).start();
    }

    /**
     * The printer's open socket, connecting it first when it has none; call off the main thread.
     */
    public synchronized BluetoothSocket getSocket(BluetoothDevice device) throws IOException {
        BluetoothSocket socket = sockets.get(device);
        if (socket == null) {
            // Discovery is stopped before connecting because a running discovery slows an RFCOMM
            // connection.
            adapter().cancelDiscovery();
            socket = device.createRfcommSocketToServiceRecord(SERIAL_PORT);
            // connect blocks; if it throws, nothing is stored, so the next call tries again.
            socket.connect();
            sockets.put(device, socket);
        }
        return socket;
    }

    public synchronized void disConnectAll() {
        for (Map.Entry<BluetoothDevice, BluetoothSocket> entry : sockets.entrySet()) {
            try {
                entry.getValue().close();
            } catch (IOException e) {
                e.printStackTrace();
            }
            // A socket whose close fails is still reported disconnected and dropped; these
            // callbacks run on the caller's thread, not posted.
            for (JHBluetoothConnectCallback callback : new ArrayList<>(callbacks)) {
                callback.onDisconnected(entry.getKey());
            }
        }
        sockets.clear();
    }

    public synchronized List<BluetoothDevice> getConnectedBluetooths() {
        return new ArrayList<>(sockets.keySet());
    }

    public void registerConnectCallBack(JHBluetoothConnectCallback callback) {
        // There is no duplicate check: a callback added twice is called twice per event.
        callbacks.add(callback);
    }

    public void unRegisterConnectCallBack(JHBluetoothConnectCallback callback) {
        callbacks.remove(callback);
    }
}
