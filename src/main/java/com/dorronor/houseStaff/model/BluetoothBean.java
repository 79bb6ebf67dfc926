package com.dorronor.houseStaff.model;

import android.bluetooth.BluetoothDevice;

import com.dorronor.houseStaff.adapter.PrintAdapter;

/**
 * A printer in the list; it is connected when its address is the one connected now.
 */
public class BluetoothBean implements PrintAdapter.PrintInfo {
    private static String connectBlutoothMac;
    private final BluetoothDevice bluetoothDevice;
    private String count = "1";

    public BluetoothBean(BluetoothDevice bluetoothDevice) {
        this.bluetoothDevice = bluetoothDevice;
    }

    public static void setConnectBlutoothMac(String mac) {
        connectBlutoothMac = mac;
    }

    public static String getConnectBlutoothMac() {
        return connectBlutoothMac;
    }

    public BluetoothDevice getBluetoothDevice() {
        return bluetoothDevice;
    }

    @Override
    public boolean isConnect() {
        return getAddress().equals(connectBlutoothMac);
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
        return bluetoothDevice.getName();
    }

    @Override
    public String getAddress() {
        return bluetoothDevice.getAddress();
    }
}
