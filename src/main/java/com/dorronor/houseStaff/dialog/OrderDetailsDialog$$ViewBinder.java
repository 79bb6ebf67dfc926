package com.dorronor.houseStaff.dialog;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.dorronor.houseStaff.R;

public class OrderDetailsDialog$$ViewBinder<T extends OrderDetailsDialog> implements ViewBinder<T> {

    protected static class InnerUnbinder<T extends OrderDetailsDialog> implements Unbinder {
        View btnSaomaView;
        View fukuanView;
        private T target;

        protected InnerUnbinder(T target) {
            this.target = target;
        }

        @Override // butterknife.Unbinder
        public final void unbind() {
            T target = this.target;
            if (target == null) {
                throw new IllegalStateException("Bindings already cleared.");
            }
            unbind(target);
            this.target = null;
        }

        protected void unbind(T dialog) {
            dialog.orderNo = null;
            dialog.orderTyppe = null;
            dialog.orderPrice = null;
            // Listeners are removed through the views kept in this unbinder, because the dialog's
            // own fields are set to null here.
            this.btnSaomaView.setOnClickListener(null);
            dialog.btnSaoma = null;
            this.fukuanView.setOnClickListener(null);
            dialog.fukuan = null;
        }
    }

    @Override // butterknife.internal.ViewBinder
    public Unbinder bind(Finder finder, final T target, Object obj) {
        InnerUnbinder<T> unbinder = createUnbinder(target);
        target.orderNo = (TextView) finder.castView((View) finder.findRequiredView(obj, R.id.order_no, "field 'orderNo'"), R.id.order_no, "field 'orderNo'");
        target.orderTyppe = (TextView) finder.castView((View) finder.findRequiredView(obj, R.id.orderTyppe, "field 'orderTyppe'"), R.id.orderTyppe, "field 'orderTyppe'");
        target.orderPrice = (TextView) finder.castView((View) finder.findRequiredView(obj, R.id.orderPrice, "field 'orderPrice'"), R.id.orderPrice, "field 'orderPrice'");
        // The required lookup throws if the layout has no view with this id, and the cast throws
        // if the view is not a LinearLayout.
        View view = (View) finder.findRequiredView(obj, R.id.btn_saoma, "field 'btnSaoma' and method 'onViewClicked'");
        target.btnSaoma = (LinearLayout) finder.castView(view, R.id.btn_saoma, "field 'btnSaoma'");
        unbinder.btnSaomaView = view;
        // The debouncing listener drops rapid repeat clicks. Both views call the same
        // onViewClicked, so it must tell them apart by the view it receives.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override // butterknife.internal.DebouncingOnClickListener
            public void doClick(View view2) {
                target.onViewClicked(view2);
            }
        });
        View view2 = (View) finder.findRequiredView(obj, R.id.fukuan, "field 'fukuan' and method 'onViewClicked'");
        target.fukuan = (LinearLayout) finder.castView(view2, R.id.fukuan, "field 'fukuan'");
        unbinder.fukuanView = view2;
        view2.setOnClickListener(new DebouncingOnClickListener() {
            @Override // butterknife.internal.DebouncingOnClickListener
            public void doClick(View view3) {
                target.onViewClicked(view3);
            }
        });
        return unbinder;
    }

    /**
     * Subclasses can override this to supply their own unbinder.
     */
    protected InnerUnbinder<T> createUnbinder(T dialog) {
        return new InnerUnbinder<>(dialog);
    }
}
