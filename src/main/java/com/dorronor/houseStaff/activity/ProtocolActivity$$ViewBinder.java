/*
 * Binds ProtocolActivity's title, content view and two buttons. Taps on either button go to the
 * same onClick, which tells them apart by view id. The returned unbinder detaches both listeners
 * and nulls every field.
 */
package com.dorronor.houseStaff.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.dorronor.houseStaff.R;

public class ProtocolActivity$$ViewBinder<T extends ProtocolActivity> implements ViewBinder<T> {

    /**
     * Keeps the confirm and cancel views so unbind can remove their listeners. A null target marks
     * the bindings as cleared.
     */
    protected static class InnerUnbinder<T extends ProtocolActivity> implements Unbinder {
        View bCancelView;
        View bConfirmView;
        private T target;

        protected InnerUnbinder(T target) {
            this.target = target;
        }

        @Override
        public final void unbind() {
            if (this.target == null) {
                throw new IllegalStateException("Bindings already cleared.");
            }
            // Fields are cleared before target is nulled, so a second unbind hits the null check
            // and throws.
            unbind(this.target);
            this.target = null;
        }

        protected void unbind(T activity) {
            activity.pTitle = null;
            activity.pContent = null;
            this.bConfirmView.setOnClickListener(null);
            activity.bConfirm = null;
            this.bCancelView.setOnClickListener(null);
            activity.bCancel = null;
        }
    }

    @Override
    public Unbinder bind(Finder finder, final T target, Object source) {
        InnerUnbinder<T> unbinder = createUnbinder(target);
        // Every id in this binder resolves against com.dorronor.houseStaff.R.
        target.pTitle = finder.castView(finder.findRequiredView(source, R.id.p_title, "field 'pTitle'"), R.id.p_title, "field 'pTitle'");
        target.pContent = finder.castView(finder.findRequiredView(source, R.id.p_content, "field 'pContent'"), R.id.p_content, "field 'pContent'");
        // One lookup provides both the field and the view that receives the listener.
        View view = finder.findRequiredView(source, R.id.b_confirm, "field 'bConfirm' and method 'onClick'");
        target.bConfirm = finder.castView(view, R.id.b_confirm, "field 'bConfirm'");
        unbinder.bConfirmView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // The view variable is reused for the cancel button. The confirm view is already saved in
        // the unbinder, so its listener can still be removed.
        view = finder.findRequiredView(source, R.id.b_cancel, "field 'bCancel' and method 'onClick'");
        target.bCancel = finder.castView(view, R.id.b_cancel, "field 'bCancel'");
        unbinder.bCancelView = view;
        // Each button gets its own debouncing listener, and both call the same onClick.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        return unbinder;
    }

    /**
     * Protected factory so a subclass can return its own unbinder.
     */
    protected InnerUnbinder<T> createUnbinder(T activity) {
        return new InnerUnbinder<>(activity);
    }
}
