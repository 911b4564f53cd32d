package com.ralvavel.bigbook.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import com.ralvavel.bigbook.R;

import unnamed.ViewClickListener;
import unnamed.ViewBinder;

public class SearchBookActivity_ViewBinding implements Unbinder {
  private SearchBookActivity target;

  private View view2131689658;

  private View view2131689657;

  @UiThread
  public SearchBookActivity_ViewBinding(SearchBookActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SearchBookActivity_ViewBinding(final SearchBookActivity target, View source) {
    this.target = target;

    View view;
    target.mKeyWordFl = ViewBinder.findRequiredViewAsType(source, R.id.search_book_key_fl, "field 'mKeyWordFl'", FrameLayout.class);
    target.mKeyWordList = ViewBinder.findRequiredViewAsType(source, R.id.search_book_key_list, "field 'mKeyWordList'", RecyclerView.class);
    view = ViewBinder.findRequiredView(source, R.id.search_book_et, "field 'mSearchEt' and method 'onClick'");
    target.mSearchEt = ViewBinder.castView(view, R.id.search_book_et, "field 'mSearchEt'", EditText.class);
    view2131689657 = view;
    view.setOnClickListener(new ViewClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = ViewBinder.findRequiredView(source, R.id.search_book_cancle_tv, "field 'mCancleTv' and method 'onClick'");
    target.mCancleTv = ViewBinder.castView(view, R.id.search_book_cancle_tv, "field 'mCancleTv'", TextView.class);
    view2131689658 = view;
    view.setOnClickListener(new ViewClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mSearchRv = ViewBinder.findRequiredViewAsType(source, R.id.search_book_rv, "field 'mSearchRv'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchBookActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mKeyWordFl = null;
    target.mKeyWordList = null;
    target.mSearchEt = null;
    target.mCancleTv = null;
    target.mSearchRv = null;

    view2131689657.setOnClickListener(null);
    view2131689657 = null;
    view2131689658.setOnClickListener(null);
    view2131689658 = null;
  }
}
