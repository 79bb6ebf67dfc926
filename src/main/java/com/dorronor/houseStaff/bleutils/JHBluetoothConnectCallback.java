package com.dorronor.houseStaff.bleutils;

import android.bluetooth.BluetoothDevice;

/**
 * Connection events: start runs on the caller's thread, success and failure on the main thread.
 */
public interface JHBluetoothConnectCallback {
    void onStartConnect();

    void onConnectSuccess(BluetoothDevice device);

    void onConnectFailed(Exception e);

    void onDisconnected(BluetoothDevice device);
}
