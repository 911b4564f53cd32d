/*
 * Looks up the bookshelf fragment's views in the inflated layout, writes them into its public
 * fields and sends clicks on four views to its onClick. The click views are kept in fields so
 * unbind can detach their listeners, null the fragment's fields and drop the reference to the
 * fragment. unbind may be called only once per binding.
 */
package com.ralvavel.bigbook.Fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralvavel.bigbook.R;

public class BookStoreFragment_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and nulled by unbind; a null value marks the binding as already
   * cleared.
   */
  private BookStoreFragment target;

  private View viewToSearch;

  private View viewToMore;

  private View viewDeleteCancel;

  private View viewDeleteConfirm;

  @UiThread
  public BookStoreFragment_ViewBinding(final BookStoreFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails when the id is absent from the layout, and the text names the field
    // and method that needed it.
    view = Utils.findRequiredView(source, R.id.bookshelf_to_search, "field 'mSearchIv' and method 'onClick'");
    target.mSearchIv = Utils.castView(view, R.id.bookshelf_to_search, "field 'mSearchIv'", ImageView.class);
    viewToSearch = view;
    // DebouncingOnClickListener filters rapid repeated clicks before passing them on to the
    // fragment's onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bookshelf_to_more, "field 'mMoreIv' and method 'onClick'");
    target.mMoreIv = Utils.castView(view, R.id.bookshelf_to_more, "field 'mMoreIv'", ImageView.class);
    viewToMore = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // These three views have no click handler, so they are only looked up and cast.
    target.mBookshelfRv = Utils.findRequiredViewAsType(source, R.id.bookshelf_item_rv, "field 'mBookshelfRv'", RecyclerView.class);
    target.mBookDelete = Utils.findRequiredViewAsType(source, R.id.bookshelf_delete, "field 'mBookDelete'", LinearLayout.class);
    target.mBookShelfTitle = Utils.findRequiredViewAsType(source, R.id.bookshelf_title_top, "field 'mBookShelfTitle'", LinearLayout.class);
    // The cancel and confirm buttons have no field in the fragment; they are bound only to route
    // clicks.
    view = Utils.findRequiredView(source, R.id.bookshelf_delete_cancle, "method 'onClick'");
    viewDeleteCancel = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bookshelf_delete_conform, "method 'onClick'");
    viewDeleteConfirm = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    BookStoreFragment target = this.target;
    // A second unbind throws instead of failing on the already-nulled view fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSearchIv = null;
    target.mMoreIv = null;
    target.mBookshelfRv = null;
    target.mBookDelete = null;
    target.mBookShelfTitle = null;

    // Listeners are removed before the view references are dropped.
    viewToSearch.setOnClickListener(null);
    viewToSearch = null;
    viewToMore.setOnClickListener(null);
    viewToMore = null;
    viewDeleteCancel.setOnClickListener(null);
    viewDeleteCancel = null;
    viewDeleteConfirm.setOnClickListener(null);
    viewDeleteConfirm = null;
  }
}
