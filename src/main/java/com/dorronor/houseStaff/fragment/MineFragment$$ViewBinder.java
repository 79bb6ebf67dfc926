/*
 * Connects the fragment's layout views to its fields and routes clicks on eleven of them to its
 * onViewClicked method. bind looks up each id in source through the Finder, casts the view to the
 * field's type and stores it on the target. For clickable views it also keeps its own reference on
 * an InnerUnbinder and installs a debouncing listener. The returned unbinder must have unbind
 * called once, after bind, to detach those listeners and null the fields, so the fragment stops
 * holding the view tree.
 */
package com.dorronor.houseStaff.fragment;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.dorronor.houseStaff.R;
import com.liaoinstan.springview.widget.SpringView;

public class MineFragment$$ViewBinder<T extends MineFragment>
  implements ViewBinder<T>
{
  @Override
  public Unbinder bind(Finder finder, final T target, Object source)
  {
    // The unbinder is created before any lookup so each clickable view can be recorded on it as
    // soon as it is found; createUnbinder lets a subclass supply its own InnerUnbinder type.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    // findRequiredView fails, with the quoted text in its message, when the id is absent from
    // source, so every id in this method must exist in the inflated layout; the text names the
    // field and the click method the view serves.
    View settingView = finder.findRequiredView(source, R.id.mTvSetting, "field 'mTvSetting' and method 'onViewClicked'");
    // castView checks that the found view matches the declared type of mTvSetting and reports the
    // same field text if it does not.
    target.mTvSetting = finder.castView(settingView, R.id.mTvSetting, "field 'mTvSetting'");
    unbinder.mTvSettingView = settingView;
    // Every handler passes the clicked view itself, so onViewClicked must branch on its id; the
    // debouncing base class drops a click that arrives before the re-enable it posted after the
    // previous click has run.
    settingView.setOnClickListener(new DebouncingOnClickListener()
    {
      @Override
      public void doClick(View clicked)
      {
        target.onViewClicked(clicked);
      }
    });
    // Views that take no clicks are found, cast and stored in one step and are not recorded on the
    // unbinder, because unbind only has to null their fields on the target.
    target.tvConnectStatus = finder.castView(finder.findRequiredView(source, R.id.tv_connect_status, "field 'tvConnectStatus'"), R.id.tv_connect_status, "field 'tvConnectStatus'");
    target.mIvUserHead = finder.castView(finder.findRequiredView(source, R.id.mIvUserHead, "field 'mIvUserHead'"), R.id.mIvUserHead, "field 'mIvUserHead'");
    target.mTvUserName = finder.castView(finder.findRequiredView(source, R.id.mTvUserName, "field 'mTvUserName'"), R.id.mTvUserName, "field 'mTvUserName'");
    target.mIvcertification = finder.castView(finder.findRequiredView(source, R.id.mIvcertification, "field 'mIvcertification'"), R.id.mIvcertification, "field 'mIvcertification'");
    target.mRb = finder.castView(finder.findRequiredView(source, R.id.mRb, "field 'mRb'"), R.id.mRb, "field 'mRb'");
    target.mTvStaffType = finder.castView(finder.findRequiredView(source, R.id.mTvStaffType, "field 'mTvStaffType'"), R.id.mTvStaffType, "field 'mTvStaffType'");
    target.mTvAddres = finder.castView(finder.findRequiredView(source, R.id.mTvAddres, "field 'mTvAddres'"), R.id.mTvAddres, "field 'mTvAddres'");
    target.mTvStaffCount = finder.castView(finder.findRequiredView(source, R.id.mTvStaffCount, "field 'mTvStaffCount'"), R.id.mTvStaffCount, "field 'mTvStaffCount'");
    target.mTvGoodEvaluateCount = finder.castView(finder.findRequiredView(source, R.id.mTvGoodEvaluateCount, "field 'mTvGoodEvaluateCount'"), R.id.mTvGoodEvaluateCount, "field 'mTvGoodEvaluateCount'");
    target.mTvComplaintCount = finder.castView(finder.findRequiredView(source, R.id.mTvComplaintCount, "field 'mTvComplaintCount'"), R.id.mTvComplaintCount, "field 'mTvComplaintCount'");
    View remindView = finder.findRequiredView(source, R.id.remind, "field 'remind' and method 'onViewClicked'");
    target.remind = finder.castView(remindView, R.id.remind, "field 'remind'");
    unbinder.remindView = remindView;
    remindView.setOnClickListener(new DebouncingOnClickListener()
    {
      @Override
      public void doClick(View clicked)
      {
        target.onViewClicked(clicked);
      }
    });
    View accountView = finder.findRequiredView(source, R.id.mLayoutAccount, "field 'mLayoutAccount' and method 'onViewClicked'");
    target.mLayoutAccount = finder.castView(accountView, R.id.mLayoutAccount, "field 'mLayoutAccount'");
    unbinder.mLayoutAccountView = accountView;
    accountView.setOnClickListener(new DebouncingOnClickListener()
    {
      @Override
      public void doClick(View clicked)
      {
        target.onViewClicked(clicked);
      }
    });
    View statisticsView = finder.findRequiredView(source, R.id.mLayoutStatistics, "field 'mLayoutStatistics' and method 'onViewClicked'");
    target.mLayoutStatistics = finder.castView(statisticsView, R.id.mLayoutStatistics, "field 'mLayoutStatistics'");
    unbinder.mLayoutStatisticsView = statisticsView;
    statisticsView.setOnClickListener(new DebouncingOnClickListener()
    {
      @Override
      public void doClick(View clicked)
      {
        target.onViewClicked(clicked);
      }
    });
    View evaluateView = finder.findRequiredView(source, R.id.mLayoutEvaluateManagement, "field 'mLayoutEvaluateManagement' and method 'onViewClicked'");
    target.mLayoutEvaluateManagement = finder.castView(evaluateView, R.id.mLayoutEvaluateManagement, "field 'mLayoutEvaluateManagement'");
    unbinder.mLayoutEvaluateManagementView = evaluateView;
    evaluateView.setOnClickListener(new DebouncingOnClickListener()
    {
      @Override
      public void doClick(View clicked)
      {
        target.onViewClicked(clicked);
      }
    });
    View opinionView = finder.findRequiredView(source, R.id.mlayoutOpinion, "field 'mlayoutOpinion' and method 'onViewClicked'");
    target.mlayoutOpinion = finder.castView(opinionView, R.id.mlayoutOpinion, "field 'mlayoutOpinion'");
    unbinder.mlayoutOpinionView = opinionView;
    opinionView.setOnClickListener(new DebouncingOnClickListener()
    {
      @Override
      public void doClick(View clicked)
      {
        target.onViewClicked(clicked);
      }
    });
    View staffView = finder.findRequiredView(source, R.id.mLayoutStaff, "field 'mLayoutStaff' and method 'onViewClicked'");
    target.mLayoutStaff = finder.castView(staffView, R.id.mLayoutStaff, "field 'mLayoutStaff'");
    unbinder.mLayoutStaffView = staffView;
    staffView.setOnClickListener(new DebouncingOnClickListener()
    {
      @Override
      public void doClick(View clicked)
      {
        target.onViewClicked(clicked);
      }
    });
    // The layout id is SpringView while the field is mSpringView, so the id and the field are
    // paired only here and must be renamed together.
    target.mSpringView = finder.castView(finder.findRequiredView(source, R.id.SpringView, "field 'mSpringView'"), R.id.SpringView, "field 'mSpringView'");
    target.mTvStaffPhone = finder.castView(finder.findRequiredView(source, R.id.mTvStaffPhone, "field 'mTvStaffPhone'"), R.id.mTvStaffPhone, "field 'mTvStaffPhone'");
    View personView = finder.findRequiredView(source, R.id.mlayoutPerson, "field 'mlayoutPerson' and method 'onViewClicked'");
    target.mlayoutPerson = finder.castView(personView, R.id.mlayoutPerson, "field 'mlayoutPerson'");
    unbinder.mlayoutPersonView = personView;
    personView.setOnClickListener(new DebouncingOnClickListener()
    {
      @Override
      public void doClick(View clicked)
      {
        target.onViewClicked(clicked);
      }
    });
    // The layout id company_title feeds the field mTvcompany_title; as with SpringView, the
    // pairing exists only in this line.
    target.mTvcompany_title = finder.castView(finder.findRequiredView(source, R.id.company_title, "field 'mTvcompany_title'"), R.id.company_title, "field 'mTvcompany_title'");
    View protocolView = finder.findRequiredView(source, R.id.ll_protocol, "field 'llProtocol' and method 'onViewClicked'");
    // llProtocol and llPrivacyPolicy are declared as plain View on the fragment, so the found view
    // is stored without a castView call.
    target.llProtocol = protocolView;
    unbinder.llProtocolView = protocolView;
    protocolView.setOnClickListener(new DebouncingOnClickListener()
    {
      @Override
      public void doClick(View clicked)
      {
        target.onViewClicked(clicked);
      }
    });
    View privacyPolicyView = finder.findRequiredView(source, R.id.ll_privacy_policy, "field 'llPrivacyPolicy' and method 'onViewClicked'");
    target.llPrivacyPolicy = privacyPolicyView;
    unbinder.llPrivacyPolicyView = privacyPolicyView;
    privacyPolicyView.setOnClickListener(new DebouncingOnClickListener()
    {
      @Override
      public void doClick(View clicked)
      {
        target.onViewClicked(clicked);
      }
    });
    // ll_print has no field on the fragment; the unbinder's reference is the only one kept, and it
    // lets unbind remove this listener later.
    View printView = finder.findRequiredView(source, R.id.ll_print, "method 'onViewClicked'");
    unbinder.llPrintView = printView;
    printView.setOnClickListener(new DebouncingOnClickListener()
    {
      @Override
      public void doClick(View clicked)
      {
        target.onViewClicked(clicked);
      }
    });
    // The caller owns this unbinder and must keep it until the view is torn down, since it is the
    // only way to undo these bindings.
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target)
  {
    return new InnerUnbinder<>(target);
  }

  /**
   * Holds the target and the eleven clickable views, so teardown can reach views whose fragment
   * fields are being nulled or that have no field at all.
   */
  protected static class InnerUnbinder<T extends MineFragment>
    implements Unbinder
  {
    View llPrintView;
    View llPrivacyPolicyView;
    View llProtocolView;
    View mLayoutAccountView;
    View mLayoutEvaluateManagementView;
    View mLayoutStaffView;
    View mLayoutStatisticsView;
    View mTvSettingView;
    View mlayoutOpinionView;
    View mlayoutPersonView;
    View remindView;
    /**
     * Non-null from construction until the first successful unbind; null afterwards marks the
     * bindings as cleared.
     */
    private T target;

    protected InnerUnbinder(T target)
    {
      this.target = target;
    }

    @Override
    public final void unbind()
    {
      // A second call to unbind fails here instead of touching views that were already released.
      if (this.target == null)
        throw new IllegalStateException("Bindings already cleared.");
      // target is cleared only after the per-field work finishes; if that work throws, target
      // stays set.
      unbind(this.target);
      this.target = null;
    }

    /**
     * Listeners are removed through the unbinder's saved views, while the fragment fields are only
     * set to null; a subclass can override this to clear extra bindings.
     */
    protected void unbind(T target)
    {
      this.mTvSettingView.setOnClickListener(null);
      target.mTvSetting = null;
      target.tvConnectStatus = null;
      target.mIvUserHead = null;
      target.mTvUserName = null;
      target.mIvcertification = null;
      target.mRb = null;
      target.mTvStaffType = null;
      target.mTvAddres = null;
      target.mTvStaffCount = null;
      target.mTvGoodEvaluateCount = null;
      target.mTvComplaintCount = null;
      this.remindView.setOnClickListener(null);
      target.remind = null;
      this.mLayoutAccountView.setOnClickListener(null);
      target.mLayoutAccount = null;
      this.mLayoutStatisticsView.setOnClickListener(null);
      target.mLayoutStatistics = null;
      this.mLayoutEvaluateManagementView.setOnClickListener(null);
      target.mLayoutEvaluateManagement = null;
      this.mlayoutOpinionView.setOnClickListener(null);
      target.mlayoutOpinion = null;
      this.mLayoutStaffView.setOnClickListener(null);
      target.mLayoutStaff = null;
      target.mSpringView = null;
      target.mTvStaffPhone = null;
      this.mlayoutPersonView.setOnClickListener(null);
      target.mlayoutPerson = null;
      target.mTvcompany_title = null;
      this.llProtocolView.setOnClickListener(null);
      target.llProtocol = null;
      this.llPrivacyPolicyView.setOnClickListener(null);
      target.llPrivacyPolicy = null;
      // ll_print has no fragment field, so removing its listener is the only step for that view.
      this.llPrintView.setOnClickListener(null);
    }
  }
}
