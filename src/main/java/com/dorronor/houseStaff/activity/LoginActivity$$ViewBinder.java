/*
 * Binds the login screen's views for ButterKnife. bind fills two input fields, a checkbox and five
 * text views of the activity, and sends taps on the submit, forgot-password, tv_ApplyEnter,
 * protocol and privacy views to the activity's single onClick. Each of those five clickable views
 * is also stored in the InnerUnbinder, whose unbind detaches their listeners and nulls every bound
 * field. Any id missing from the layout makes binding fail with an exception that names the field.
 */
package com.dorronor.houseStaff.activity;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.dorronor.houseStaff.R;
import com.dorronor.houseStaff.widget.ClearEditText;

public class LoginActivity$$ViewBinder<T extends LoginActivity> implements ViewBinder<T> {
  @Override public Unbinder bind(Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    // castView converts to the type of the target field (ClearEditText here), so a layout view of
    // another class makes binding fail with an exception.
    target.mEdPhoneNumber = finder.castView(finder.findRequiredView(source, R.id.ed_PhoneNumber, "field 'mEdPhoneNumber'"), R.id.ed_PhoneNumber, "field 'mEdPhoneNumber'");
    target.mEdPassWord = finder.castView(finder.findRequiredView(source, R.id.ed_PassWord, "field 'mEdPassWord'"), R.id.ed_PassWord, "field 'mEdPassWord'");
    View view;
    // The same local view is reused for each clickable view, and its reference is copied into the
    // unbinder before it is overwritten.
    view = finder.findRequiredView(source, R.id.tv_submit, "field 'mTvSubmit' and method 'onClick'");
    target.mTvSubmit = finder.castView(view, R.id.tv_submit, "field 'mTvSubmit'");
    unbinder.submitView = view;
    // All five debouncing listeners forward to the same onClick, which tells the views apart by
    // id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_ForgetPassword, "field 'mTvForgetPassword' and method 'onClick'");
    target.mTvForgetPassword = finder.castView(view, R.id.tv_ForgetPassword, "field 'mTvForgetPassword'");
    unbinder.forgetPasswordView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_ApplyEnter, "field 'mTvApplyEnter' and method 'onClick'");
    target.mTvApplyEnter = finder.castView(view, R.id.tv_ApplyEnter, "field 'mTvApplyEnter'");
    unbinder.applyEnterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The protocol and privacy views also get listeners; onClick reads their tags to find the page
    // to open.
    view = finder.findRequiredView(source, R.id.p_protocol, "field 'tvProtocol' and method 'onClick'");
    target.tvProtocol = finder.castView(view, R.id.p_protocol, "field 'tvProtocol'");
    unbinder.protocolView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.p_yinsi, "field 'tvPrivacy' and method 'onClick'");
    target.tvPrivacy = finder.castView(view, R.id.p_yinsi, "field 'tvPrivacy'");
    unbinder.privacyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.cbCheck = finder.castView(finder.findRequiredView(source, R.id.cb_check, "field 'cbCheck'"), R.id.cb_check, "field 'cbCheck'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder(target);
  }

  /**
   * Holds the five clickable views so their listeners can be removed when unbinding.
   */
  protected static class InnerUnbinder<T extends LoginActivity> implements Unbinder {
    private T target;

    View submitView;

    View forgetPasswordView;

    View applyEnterView;

    View protocolView;

    View privacyView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A second unbind call throws, because target is set to null after the first one.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.mEdPhoneNumber = null;
      target.mEdPassWord = null;
      // Each listener is removed before its field is nulled, so the view no longer calls back into
      // the activity.
      submitView.setOnClickListener(null);
      target.mTvSubmit = null;
      forgetPasswordView.setOnClickListener(null);
      target.mTvForgetPassword = null;
      applyEnterView.setOnClickListener(null);
      target.mTvApplyEnter = null;
      protocolView.setOnClickListener(null);
      target.tvProtocol = null;
      privacyView.setOnClickListener(null);
      target.tvPrivacy = null;
      target.cbCheck = null;
    }
  }
}
