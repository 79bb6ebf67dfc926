/*
 * Screen for choosing a Bluetooth printer. It lists scanned devices in a RecyclerView, connects
 * the one the user picks, and remembers its MAC address and print count through ValueStoreUtil.
 * initView wires the adapter and registers this activity with BluetoothStateReceiver and
 * JHBleManager, and onDestroy reverses both registrations. In this class a scan starts only from
 * onBluetoothStateChange with STATE_ON, once location permission is granted. A connect first drops
 * all connections, then asks JHBleManager to connect after a delay. The connect callbacks then
 * update the saved MAC, BluetoothBean's static connected MAC, the loading dialog and the list.
 */
package com.dorronor.houseStaff.activity;

import android.app.Dialog;
import android.bluetooth.BluetoothDevice;
import android.content.DialogInterface;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.dorronor.houseStaff.R;
import com.dorronor.houseStaff.adapter.PrintAdapter;
import com.dorronor.houseStaff.bleutils.BluetoothStateReceiver;
import com.dorronor.houseStaff.bleutils.JHBleManager;
import com.dorronor.houseStaff.bleutils.JHBluetoothConnectCallback;
import com.dorronor.houseStaff.bleutils.JHBlutoothScanCallback;
import com.dorronor.houseStaff.bleutils.ValueStoreUtil;
import com.dorronor.houseStaff.model.BluetoothBean;
import com.dorronor.houseStaff.utils.DialogUtil;
import com.dorronor.houseStaff.utils.Utils;
import com.tbruyelle.rxpermissions2.RxPermissions;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.List;

public class PrintSettingActivity extends AppCompatActivity implements BluetoothStateReceiver.BluetoothStateChangeListener, JHBluetoothConnectCallback {
    /**
     * Log tag used by the connection logs below.
     */
    public static final String TAG = PrintSettingActivity.class.getSimpleName();
    private PrintAdapter bleAdapter;
    /**
     * Holds the permission subscription so onDestroy can dispose it.
     */
    private CompositeDisposable compositeDisposable;
    /**
     * Created and shown by onStartConnect, then dismissed by the connect callbacks and onDestroy.
     * It stays null until the first connect starts on the main thread.
     */
    private Dialog loadingDialog;
    RecyclerView rvBle;
    private RxPermissions rxPermissions;
    Toolbar toolbar;
    TextView tvTitle;

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Window features must be requested before setContentView, so this call comes first.
        supportRequestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(layoutRes());
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        // Binding has to follow setContentView and precede initView, which dereferences tvTitle
        // and rvBle.
        ButterKnife.bind(this);
        initView();
        this.toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                PrintSettingActivity.this.finish();
            }
        });
    }

    /**
     * Protected so a subclass can swap the layout. Any replacement must still contain the ids the
     * binder looks up.
     */
    protected int layoutRes() {
        return R.layout.activity_print_setting;
    }

    protected void initView() {
        this.tvTitle.setText(R.string.打印机设置);
        // Created before the state listener is registered, because onBluetoothStateChange adds its
        // subscription here.
        this.compositeDisposable = new CompositeDisposable();
        this.rxPermissions = new RxPermissions(this);
        this.rvBle.setLayoutManager(new LinearLayoutManager(this));
        this.bleAdapter = new PrintAdapter(this);
        this.bleAdapter.setDeviceType(true);
        this.rvBle.setAdapter(this.bleAdapter);
        // The adapter reports the tapped item and the selected item, and connectBleDevice acts on
        // the selected one.
        this.bleAdapter.setOnClickConnectListener(new PrintAdapter.OnClickConnectListener() {
            @Override
            public void connectClick(PrintAdapter.PrintInfo printInfo, PrintAdapter.PrintInfo selectedInfo) {
                PrintSettingActivity.this.connectBleDevice(printInfo, selectedInfo);
            }
        });
        this.bleAdapter.setOnCountChangeListener(new PrintAdapter.OnCountChangeListener() {
            @Override
            public void onCountChange(PrintAdapter.PrintInfo printInfo, int count) {
                // The count is stored as a string under printCount, the same key that
                // connectBleDevice clears and rewrites.
                ValueStoreUtil.getInstance().putValue("printCount", String.valueOf(count));
            }
        });
        // Both registrations are reversed in onDestroy.
        BluetoothStateReceiver.registerStateListener(this);
        JHBleManager.getInstance().registerConnectCallBack(this);
        // When Bluetooth is off, the user is only told so. Nothing here turns it on.
        if (!JHBleManager.getInstance().isEnable()) {
            showTipDialog();
        }
        // Restores the last connected MAC into BluetoothBean's static field. A missing key leaves
        // that static value as it was.
        String mac = (String) ValueStoreUtil.getInstance().getValue("connectedBluetooth");
        if (mac != null) {
            BluetoothBean.setConnectBluetoothMac(mac);
        }
    }

    private void showTipDialog() {
        AlertDialog alertDialog = new AlertDialog.Builder(this).setTitle(R.string.温馨提示).setMessage(R.string.蓝牙未打开请先打开蓝牙).setPositiveButton(R.string.知道了, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int which) {
                dialogInterface.dismiss();
            }
        }).create();
        // AlertDialog buttons exist only once the dialog is shown, so tinting happens in the show
        // listener.
        alertDialog.setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface dialogInterface) {
                PrintSettingActivity.this.tintDialogButtons(alertDialog);
            }
        });
        alertDialog.show();
    }

    private void tintDialogButtons(AlertDialog alertDialog) {
        alertDialog.getButton(DialogInterface.BUTTON_NEGATIVE).setTextColor(ContextCompat.getColor(this, R.color.color_00A6F0));
        alertDialog.getButton(DialogInterface.BUTTON_POSITIVE).setTextColor(ContextCompat.getColor(this, R.color.color_00A6F0));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Disposing ends a permission request that is still pending, so its result cannot call
        // back into this destroyed activity.
        if (this.compositeDisposable != null && !this.compositeDisposable.isDisposed()) {
            this.compositeDisposable.dispose();
        }
        // All cleanup runs in one try block. An exception in an earlier step skips the later
        // unregister and cancelScan calls, and the exception is only printed.
        try {
            if (this.loadingDialog != null && this.loadingDialog.isShowing()) {
                this.loadingDialog.dismiss();
            }
            BluetoothStateReceiver.unRegisterStateListener(this);
            JHBleManager.getInstance().unRegisterConnectCallBack(this);
            JHBleManager.getInstance().cancelScan();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void connectSelected(PrintAdapter.PrintInfo printInfo) {
        // The cast holds because connectBleDevice only schedules this call for BluetoothBean
        // instances.
        BluetoothBean bluetoothBean = (BluetoothBean) printInfo;
        JHBleManager.getInstance().connectBluetooth(bluetoothBean.getBluetoothDevice());
    }

    private void connectBleDevice(PrintAdapter.PrintInfo printInfo, final PrintAdapter.PrintInfo selectedInfo) {
        // Items that are not BluetoothBean are ignored before anything is disconnected.
        if (!(selectedInfo instanceof BluetoothBean)) {
            return;
        }
        Log.e(TAG, "connectBleDevice: ");
        // Every accepted tap first drops all connections and forgets the saved device and count.
        JHBleManager.getInstance().disConnectAll();
        ValueStoreUtil.getInstance().deleteValue("connectedBluetooth");
        ValueStoreUtil.getInstance().deleteValue("printCount");
        // Tapping the item that is already connected acts as a disconnect: after clearing, the
        // method returns without reconnecting.
        if (selectedInfo.isConnect()) {
            BluetoothBean.setConnectBluetoothMac(null);
            return;
        }
        BluetoothBean.setConnectBluetoothMac(null);
        // The selected item's count is saved before connecting, so printCount stays set even if
        // the connect fails. connectedBluetooth is written only on success.
        ValueStoreUtil.getInstance().putValue("printCount", selectedInfo.getCount());
        // The connect runs 500 ms after the disconnect rather than at once. A no-argument Handler
        // posts to the calling thread's looper.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                PrintSettingActivity.this.connectSelected(selectedInfo);
            }
        }, 500L);
    }

    @Override
    public void onBluetoothStateChange(int state) {
        // On STATE_ON, location permission is requested and a scan starts if it is granted. Every
        // other state empties the list.
        if (state == BluetoothStateReceiver.STATE_ON) {
            Disposable subscribe = this.rxPermissions.request("android.permission.ACCESS_FINE_LOCATION", "android.permission.ACCESS_COARSE_LOCATION").subscribe(new Consumer<Boolean>() {
                @Override
                public void accept(Boolean granted) {
                    PrintSettingActivity.this.onPermissionResult(granted);
                }
            }, new Consumer<Throwable>() {
                @Override
                public void accept(Throwable throwable) {
                    throwable.printStackTrace();
                }
            });
            // Added to the composite so onDestroy can cancel a request that is still pending.
            this.compositeDisposable.add(subscribe);
            return;
        }
        this.bleAdapter.clearData();
        this.bleAdapter.notifyDataSetChanged();
    }

    private void onPermissionResult(Boolean granted) {
        // RxPermissions emits true only when every requested permission was granted.
        if (granted) {
            scanBle();
        } else {
            Toast.makeText(this, R.string.缺少权限, Toast.LENGTH_SHORT).show();
        }
    }

    private void scanBle() {
        JHBleManager.getInstance().scanBluetooth(new JHBlutoothScanCallback() {
            @Override
            public void onStartScan() {
            }

            @Override
            public void onScanning(BluetoothDevice bluetoothDevice) {
                // Each device found during the scan is appended and the whole list is redrawn. No
                // duplicate check is made here.
                PrintSettingActivity.this.bleAdapter.addItem(new BluetoothBean(bluetoothDevice));
                PrintSettingActivity.this.bleAdapter.notifyDataSetChanged();
            }

            @Override
            public void onFinishedScan(List<BluetoothDevice> list) {
                // After the scan, the saved device is rebuilt from its stored value. A null result
                // ends here. If the scan found two devices and neither address matches the saved
                // one, the saved device becomes a third entry.
                BluetoothDevice savedDevice = Utils.buildInstance((String) ValueStoreUtil.getInstance().getValue("connectedBluetooth"));
                if (savedDevice == null) {
                    return;
                }
                for (BluetoothDevice bluetoothDevice : list) {
                    if (bluetoothDevice.getAddress().equals(savedDevice.getAddress())) {
                        return;
                    }
                }
                PrintSettingActivity.this.bleAdapter.addItem(new BluetoothBean(savedDevice));
                PrintSettingActivity.this.bleAdapter.notifyDataSetChanged();
            }
        });
    }

    @Override
    public void onStartConnect() {
        // The loading dialog is shown only when this callback runs on the main thread. On any
        // other thread nothing is shown and loadingDialog keeps its previous value.
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            this.loadingDialog = DialogUtil.getLoadingDialog(this);
            this.loadingDialog.show();
        }
    }

    @Override
    public void onConnectSuccess(BluetoothDevice bluetoothDevice) {
        // The MAC is persisted for the next visit and set as the static connected MAC before the
        // list is redrawn.
        ValueStoreUtil.getInstance().putValue("connectedBluetooth", bluetoothDevice.getAddress());
        BluetoothBean.setConnectBluetoothMac(bluetoothDevice.getAddress());
        this.bleAdapter.notifyDataSetChanged();
        if (this.loadingDialog != null) {
            this.loadingDialog.dismiss();
        }
        Log.e(TAG, "onConnectSuccess: " + bluetoothDevice.getName() + "->" + bluetoothDevice.getAddress());
        // The remaining lines only log each device JHBleManager reports as connected.
        List<BluetoothDevice> connectedBluetooths = JHBleManager.getInstance().getConnectedBluetooths();
        if (connectedBluetooths.isEmpty()) {
            return;
        }
        for (BluetoothDevice connectedDevice : connectedBluetooths) {
            Log.e(TAG, "onConnectSuccess: " + connectedDevice.getName() + "->" + connectedDevice.getAddress());
        }
    }

    @Override
    public void onConnectFailed(Exception e) {
        e.printStackTrace();
        Toast.makeText(this, R.string.连接失败, Toast.LENGTH_SHORT).show();
        // The dialog is dismissed whenever one was ever created, whether or not it is currently
        // showing.
        if (this.loadingDialog != null) {
            this.loadingDialog.dismiss();
        }
        this.bleAdapter.notifyDataSetChanged();
    }

    @Override
    public void onDisconnected(BluetoothDevice bluetoothDevice) {
        // The static MAC is cleared only when the lost device is the one marked connected. The
        // stored connectedBluetooth value is kept.
        if (bluetoothDevice.getAddress().equals(BluetoothBean.getConnectBluetoothMac())) {
            BluetoothBean.setConnectBluetoothMac(null);
        }
        this.bleAdapter.notifyDataSetChanged();
        Toast.makeText(this, R.string.连接断开, Toast.LENGTH_SHORT).show();
        Log.e(TAG, "onDisconnected: " + bluetoothDevice.getName() + "->" + bluetoothDevice.getAddress());
        List<BluetoothDevice> connectedBluetooths = JHBleManager.getInstance().getConnectedBluetooths();
        if (connectedBluetooths.isEmpty()) {
            return;
        }
        for (BluetoothDevice connectedDevice : connectedBluetooths) {
            Log.e(TAG, "onDisconnected: " + connectedDevice.getName() + "->" + connectedDevice.getAddress());
        }
    }
}
