package com.dorronor.houseStaff.bleutils;

import android.bluetooth.BluetoothDevice;

import java.util.List;

/**
 * Scan events: start, each new device once, then the whole list when discovery finishes.
 */
public interface JHBlutoothScanCallback {
    void onStartScan();

    void onScanning(BluetoothDevice device);

    void onFinishedScan(List<BluetoothDevice> devices);
}
