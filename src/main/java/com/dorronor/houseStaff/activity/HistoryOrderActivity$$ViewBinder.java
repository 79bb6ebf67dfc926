/*
 * Binds the order-history screen's views for ButterKnife. bind looks up each layout view by id,
 * casts it into the matching activity field, and connects the filter icon to the activity's
 * onClick. It returns an InnerUnbinder that holds the icon view, so a later unbind call can clear
 * every field and detach that listener. Each lookup must succeed, otherwise binding stops with an
 * exception that names the field.
 */
package com.dorronor.houseStaff.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.classic.common.MultipleStatusView;
import com.dida.houseStaff.R;
import com.liaoinstan.springview.widget.SpringView;

/**
 * ButterKnife binder that looks up each required view, stores it in the activity's fields, and
 * routes taps on the filter icon to onClick.
 */
public class HistoryOrderActivity$$ViewBinder<T extends HistoryOrderActivity> implements ViewBinder<T> {
  @Override public Unbinder bind(Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    target.mTvTitle = finder.castView(finder.findRequiredView(source, R.id.tv_title, "field 'mTvTitle'"), R.id.tv_title, "field 'mTvTitle'");
    target.mTvRightTitle = finder.castView(finder.findRequiredView(source, com.dorronor.houseStaff.R.id.tv_right_title, "field 'mTvRightTitle'"), com.dorronor.houseStaff.R.id.tv_right_title, "field 'mTvRightTitle'");
    target.mToolbar = finder.castView(finder.findRequiredView(source, R.id.toolbar, "field 'mToolbar'"), R.id.toolbar, "field 'mToolbar'");
    target.mLsitview = finder.castView(finder.findRequiredView(source, com.dorronor.houseStaff.R.id.lsitview, "field 'mLsitview'"), com.dorronor.houseStaff.R.id.lsitview, "field 'mLsitview'");
    target.mSpringView = finder.castView(finder.findRequiredView(source, com.dorronor.houseStaff.R.id.content_view, "field 'mSpringView'"), com.dorronor.houseStaff.R.id.content_view, "field 'mSpringView'");
    target.mStatusview = finder.castView(finder.findRequiredView(source, com.dorronor.houseStaff.R.id.statusview, "field 'mStatusview'"), com.dorronor.houseStaff.R.id.statusview, "field 'mStatusview'");
    View view;
    // findRequiredView fails here if the layout lacks this id. The description names both the
    // field and the click method, so the error shows which binding needed the view.
    view = finder.findRequiredView(source, com.dorronor.houseStaff.R.id.MivRinghtImaged, "field 'MivRinghtImaged' and method 'onClick'");
    target.MivRinghtImaged = finder.castView(view, com.dorronor.houseStaff.R.id.MivRinghtImaged, "field 'MivRinghtImaged'");
    // The unbinder keeps its own reference to the icon view so it can remove the listener during
    // unbind.
    unbinder.rightImageView = view;
    // The debouncing listener drops taps that arrive before the main thread has run again after
    // the first one, so a quick double tap opens the filter screen only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mlaoutRight = finder.castView(finder.findRequiredView(source, com.dorronor.houseStaff.R.id.mlaoutRight, "field 'mlaoutRight'"), com.dorronor.houseStaff.R.id.mlaoutRight, "field 'mlaoutRight'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder(target);
  }

  protected static class InnerUnbinder<T extends HistoryOrderActivity> implements Unbinder {
    private T target;

    View rightImageView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A second unbind call throws, because target is set to null after the first one completes.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.mTvTitle = null;
      target.mTvRightTitle = null;
      target.mToolbar = null;
      target.mLsitview = null;
      target.mSpringView = null;
      target.mStatusview = null;
      // Detaching the listener ends the icon view's link back to the activity through
      // target.onClick.
      rightImageView.setOnClickListener(null);
      target.MivRinghtImaged = null;
      target.mlaoutRight = null;
    }
  }
}
