/*
 * Connects PersonIntroductionActivity's four views to its fields and returns an unbinder that
 * undoes this. The title and toolbar ids come from the imported com.dida.houseStaff.R, and the
 * submit and content ids come from com.dorronor.houseStaff.R.
 */
package com.dorronor.houseStaff.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.dida.houseStaff.R;

/**
 * Binds the title, toolbar, submit text and content editor. Submit clicks go to onClick.
 */
public class PersonIntroductionActivity$$ViewBinder<T extends PersonIntroductionActivity> implements ViewBinder<T> {

    /**
     * Keeps the target and the submit view between bind and unbind. A null target means the
     * bindings were already cleared, so a second unbind throws.
     */
    protected static class InnerUnbinder<T extends PersonIntroductionActivity> implements Unbinder {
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
            // Fields are cleared while target is still non-null. Target is nulled only afterwards,
            // so the guard above catches repeat calls.
            unbind(this.target);
            this.target = null;
        }

        protected void unbind(T activity) {
            activity.mTvTitle = null;
            activity.mToolbar = null;
            // viewSubmit is the view assigned to mTvSubmit, so its listener is dropped before that
            // field is nulled.
            this.viewSubmit.setOnClickListener(null);
            activity.mTvSubmit = null;
            activity.mEdContent = null;
        }
    }

    @Override
    public Unbinder bind(Finder finder, final T target, Object source) {
        InnerUnbinder<T> unbinder = createUnbinder(target);
        target.mTvTitle = finder.castView(finder.findRequiredView(source, R.id.tv_title, "field 'mTvTitle'"), R.id.tv_title, "field 'mTvTitle'");
        target.mToolbar = finder.castView(finder.findRequiredView(source, R.id.toolbar, "field 'mToolbar'"), R.id.toolbar, "field 'mToolbar'");
        // The submit view is stored so its listener can be detached on unbind. Clicks are
        // debounced before reaching onClick.
        View view = finder.findRequiredView(source, com.dorronor.houseStaff.R.id.tv_submit, "field 'mTvSubmit' and method 'onClick'");
        target.mTvSubmit = finder.castView(view, com.dorronor.houseStaff.R.id.tv_submit, "field 'mTvSubmit'");
        unbinder.viewSubmit = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // mEdContent is looked up after the submit listener is attached. If this lookup throws,
        // that listener stays set and no unbinder is returned.
        target.mEdContent = finder.castView(finder.findRequiredView(source, com.dorronor.houseStaff.R.id.mEdContent, "field 'mEdContent'"), com.dorronor.houseStaff.R.id.mEdContent, "field 'mEdContent'");
        return unbinder;
    }

    /**
     * Overridable factory for the unbinder that bind returns.
     */
    protected InnerUnbinder<T> createUnbinder(T activity) {
        return new InnerUnbinder<>(activity);
    }
}
