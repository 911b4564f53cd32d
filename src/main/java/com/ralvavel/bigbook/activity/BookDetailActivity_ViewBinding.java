/*
 * Butter Knife binder that fills BookDetailActivity's twelve @BindView fields from its view
 * hierarchy and routes clicks on four of those views to the activity's onClick. The constructor
 * looks up each view and throws if a required one is missing or of the wrong type. It keeps the
 * four clickable views so that unbind can detach their listeners. unbind may run only once; it
 * nulls every bound field on the activity and clears the listeners.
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
import com.ralvavel.bigbook.view.ExpandableTextView;

public class BookDetailActivity_ViewBinding implements Unbinder {
  private BookDetailActivity target;

  /**
   * These four clickable views are held only so that unbind can remove their listeners later.
   */
  private View view2131689637;

  private View view2131689643;

  private View view2131689644;

  private View view2131689632;

  @UiThread
  public BookDetailActivity_ViewBinding(BookDetailActivity target) {
    // Searches from the window's decor view, so any view in the activity's hierarchy can be bound.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BookDetailActivity_ViewBinding(final BookDetailActivity target, View source) {
    this.target = target;

    View view;
    target.mBookCover = Utils.findRequiredViewAsType(source, R.id.book_detail_cover, "field 'mBookCover'", ImageView.class);
    target.mBookTitle = Utils.findRequiredViewAsType(source, R.id.book_detail_title, "field 'mBookTitle'", TextView.class);
    target.mBookAuthor = Utils.findRequiredViewAsType(source, R.id.book_detail_author, "field 'mBookAuthor'", TextView.class);
    target.mBookDesc = Utils.findRequiredViewAsType(source, R.id.expandable_text, "field 'mBookDesc'", TextView.class);
    // For clickable views, the plain lookup is followed by castView so the same View can both fill
    // the field and take the listener. The description string appears in the exception if the
    // lookup or cast fails.
    view = Utils.findRequiredView(source, R.id.book_detail_chapter_list, "field 'mChapterList' and method 'onClick'");
    target.mChapterList = Utils.castView(view, R.id.book_detail_chapter_list, "field 'mChapterList'", TextView.class);
    view2131689637 = view;
    // The debouncing listener ignores further clicks until it re-enables itself on the main
    // thread's next pass. All four click views forward to the same onClick, which tells them apart
    // by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mNewChapter = Utils.findRequiredViewAsType(source, R.id.book_detail_new_chapter, "field 'mNewChapter'", TextView.class);
    target.mBookUpdate = Utils.findRequiredViewAsType(source, R.id.book_detail_update, "field 'mBookUpdate'", TextView.class);
    view = Utils.findRequiredView(source, R.id.book_detail_reading, "field 'mBookRead' and method 'onClick'");
    target.mBookRead = Utils.castView(view, R.id.book_detail_reading, "field 'mBookRead'", TextView.class);
    view2131689643 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.book_add_bookshelf, "field 'mBookAdded' and method 'onClick'");
    target.mBookAdded = Utils.castView(view, R.id.book_add_bookshelf, "field 'mBookAdded'", TextView.class);
    view2131689644 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mBookCoverDesc = Utils.findRequiredViewAsType(source, R.id.book_cover_description, "field 'mBookCoverDesc'", ExpandableTextView.class);
    view = Utils.findRequiredView(source, R.id.activity_book_detail_back, "field 'mBack' and method 'onClick'");
    target.mBack = Utils.castView(view, R.id.activity_book_detail_back, "field 'mBack'", ImageView.class);
    view2131689632 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mRecommendBook = Utils.findRequiredViewAsType(source, R.id.book_cover_detail_recommend, "field 'mRecommendBook'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BookDetailActivity target = this.target;
    // Clearing target first makes a second unbind throw instead of repeating the clearing on
    // already-nulled fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBookCover = null;
    target.mBookTitle = null;
    target.mBookAuthor = null;
    target.mBookDesc = null;
    target.mChapterList = null;
    target.mNewChapter = null;
    target.mBookUpdate = null;
    target.mBookRead = null;
    target.mBookAdded = null;
    target.mBookCoverDesc = null;
    target.mBack = null;
    target.mRecommendBook = null;

    // Removing the listeners drops the anonymous classes that capture target, so the views no
    // longer keep the activity reachable.
    view2131689637.setOnClickListener(null);
    view2131689637 = null;
    view2131689643.setOnClickListener(null);
    view2131689643 = null;
    view2131689644.setOnClickListener(null);
    view2131689644 = null;
    view2131689632.setOnClickListener(null);
    view2131689632 = null;
  }
}
