/*
 * Connects OrderDetailsActivity's view fields and its phone-icon click handler to the views of an
 * inflated layout, and later clears them. bind looks up each id in source through the Finder,
 * casts the result to the field's declared type where the field is not a plain View, and assigns
 * it straight onto the target. It returns an InnerUnbinder that holds the target and the one view
 * that received a listener. unbind may run once after bind: a second call throws, and the first
 * nulls every bound field before removing the click listener.
 */
package com.dorronor.houseStaff.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.dorronor.houseStaff.R;

/**
 * The type parameter lets a subclass of OrderDetailsActivity reuse these bindings. Every bound
 * field of the activity must be visible from this package, because it is assigned directly rather
 * than through a setter.
 */
public class OrderDetailsActivity$$ViewBinder<T extends OrderDetailsActivity> implements ViewBinder<T> {
  /**
   * Each findRequiredView throws if its id is not found in source, so a layout missing any of
   * these ids fails here at bind time instead of later through a null field. The quoted label is
   * used only to name the binding in that error.
   */
  @Override public Unbinder bind(Finder finder, final T target, Object source) {
    // The unbinder is created before any lookup so that the phone-icon view can be handed to it
    // further down; createUnbinder is the hook a subclass overrides to supply its own unbinder.
    InnerUnbinder unbinder = createUnbinder(target);
    // One local is reused for every lookup. The phone icon is the only view kept beyond its own
    // step, and it is kept through the unbinder, not through this variable.
    View view;
    // The title and toolbar ids come from the com.dida.houseStaff R class; every other id comes
    // from com.dorronor.houseStaff.R.
    view = finder.findRequiredView(source, com.dida.houseStaff.R.id.tv_title, "field 'mTvTitle'");
    // castView converts the found View into the field's declared type and fails with the same
    // label if the layout holds a widget of another class.
    target.mTvTitle = finder.castView(view, com.dida.houseStaff.R.id.tv_title, "field 'mTvTitle'");
    view = finder.findRequiredView(source, com.dida.houseStaff.R.id.toolbar, "field 'mToolbar'");
    target.mToolbar = finder.castView(view, com.dida.houseStaff.R.id.toolbar, "field 'mToolbar'");
    view = finder.findRequiredView(source, R.id.mTvhousename, "field 'mTvhousename'");
    target.mTvhousename = finder.castView(view, R.id.mTvhousename, "field 'mTvhousename'");
    view = finder.findRequiredView(source, R.id.mTvOrderStatuName, "field 'mTvOrderStatuName'");
    target.mTvOrderStatuName = finder.castView(view, R.id.mTvOrderStatuName, "field 'mTvOrderStatuName'");
    view = finder.findRequiredView(source, R.id.mTvstaffTime, "field 'mTvstaffTime'");
    target.mTvstaffTime = finder.castView(view, R.id.mTvstaffTime, "field 'mTvstaffTime'");
    view = finder.findRequiredView(source, R.id.mTvAddres, "field 'mTvAddres'");
    target.mTvAddres = finder.castView(view, R.id.mTvAddres, "field 'mTvAddres'");
    view = finder.findRequiredView(source, R.id.mTvinfo, "field 'mTvinfo'");
    target.mTvinfo = finder.castView(view, R.id.mTvinfo, "field 'mTvinfo'");
    view = finder.findRequiredView(source, R.id.mTvmoneny, "field 'mTvmoneny'");
    target.mTvmoneny = finder.castView(view, R.id.mTvmoneny, "field 'mTvmoneny'");
    view = finder.findRequiredView(source, R.id.mTvHongbaoMoney, "field 'mTvHongbaoMoney'");
    target.mTvHongbaoMoney = finder.castView(view, R.id.mTvHongbaoMoney, "field 'mTvHongbaoMoney'");
    view = finder.findRequiredView(source, R.id.mTvGetMoneny, "field 'mTvGetMoneny'");
    target.mTvGetMoneny = finder.castView(view, R.id.mTvGetMoneny, "field 'mTvGetMoneny'");
    view = finder.findRequiredView(source, R.id.mTvOrderNubmer, "field 'mTvOrderNubmer'");
    target.mTvOrderNubmer = finder.castView(view, R.id.mTvOrderNubmer, "field 'mTvOrderNubmer'");
    view = finder.findRequiredView(source, R.id.mTvpayWay, "field 'mTvpayWay'");
    target.mTvpayWay = finder.castView(view, R.id.mTvpayWay, "field 'mTvpayWay'");
    view = finder.findRequiredView(source, R.id.mTvOrderOnlieTime, "field 'mTvOrderOnlieTime'");
    target.mTvOrderOnlieTime = finder.castView(view, R.id.mTvOrderOnlieTime, "field 'mTvOrderOnlieTime'");
    view = finder.findRequiredView(source, R.id.OrderBtnOnce, "field 'OrderBtnOnce'");
    target.OrderBtnOnce = finder.castView(view, R.id.OrderBtnOnce, "field 'OrderBtnOnce'");
    view = finder.findRequiredView(source, R.id.OrderBtnTwo, "field 'OrderBtnTwo'");
    target.OrderBtnTwo = finder.castView(view, R.id.OrderBtnTwo, "field 'OrderBtnTwo'");
    view = finder.findRequiredView(source, R.id.btnThere, "field 'btnThere'");
    target.btnThere = finder.castView(view, R.id.btnThere, "field 'btnThere'");
    view = finder.findRequiredView(source, R.id.mSpringView, "field 'mSpringView'");
    target.mSpringView = finder.castView(view, R.id.mSpringView, "field 'mSpringView'");
    view = finder.findRequiredView(source, R.id.TvStaffAndPhone, "field 'TvStaffAndPhone'");
    target.TvStaffAndPhone = finder.castView(view, R.id.TvStaffAndPhone, "field 'TvStaffAndPhone'");
    // The label names both the field and the onClick method, so a missing view reports that both
    // bindings depend on it.
    view = finder.findRequiredView(source, R.id.mIvPhoneCall, "field 'mIvPhoneCall' and method 'onClick'");
    target.mIvPhoneCall = finder.castView(view, R.id.mIvPhoneCall, "field 'mIvPhoneCall'");
    // The unbinder keeps this view so that unbind can still remove its listener after the target's
    // field has been nulled.
    unbinder.mIvPhoneCallView = view;
    // The debouncing listener ignores clicks that arrive before the main thread re-enables it
    // after the first one, so a quick double tap on the phone icon calls onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        // The clicked view is passed on so the activity's onClick can choose its action by view
        // id.
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ServiceLayout, "field 'mServiceLayout'");
    target.mServiceLayout = finder.castView(view, R.id.ServiceLayout, "field 'mServiceLayout'");
    view = finder.findRequiredView(source, R.id.mLayoutAddSetvice, "field 'mLayoutAddSetvice'");
    target.mLayoutAddSetvice = finder.castView(view, R.id.mLayoutAddSetvice, "field 'mLayoutAddSetvice'");
    view = finder.findRequiredView(source, R.id.MtvmsgTv, "field 'MtvmsgTv'");
    target.MtvmsgTv = finder.castView(view, R.id.MtvmsgTv, "field 'MtvmsgTv'");
    // The field name differs from the id: mLineaBottomlayout is stored in
    // mLinearLayoutOrderStatus.
    view = finder.findRequiredView(source, R.id.mLineaBottomlayout, "field 'mLinearLayoutOrderStatus'");
    target.mLinearLayoutOrderStatus = finder.castView(view, R.id.mLineaBottomlayout, "field 'mLinearLayoutOrderStatus'");
    view = finder.findRequiredView(source, R.id.mLayoutImageOrderStatus, "field 'mLayoutImageOrderStatus'");
    target.mLayoutImageOrderStatus = finder.castView(view, R.id.mLayoutImageOrderStatus, "field 'mLayoutImageOrderStatus'");
    view = finder.findRequiredView(source, R.id.mLayoutOrderStatusAndCataName, "field 'mLayoutOrderStatusAndCataName'");
    target.mLayoutOrderStatusAndCataName = finder.castView(view, R.id.mLayoutOrderStatusAndCataName, "field 'mLayoutOrderStatusAndCataName'");
    view = finder.findRequiredView(source, R.id.mlineayoutPhoneAndUsername, "field 'mlineayoutPhoneAndUsername'");
    target.mlineayoutPhoneAndUsername = finder.castView(view, R.id.mlineayoutPhoneAndUsername, "field 'mlineayoutPhoneAndUsername'");
    view = finder.findRequiredView(source, R.id.mLayoutComplaintContent, "field 'mLayoutComplaintContent'");
    target.mLayoutComplaintContent = finder.castView(view, R.id.mLayoutComplaintContent, "field 'mLayoutComplaintContent'");
    view = finder.findRequiredView(source, R.id.mTvComplaintContent, "field 'mTvComplaintContent'");
    target.mTvComplaintContent = finder.castView(view, R.id.mTvComplaintContent, "field 'mTvComplaintContent'");
    view = finder.findRequiredView(source, R.id.mPhotoGriview, "field 'mPhotoGriview'");
    target.mPhotoGriview = finder.castView(view, R.id.mPhotoGriview, "field 'mPhotoGriview'");
    view = finder.findRequiredView(source, R.id.mTvComplaintTime, "field 'mTvComplaintTime'");
    target.mTvComplaintTime = finder.castView(view, R.id.mTvComplaintTime, "field 'mTvComplaintTime'");
    view = finder.findRequiredView(source, R.id.mlayoutAllAddservice, "field 'mlayoutAllAddservice'");
    target.mlayoutAllAddservice = finder.castView(view, R.id.mlayoutAllAddservice, "field 'mlayoutAllAddservice'");
    view = finder.findRequiredView(source, R.id.mAllAddserviceView, "field 'mAllAddserviceView'");
    // mAllAddserviceView is declared as a plain View, so it is assigned without castView; the
    // divider and row views below follow the same rule.
    target.mAllAddserviceView = view;
    view = finder.findRequiredView(source, R.id.tv_name, "field 'tvName'");
    target.tvName = finder.castView(view, R.id.tv_name, "field 'tvName'");
    view = finder.findRequiredView(source, R.id.tv_right_title, "field 'tvRightTitle'");
    target.tvRightTitle = finder.castView(view, R.id.tv_right_title, "field 'tvRightTitle'");
    view = finder.findRequiredView(source, R.id.tv_desc, "field 'tvDesc'");
    target.tvDesc = finder.castView(view, R.id.tv_desc, "field 'tvDesc'");
    view = finder.findRequiredView(source, R.id.tv_image_count, "field 'tvImageCount'");
    target.tvImageCount = finder.castView(view, R.id.tv_image_count, "field 'tvImageCount'");
    view = finder.findRequiredView(source, R.id.iv_image, "field 'ivImage'");
    target.ivImage = finder.castView(view, R.id.iv_image, "field 'ivImage'");
    view = finder.findRequiredView(source, R.id.ll_photo, "field 'llPhoto'");
    target.llPhoto = finder.castView(view, R.id.ll_photo, "field 'llPhoto'");
    view = finder.findRequiredView(source, R.id.ll_container, "field 'llContainer'");
    target.llContainer = finder.castView(view, R.id.ll_container, "field 'llContainer'");
    // The activity only shows or hides these dividers and rows, so their fields stay typed as
    // View.
    view = finder.findRequiredView(source, R.id.divider1, "field 'divider1'");
    target.divider1 = view;
    view = finder.findRequiredView(source, R.id.divider2, "field 'divider2'");
    target.divider2 = view;
    view = finder.findRequiredView(source, R.id.ll_money1, "field 'llMoney1'");
    target.llMoney1 = view;
    view = finder.findRequiredView(source, R.id.ll_money2, "field 'llMoney2'");
    target.llMoney2 = view;
    view = finder.findRequiredView(source, R.id.ll_payment_way, "field 'llPaymentWay'");
    target.llPaymentWay = view;
    view = finder.findRequiredView(source, R.id.ll_tip, "field 'llTip'");
    target.llTip = view;
    view = finder.findRequiredView(source, R.id.divider_car_code, "field 'dividerCarCode'");
    target.dividerCarCode = view;
    view = finder.findRequiredView(source, R.id.ll_car_code, "field 'llCarCode'");
    target.llCarCode = view;
    view = finder.findRequiredView(source, R.id.tv_car_code, "field 'tvCarCode'");
    target.tvCarCode = finder.castView(view, R.id.tv_car_code, "field 'tvCarCode'");
    // llPackage must be a LinearLayout because setPackageInfo removes and adds its child rows.
    view = finder.findRequiredView(source, R.id.ll_package, "field 'llPackage'");
    target.llPackage = finder.castView(view, R.id.ll_package, "field 'llPackage'");
    // The caller must keep this unbinder; it is the only object here that can release the target's
    // view references.
    return unbinder;
  }

  /**
   * Subclasses may override this to return a subclass of InnerUnbinder that also clears their own
   * bindings.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder(target);
  }

  protected static class InnerUnbinder<T extends OrderDetailsActivity> implements Unbinder {
    /**
     * A null target marks the bindings as already cleared, which is what the check in unbind()
     * tests.
     */
    private T target;

    /**
     * Assigned directly by bind, which is why it has package visibility.
     */
    View mIvPhoneCallView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    /**
     * Declared final so a subclass cannot skip the already-cleared check; subclasses extend
     * unbind(T) instead.
     */
    @Override public final void unbind() {
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      // The protected overload receives the target while the field still holds it; the field is
      // cleared only afterwards.
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      // Nulling drops the activity's references into the view tree. Activity code that reads these
      // fields after unbind gets null.
      target.mTvTitle = null;
      target.mToolbar = null;
      target.mTvhousename = null;
      target.mTvOrderStatuName = null;
      target.mTvstaffTime = null;
      target.mTvAddres = null;
      target.mTvinfo = null;
      target.mTvmoneny = null;
      target.mTvHongbaoMoney = null;
      target.mTvGetMoneny = null;
      target.mTvOrderNubmer = null;
      target.mTvpayWay = null;
      target.mTvOrderOnlieTime = null;
      target.OrderBtnOnce = null;
      target.OrderBtnTwo = null;
      target.btnThere = null;
      target.mSpringView = null;
      target.TvStaffAndPhone = null;
      target.mIvPhoneCall = null;
      target.mServiceLayout = null;
      target.mLayoutAddSetvice = null;
      target.MtvmsgTv = null;
      target.mLinearLayoutOrderStatus = null;
      target.mLayoutImageOrderStatus = null;
      target.mLayoutOrderStatusAndCataName = null;
      target.mlineayoutPhoneAndUsername = null;
      target.mLayoutComplaintContent = null;
      target.mTvComplaintContent = null;
      target.mPhotoGriview = null;
      target.mTvComplaintTime = null;
      target.mlayoutAllAddservice = null;
      target.mAllAddserviceView = null;
      target.tvName = null;
      target.tvRightTitle = null;
      target.tvDesc = null;
      target.tvImageCount = null;
      target.ivImage = null;
      target.llPhoto = null;
      target.llContainer = null;
      target.divider1 = null;
      target.divider2 = null;
      target.llMoney1 = null;
      target.llMoney2 = null;
      target.llPaymentWay = null;
      target.llTip = null;
      target.dividerCarCode = null;
      target.llCarCode = null;
      target.tvCarCode = null;
      target.llPackage = null;

      // Removing the listener is done last. The anonymous listener captures the target, so this
      // step drops the view's reference back to the activity.
      mIvPhoneCallView.setOnClickListener(null);
    }
  }
}
