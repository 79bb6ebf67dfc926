/*
 * Binds the views of an OrderDetailsDialog. bind looks up three display fields and two clickable
 * views by resource id, casts each one to its field's type, and sends clicks on both clickable
 * views to the dialog's onViewClicked through debouncing listeners. The returned unbinder keeps
 * the two clickable views so it can later detach their listeners and null every bound field. Each
 * bind's unbinder may be used only once.
 */
package com.dorronor.houseStaff.dialog;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.dorronor.houseStaff.R;

public class OrderDetailsDialog$$ViewBinder<T extends OrderDetailsDialog> implements ViewBinder<T> {

    /**
     * Keeps its own references to the two clickable views, so their listeners can still be removed
     * after the dialog's fields are nulled.
     */
    protected static class InnerUnbinder<T extends OrderDetailsDialog> implements Unbinder {
        View btnSaomaView;
        View fukuanView;
        private T target;

        protected InnerUnbinder(T target) {
            this.target = target;
        }

        @Override
        public final void unbind() {
            // A second unbind throws, because target is set to null after the first call.
            if (this.target == null) {
                throw new IllegalStateException("Bindings already cleared.");
            }
            unbind(this.target);
            this.target = null;
        }

        /**
         * Listeners are detached before the fields are cleared. Subclasses can override this to
         * clear more bindings.
         */
        protected void unbind(T dialog) {
            dialog.orderNo = null;
            dialog.orderTyppe = null;
            dialog.orderPrice = null;
            this.btnSaomaView.setOnClickListener(null);
            dialog.btnSaoma = null;
            this.fukuanView.setOnClickListener(null);
            dialog.fukuan = null;
        }
    }

    @Override
    public Unbinder bind(Finder finder, final T target, Object obj) {
        // The unbinder is created first so each clickable view can be recorded on it as that view
        // is bound.
        InnerUnbinder<T> unbinder = createUnbinder(target);
        target.orderNo = finder.castView(finder.findRequiredView(obj, R.id.order_no, "field 'orderNo'"), R.id.order_no, "field 'orderNo'");
        target.orderTyppe = finder.castView(finder.findRequiredView(obj, R.id.orderTyppe, "field 'orderTyppe'"), R.id.orderTyppe, "field 'orderTyppe'");
        target.orderPrice = finder.castView(finder.findRequiredView(obj, R.id.orderPrice, "field 'orderPrice'"), R.id.orderPrice, "field 'orderPrice'");
        // This one view is both cast into the field and given the click listener.
        View view = finder.findRequiredView(obj, R.id.btn_saoma, "field 'btnSaoma' and method 'onViewClicked'");
        target.btnSaoma = finder.castView(view, R.id.btn_saoma, "field 'btnSaoma'");
        unbinder.btnSaomaView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = finder.findRequiredView(obj, R.id.fukuan, "field 'fukuan' and method 'onViewClicked'");
        target.fukuan = finder.castView(view, R.id.fukuan, "field 'fukuan'");
        unbinder.fukuanView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        return unbinder;
    }

    /**
     * A subclass can override this to return its own InnerUnbinder subclass.
     */
    protected InnerUnbinder<T> createUnbinder(T dialog) {
        return new InnerUnbinder<>(dialog);
    }
}
