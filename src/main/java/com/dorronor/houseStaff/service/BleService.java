/*
 * Prints byte chunks from an IntentService worker thread, where the blocking socket connect in
 * JHBleManager.getSocket is allowed. startActionPrint packs the chunks into the intent.
 * onHandleIntent reads the saved device and copy count from ValueStoreUtil and writes.
 */
package com.dorronor.houseStaff.service;

import android.app.IntentService;
import android.bluetooth.BluetoothDevice;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.dorronor.houseStaff.bleutils.JHBleManager;
import com.dorronor.houseStaff.bleutils.ValueStoreUtil;
import com.dorronor.houseStaff.utils.NumberParse;
import com.dorronor.houseStaff.utils.Utils;

import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;

/**
 * Sends a receipt to the saved printer off the main thread, as many copies as the print
 * settings ask for.
 */
public class BleService extends IntentService {
    private static final String TAG = "BleService";

    public BleService() {
        super(TAG);
    }

    /**
     * @param type the print type; 2 is a receipt on a Bluetooth printer
     */
    public static void startActionPrint(Context context, ArrayList<byte[]> data, int type) {
        context.startService(new Intent(context, BleService.class).putExtra("data", data));
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        @SuppressWarnings("unchecked")
        ArrayList<byte[]> data = (ArrayList<byte[]>) intent.getSerializableExtra("data");
        BluetoothDevice device = Utils.buildInstance((String) ValueStoreUtil.getInstance().getValue("connectedBluetooth"));
        // No chunks or no saved printer means nothing is printed and nothing is reported.
        if (data == null || device == null) {
            return;
        }
        // The cast truncates and Math.max sets a floor of one: a parsed 2.7 gives 2 copies, and 0
        // or a negative gives 1.
        int copies = Math.max(1, (int) NumberParse.parseDouble((String) ValueStoreUtil.getInstance().getValue("printCount")));
        try {
            OutputStream out = JHBleManager.getInstance().getSocket(device).getOutputStream();
            // Each copy writes every chunk in order, and one flush follows all copies; a failure
            // part-way through is only logged.
            for (int copy = 0; copy < copies; copy++) {
                for (byte[] bytes : data) {
                    out.write(bytes);
                }
            }
            out.flush();
        } catch (IOException e) {
            Log.e(TAG, "print failed", e);
        }
    }
}
