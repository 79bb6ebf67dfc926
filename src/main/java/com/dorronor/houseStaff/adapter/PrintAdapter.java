/*
 * RecyclerView adapter over printers added one at a time, with duplicate addresses dropped. Each
 * row shows the name or a fallback, the address with an optional prefix, the connect state and the
 * copy count. A row tap reports the connected printer together with the tapped one. The minus and
 * plus buttons step the count within 1 to 9 and report the new value. addItem and clearData change
 * the list without notifying the RecyclerView, so a refresh has to be requested separately.
 */
package com.dorronor.houseStaff.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.dorronor.houseStaff.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Printers found by the scan: name, address, connect state and the number of copies to print.
 * Tapping a row asks to connect it (or, when it is the connected one, to disconnect).
 */
public class PrintAdapter extends RecyclerView.Adapter<PrintAdapter.Holder> {
    /**
     * Row data that callers implement. getCount must return text that Integer.parseInt accepts, or
     * the minus and plus buttons throw NumberFormatException.
     */
    public interface PrintInfo {
        boolean isConnect();

        String getCount();

        void setCount(String count);

        String getName();

        String getAddress();
    }

    public interface OnClickConnectListener {
        /**
         * current is the connected printer, or null when none is. When the connected row itself is
         * tapped, current and tapped are the same object.
         */
        void connectClick(PrintInfo current, PrintInfo tapped);
    }

    public interface OnCountChangeListener {
        void onCountChange(PrintInfo info, int count);
    }

    private final Context context;
    private final List<PrintInfo> items = new ArrayList<>();
    /**
     * When true, each address is shown with a fixed prefix; it affects display only.
     */
    private boolean bluetooth;
    private OnClickConnectListener onClickConnectListener;
    private OnCountChangeListener onCountChangeListener;

    public PrintAdapter(Context context) {
        this.context = context;
    }

    public void setDeviceType(boolean bluetooth) {
        this.bluetooth = bluetooth;
    }

    /**
     * Addresses are compared with equals, so a printer reported again by a later scan keeps its
     * first entry, even if its name has changed. getAddress must not return null for items already
     * in the list.
     */
    public void addItem(PrintInfo info) {
        for (PrintInfo item : items) {
            if (item.getAddress().equals(info.getAddress())) {
                return;
            }
        }
        items.add(info);
    }

    public void clearData() {
        items.clear();
    }

    public void setOnClickConnectListener(OnClickConnectListener listener) {
        onClickConnectListener = listener;
    }

    public void setOnCountChangeListener(OnCountChangeListener listener) {
        onCountChangeListener = listener;
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(context).inflate(R.layout.item_print, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        PrintInfo info = items.get(position);
        holder.name.setText(info.getName() == null ? context.getString(R.string.未知设备) : info.getName());
        holder.address.setText((bluetooth ? "蓝牙 " : "") + info.getAddress());
        holder.state.setText(info.isConnect() ? "已连接" : "未连接");
        // The selected state lets a state-based background or text color tell connected rows from
        // the others.
        holder.state.setSelected(info.isConnect());
        holder.count.setText(info.getCount());
        holder.itemView.setOnClickListener(v -> {
            if (onClickConnectListener != null) {
                onClickConnectListener.connectClick(connected(), info);
            }
        });
        holder.minus.setOnClickListener(v -> changeCount(info, -1));
        holder.plus.setOnClickListener(v -> changeCount(info, 1));
    }

    /**
     * Returns the first connected item in list order, or null when no item is connected.
     */
    private PrintInfo connected() {
        for (PrintInfo item : items) {
            if (item.isConnect()) {
                return item;
            }
        }
        return null;
    }

    /** Copies stay between 1 and 9. */
    private void changeCount(PrintInfo info, int step) {
        // The count is clamped after the step. "9" plus 1 stays 9, and "1" minus 1 stays 1. A
        // stored "12" minus 1 gives 11, which is clamped to 9.
        int count = Math.max(1, Math.min(9, Integer.parseInt(info.getCount()) + step));
        info.setCount(String.valueOf(count));
        // Redraws every row even though only one count changed.
        notifyDataSetChanged();
        if (onCountChangeListener != null) {
            onCountChangeListener.onCountChange(info, count);
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * Looks each view up once per inflated row, so binding only sets values.
     */
    static class Holder extends RecyclerView.ViewHolder {
        final TextView name;
        final TextView address;
        final TextView state;
        final TextView count;
        final View minus;
        final View plus;

        Holder(View view) {
            super(view);
            name = view.findViewById(R.id.tv_name);
            address = view.findViewById(R.id.tv_address);
            state = view.findViewById(R.id.tv_state);
            count = view.findViewById(R.id.tv_count);
            minus = view.findViewById(R.id.tv_minus);
            plus = view.findViewById(R.id.tv_plus);
        }
    }
}
