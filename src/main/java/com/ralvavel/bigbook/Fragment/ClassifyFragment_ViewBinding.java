/*
 * Looks up the category fragment's search field and list in the inflated layout and writes them
 * into its public fields. It also sends clicks on the search field to the fragment's onClick.
 * unbind detaches that listener and nulls the fields, and may run only once.
 */
package com.ralvavel.bigbook.Fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralvavel.bigbook.R;

public class ClassifyFragment_ViewBinding implements Unbinder {
  private ClassifyFragment target;

  private View viewSearch;

  @UiThread
  public ClassifyFragment_ViewBinding(final ClassifyFragment target, View source) {
    this.target = target;

    View view;
    // Fails if the layout lacks the id; the search field is bound both as a field and for clicks.
    view = Utils.findRequiredView(source, R.id.category_search_et, "field 'mSearchEt' and method 'onClick'");
    target.mSearchEt = Utils.castView(view, R.id.category_search_et, "field 'mSearchEt'", EditText.class);
    viewSearch = view;
    // Repeated rapid clicks are filtered before reaching onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mCategoryRv = Utils.findRequiredViewAsType(source, R.id.category_rv, "field 'mCategoryRv'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ClassifyFragment target = this.target;
    // A second unbind throws instead of failing on the already-cleared view.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSearchEt = null;
    target.mCategoryRv = null;

    // The listener is removed before the view reference is dropped.
    viewSearch.setOnClickListener(null);
    viewSearch = null;
  }
}
