/*
 * Assigns PrintSettingActivity's title, device list and toolbar fields from the layout and returns
 * an unbinder that nulls them again. No view here gets a listener, so unbinding only clears the
 * three fields.
 */
package com.dorronor.houseStaff.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.dida.houseStaff.R;

public class PrintSettingActivity$$ViewBinder<T extends PrintSettingActivity> implements ViewBinder<T> {

    /**
     * Target goes null after the first unbind, so calling unbind again throws
     * IllegalStateException.
     */
    protected static class InnerUnbinder<T extends PrintSettingActivity> implements Unbinder {
        private T target;

        protected InnerUnbinder(T target) {
            this.target = target;
        }

        @Override
        public final void unbind() {
            if (this.target == null) {
                throw new IllegalStateException("Bindings already cleared.");
            }
            unbind(this.target);
            this.target = null;
        }

        protected void unbind(T activity) {
            activity.tvTitle = null;
            activity.rvBle = null;
            activity.toolbar = null;
        }
    }

    @Override
    public Unbinder bind(Finder finder, T activity, Object source) {
        // Each lookup fails through findRequiredView if its id is missing. Fields set before that
        // point stay assigned.
        InnerUnbinder<T> unbinder = createUnbinder(activity);
        activity.tvTitle = finder.castView(finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'"), R.id.tv_title, "field 'tvTitle'");
        // rv_ble resolves against com.dorronor.houseStaff.R. The title and toolbar ids resolve
        // against the imported com.dida.houseStaff.R.
        activity.rvBle = finder.castView(finder.findRequiredView(source, com.dorronor.houseStaff.R.id.rv_ble, "field 'rvBle'"), com.dorronor.houseStaff.R.id.rv_ble, "field 'rvBle'");
        activity.toolbar = finder.castView(finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'"), R.id.toolbar, "field 'toolbar'");
        return unbinder;
    }

    /**
     * Protected so a subclass binder can return its own unbinder.
     */
    protected InnerUnbinder<T> createUnbinder(T activity) {
        return new InnerUnbinder<>(activity);
    }
}
