/*
 * Wires a SearchBookActivity to its layout. The constructors look up five views by id and store
 * them in the activity's fields. Clicks on the search box and the cancel text go to the activity's
 * onClick through debouncing listeners. The two clickable views are kept in fields so that unbind
 * can detach their listeners later. unbind clears both the activity's fields and those listeners,
 * and may run at most once per binding.
 */
package com.ralvavel.bigbook.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralvavel.bigbook.R;

public class SearchBookActivity_ViewBinding implements Unbinder {
  private SearchBookActivity target;

  private View view2131689658;

  private View view2131689657;

  @UiThread
  public SearchBookActivity_ViewBinding(SearchBookActivity target) {
    // Binds against the window's decor view, so the activity's content must already be set when
    // this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SearchBookActivity_ViewBinding(final SearchBookActivity target, View source) {
    this.target = target;

    View view;
    target.mKeyWordFl = Utils.findRequiredViewAsType(source, R.id.search_book_key_fl, "field 'mKeyWordFl'", FrameLayout.class);
    target.mKeyWordList = Utils.findRequiredViewAsType(source, R.id.search_book_key_list, "field 'mKeyWordList'", RecyclerView.class);
    // One lookup serves both the field and the click handler, and a missing view makes the
    // required-view lookup throw with a message naming both.
    view = Utils.findRequiredView(source, R.id.search_book_et, "field 'mSearchEt' and method 'onClick'");
    target.mSearchEt = Utils.castView(view, R.id.search_book_et, "field 'mSearchEt'", EditText.class);
    view2131689657 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.search_book_cancle_tv, "field 'mCancleTv' and method 'onClick'");
    target.mCancleTv = Utils.castView(view, R.id.search_book_cancle_tv, "field 'mCancleTv'", TextView.class);
    view2131689658 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mSearchRv = Utils.findRequiredViewAsType(source, R.id.search_book_rv, "field 'mSearchRv'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchBookActivity target = this.target;
    // A second unbind fails here because target was set to null on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mKeyWordFl = null;
    target.mKeyWordList = null;
    target.mSearchEt = null;
    target.mCancleTv = null;
    target.mSearchRv = null;

    // Removing the listeners drops the anonymous listeners' references to the activity.
    view2131689657.setOnClickListener(null);
    view2131689657 = null;
    view2131689658.setOnClickListener(null);
    view2131689658 = null;
  }
}
