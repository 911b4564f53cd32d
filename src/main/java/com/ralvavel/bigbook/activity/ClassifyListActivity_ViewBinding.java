/*
 * Butter Knife binder for ClassifyListActivity. The constructor looks up each of the activity's
 * eight @BindView fields under its decor view, throwing if a required view is missing or of
 * another type, and unbind clears them again. No click bindings are made here, because the
 * activity attaches its own listeners in initView and initEvents.
 */
package com.ralvavel.bigbook.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralvavel.bigbook.R;

public class ClassifyListActivity_ViewBinding implements Unbinder {
  private ClassifyListActivity target;

  @UiThread
  public ClassifyListActivity_ViewBinding(ClassifyListActivity target) {
    // Searches from the decor view, so views anywhere in the window can be bound.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ClassifyListActivity_ViewBinding(ClassifyListActivity target, View source) {
    this.target = target;

    target.mBack = Utils.findRequiredViewAsType(source, R.id.activity_classify_detail_back, "field 'mBack'", ImageView.class);
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.activity_classify_detail_title, "field 'mTitle'", TextView.class);
    target.mclassifyListRv = Utils.findRequiredViewAsType(source, R.id.activity_classify_detail_rv, "field 'mclassifyListRv'", RecyclerView.class);
    target.mLoadSuccess = Utils.findRequiredViewAsType(source, R.id.loading_success, "field 'mLoadSuccess'", LinearLayout.class);
    target.mFrame = Utils.findRequiredViewAsType(source, R.id.error_loading_frameLayout, "field 'mFrame'", FrameLayout.class);
    target.mErrorIv = Utils.findRequiredViewAsType(source, R.id.error_loading_iv, "field 'mErrorIv'", ImageView.class);
    target.mErrorTv = Utils.findRequiredViewAsType(source, R.id.error_loading_tv, "field 'mErrorTv'", TextView.class);
    target.mRefresh = Utils.findRequiredViewAsType(source, R.id.error_loading_refresh, "field 'mRefresh'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ClassifyListActivity target = this.target;
    // Nulling target first makes a second unbind throw rather than run the clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields releases the activity's references to its views once binding ends.
    target.mBack = null;
    target.mTitle = null;
    target.mclassifyListRv = null;
    target.mLoadSuccess = null;
    target.mFrame = null;
    target.mErrorIv = null;
    target.mErrorTv = null;
    target.mRefresh = null;
  }
}
