package com.dorronor.houseStaff.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.dida.houseStaff.R;

/**
 * Binds the title, toolbar, submit text and content editor. Submit clicks go to onClieck.
 */
public class PersonIntroductionActivity$$ViewBinder<T extends PersonIntroductionActivity> implements ViewBinder<T> {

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
            unbind(this.target);
            this.target = null;
        }

        protected void unbind(T activity) {
            activity.mTvTitle = null;
            activity.mToolbar = null;
            // viewSubmit is non-null only after bind(), so unbind() on a fresh unbinder throws a
            // NullPointerException here.
            this.viewSubmit.setOnClickListener(null);
            activity.mTvSubmit = null;
            activity.mEdContent = null;
        }
    }

    @Override
    public Unbinder bind(Finder finder, final T target, Object source) {
        InnerUnbinder<T> createUnbinder = createUnbinder(target);
        target.mTvTitle = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_title, "field 'mTvTitle'"), R.id.tv_title, "field 'mTvTitle'");
        target.mToolbar = (Toolbar) finder.castView((View) finder.findRequiredView(source, R.id.toolbar, "field 'mToolbar'"), R.id.toolbar, "field 'mToolbar'");
        // The submit view is stored so its listener can be detached on unbind. Clicks are
        // debounced before reaching onClieck.
        View view = (View) finder.findRequiredView(source, com.dorronor.houseStaff.R.id.tv_submit, "field 'mTvSubmit' and method 'onClieck'");
        target.mTvSubmit = (TextView) finder.castView(view, com.dorronor.houseStaff.R.id.tv_submit, "field 'mTvSubmit'");
        createUnbinder.viewSubmit = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view2) {
                target.onClieck(view2);
            }
        });
        target.mEdContent = (EditText) finder.castView((View) finder.findRequiredView(source, com.dorronor.houseStaff.R.id.mEdContent, "field 'mEdContent'"), com.dorronor.houseStaff.R.id.mEdContent, "field 'mEdContent'");
        return createUnbinder;
    }

    protected InnerUnbinder<T> createUnbinder(T activity) {
        return new InnerUnbinder<>(activity);
    }
}
