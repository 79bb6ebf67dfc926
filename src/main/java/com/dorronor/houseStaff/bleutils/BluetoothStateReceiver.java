/*
 * Turns the system's Bluetooth state broadcasts into two values for a static list of listeners.
 * JHBleManager.init registers it for ACTION_STATE_CHANGED, and getCurrentBluetoothState asks
 * JHBleManager directly.
 */
package com.dorronor.houseStaff.bleutils;

import android.bluetooth.BluetoothAdapter;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import java.util.ArrayList;
import java.util.List;

/**
 * Tells its listeners whether Bluetooth is on (18) or not (17); a listener that registers is
 * told the current state at once.
 */
public class BluetoothStateReceiver extends BroadcastReceiver {
    public static final int STATE_OFF = 17;
    public static final int STATE_ON = 18;

    public interface BluetoothStateChangeListener {
        void onBluetoothStateChange(int state);
    }

    private static final List<BluetoothStateChangeListener> listeners = new ArrayList<>();

    public static void registerStateListener(BluetoothStateChangeListener listener) {
        // A listener registered twice stays in the list once, yet still gets the current state
        // again.
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
        listener.onBluetoothStateChange(getCurrentBluetoothState());
    }

    public static void unRegisterStateListener(BluetoothStateChangeListener listener) {
        listeners.remove(listener);
    }

    public static int getCurrentBluetoothState() {
        return JHBleManager.getInstance().isEnable() ? STATE_ON : STATE_OFF;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // Only STATE_ON maps to 18; turning on, turning off and off all map to 17, so a listener
        // sees 17 until the adapter is fully on.
        int state = intent.getIntExtra(BluetoothAdapter.EXTRA_STATE, BluetoothAdapter.STATE_OFF);
        // Iterates a copy so a listener may unregister during its own callback.
        for (BluetoothStateChangeListener listener : new ArrayList<>(listeners)) {
            listener.onBluetoothStateChange(state == BluetoothAdapter.STATE_ON ? STATE_ON : STATE_OFF);
        }
    }
}
