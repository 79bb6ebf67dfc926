/*
 * Wires MonenyWithdrawalsActivity's views to its fields by id and routes taps on the submit view
 * to the activity's onClick, then returns an unbinder that reverses this wiring. bind looks up
 * each required view in source, casts it to the field's type and assigns it. The submit view is
 * also kept in the unbinder so its listener can be removed later. Each bind supports one unbind,
 * because a second call throws.
 */
package com.dorronor.houseStaff.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.dida.houseStaff.R;

public class MonenyWithdrawalsActivity$$ViewBinder<T extends MonenyWithdrawalsActivity> implements ViewBinder<T> {

    /**
     * Holds the bound activity and the submit view between bind and unbind. A null target marks
     * the bindings as already cleared.
     */
    protected static class InnerUnbinder<T extends MonenyWithdrawalsActivity> implements Unbinder {
        View viewSubmit;
        private T target;

        protected InnerUnbinder(T target) {
            this.target = target;
        }

        @Override
        public final void unbind() {
            if (this.target == null) {
                throw new IllegalStateException("Bindings already cleared.");
            }
            // The field-clearing hook runs while target is still set. Nulling target only
            // afterwards makes any later unbind call hit the check above and throw.
            unbind(this.target);
            this.target = null;
        }

        protected void unbind(T activity) {
            activity.mTvTitle = null;
            activity.mToolbar = null;
            activity.mTvBackName = null;
            activity.mLayoutBankAdd = null;
            activity.mTvBankNumber = null;
            activity.mTvBackAccount = null;
            activity.mEdBackMoneny = null;
            // viewSubmit is the same view object that MTvSubmit holds, so its listener is removed
            // before that field is nulled.
            this.viewSubmit.setOnClickListener(null);
            activity.MTvSubmit = null;
        }
    }

    @Override
    public Unbinder bind(Finder finder, final T target, Object source) {
        // If a lookup below throws, fields assigned before it stay set and no unbinder is
        // returned.
        InnerUnbinder<T> unbinder = createUnbinder(target);
        // tv_title and toolbar resolve against the imported com.dida.houseStaff.R. The other ids
        // resolve against com.dorronor.houseStaff.R.
        target.mTvTitle = finder.castView(finder.findRequiredView(source, R.id.tv_title, "field 'mTvTitle'"), R.id.tv_title, "field 'mTvTitle'");
        target.mToolbar = finder.castView(finder.findRequiredView(source, R.id.toolbar, "field 'mToolbar'"), R.id.toolbar, "field 'mToolbar'");
        target.mTvBackName = finder.castView(finder.findRequiredView(source, com.dorronor.houseStaff.R.id.mTvBackName, "field 'mTvBackName'"), com.dorronor.houseStaff.R.id.mTvBackName, "field 'mTvBackName'");
        target.mLayoutBankAdd = finder.castView(finder.findRequiredView(source, com.dorronor.houseStaff.R.id.mLayoutBankAdd, "field 'mLayoutBankAdd'"), com.dorronor.houseStaff.R.id.mLayoutBankAdd, "field 'mLayoutBankAdd'");
        target.mTvBankNumber = finder.castView(finder.findRequiredView(source, com.dorronor.houseStaff.R.id.mTvBankNumber, "field 'mTvBankNumber'"), com.dorronor.houseStaff.R.id.mTvBankNumber, "field 'mTvBankNumber'");
        target.mTvBackAccount = finder.castView(finder.findRequiredView(source, com.dorronor.houseStaff.R.id.mTvBackAccount, "field 'mTvBackAccount'"), com.dorronor.houseStaff.R.id.mTvBackAccount, "field 'mTvBackAccount'");
        target.mEdBackMoneny = finder.castView(finder.findRequiredView(source, com.dorronor.houseStaff.R.id.mEdBackMoneny, "field 'mEdBackMoneny'"), com.dorronor.houseStaff.R.id.mEdBackMoneny, "field 'mEdBackMoneny'");
        // One lookup serves both the field and the click listener, so its description names both
        // for the lookup's error message.
        View view = finder.findRequiredView(source, com.dorronor.houseStaff.R.id.MTvSubmit, "field 'MTvSubmit' and method 'onClick'");
        target.MTvSubmit = finder.castView(view, com.dorronor.houseStaff.R.id.MTvSubmit, "field 'MTvSubmit'");
        unbinder.viewSubmit = view;
        // Taps pass through DebouncingOnClickListener, which drops rapid repeat clicks, before
        // reaching the activity's onClick with the tapped view.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        return unbinder;
    }

    /**
     * Protected factory, so a subclass binder can supply its own InnerUnbinder, for example one
     * that clears extra fields in unbind(T).
     */
    protected InnerUnbinder<T> createUnbinder(T activity) {
        return new InnerUnbinder<>(activity);
    }
}
