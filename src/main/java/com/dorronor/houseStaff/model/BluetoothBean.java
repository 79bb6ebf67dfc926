/*
 * Wraps one BluetoothDevice for the printer list with a per-printer copy count, default "1". The
 * connected address is one static value shared by every bean, so setting it changes isConnect for
 * all of them at once.
 */
package com.dorronor.houseStaff.model;

import android.bluetooth.BluetoothDevice;

import com.dorronor.houseStaff.adapter.PrintAdapter;

/**
 * A printer in the list; it is connected when its address is the one connected now.
 */
public class BluetoothBean implements PrintAdapter.PrintInfo {
    private static String connectBluetoothMac;
    private final BluetoothDevice bluetoothDevice;
    private String count = "1";

    public BluetoothBean(BluetoothDevice bluetoothDevice) {
        this.bluetoothDevice = bluetoothDevice;
    }

    public static void setConnectBluetoothMac(String mac) {
        connectBluetoothMac = mac;
    }

    public static String getConnectBluetoothMac() {
        return connectBluetoothMac;
    }

    public BluetoothDevice getBluetoothDevice() {
        return bluetoothDevice;
    }

    @Override
    public boolean isConnect() {
        // False for every bean while no address is set, since equals with null is false.
        return getAddress().equals(connectBluetoothMac);
    }

    @Override
    public String getCount() {
        return count;
    }

    @Override
    public void setCount(String count) {
        this.count = count;
    }

    @Override
    public String getName() {
        // May be null for a device whose name the system does not know.
        return bluetoothDevice.getName();
    }

    @Override
    public String getAddress() {
        return bluetoothDevice.getAddress();
    }
}
