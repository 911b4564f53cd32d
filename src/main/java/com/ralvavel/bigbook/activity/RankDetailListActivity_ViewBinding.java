/*
 * Binds RankDetailListActivity's back icon, title and list fields to views from its layout. It
 * routes back-icon clicks, debounced, to the activity's onClick. unbind clears those fields and
 * the listener, and throws if called a second time.
 */
package com.ralvavel.bigbook.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralvavel.bigbook.R;

public class RankDetailListActivity_ViewBinding implements Unbinder {
  private RankDetailListActivity target;

  /**
   * Kept so unbind can detach the back icon's listener after the activity's own field has been
   * nulled.
   */
  private View backView;

  @UiThread
  public RankDetailListActivity_ViewBinding(RankDetailListActivity target) {
    // Searches the decor view, so the activity's content view must already be set for the required
    // lookups to succeed.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RankDetailListActivity_ViewBinding(final RankDetailListActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.activity_rank_detail_back, "field 'mBack' and method 'onClick'");
    target.mBack = Utils.castView(view, R.id.activity_rank_detail_back, "field 'mBack'", ImageView.class);
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.activity_rank_detail_title, "field 'mTitle'", TextView.class);
    target.mRankListRv = Utils.findRequiredViewAsType(source, R.id.activity_rank_detail_rv, "field 'mRankListRv'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RankDetailListActivity target = this.target;
    // The target field doubles as the bound flag: null means an earlier unbind has already cleared
    // everything.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBack = null;
    target.mTitle = null;
    target.mRankListRv = null;

    backView.setOnClickListener(null);
    backView = null;
  }
}
