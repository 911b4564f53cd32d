/*
 * Connects HomeActivity to its layout. The constructor looks up each annotated view by id and
 * stores it in the activity's field. It also gives the three tab layouts a click listener that
 * forwards to the activity's onClick. unbind reverses this by clearing the fields and listeners,
 * and it may run only once per binding.
 */
package com.ralvavel.bigbook.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralvavel.bigbook.R;
import com.ralvavel.bigbook.view.CustomViewPage;

public class HomeActivity_ViewBinding implements Unbinder {
  /**
   * Held so unbind can reach the activity. It is set to null there, which is how a second unbind
   * is detected.
   */
  private HomeActivity target;

  /**
   * The tab views are kept apart from the activity fields so unbind can still remove their
   * listeners after those fields are nulled.
   */
  private View bookStoreView;

  private View searchView;

  private View classifyView;

  @UiThread
  public HomeActivity_ViewBinding(HomeActivity target) {
    // The one-argument form searches the window's decor view, so it only finds the views once the
    // activity's content view has been set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HomeActivity_ViewBinding(final HomeActivity target, View source) {
    this.target = target;

    View view;
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.home_pager_view, "field 'mViewPager'", CustomViewPage.class);
    // A required lookup throws an exception naming the field and method if the layout lacks the
    // id. The debouncing listener ignores rapid repeat clicks before forwarding to onClick.
    view = Utils.findRequiredView(source, R.id.activity_bookstore_ll, "field 'mLlBookStore' and method 'onClick'");
    target.mLlBookStore = Utils.castView(view, R.id.activity_bookstore_ll, "field 'mLlBookStore'", LinearLayout.class);
    bookStoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.activity_search_ll, "field 'mLlSearch' and method 'onClick'");
    target.mLlSearch = Utils.castView(view, R.id.activity_search_ll, "field 'mLlSearch'", LinearLayout.class);
    searchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.activity_classify_ll, "field 'mLlClassify' and method 'onClick'");
    target.mLlClassify = Utils.castView(view, R.id.activity_classify_ll, "field 'mLlClassify'", LinearLayout.class);
    classifyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mDeleteFl = Utils.findRequiredViewAsType(source, R.id.activity_home_delete_fl, "field 'mDeleteFl'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeActivity target = this.target;
    // A null target means unbind already ran. Throwing here stops a second call from touching
    // listeners and views that were already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mViewPager = null;
    target.mLlBookStore = null;
    target.mLlSearch = null;
    target.mLlClassify = null;
    target.mDeleteFl = null;

    bookStoreView.setOnClickListener(null);
    bookStoreView = null;
    searchView.setOnClickListener(null);
    searchView = null;
    classifyView.setOnClickListener(null);
    classifyView = null;
  }
}
