/*
 * Connects the views in a RecommendBookFragment's layout to the fragment's fields, and sends
 * clicks on four of those views to the fragment's onClick. The constructor looks up each view by
 * id inside the source view and casts it to the field's type where one is needed. It also keeps
 * the four clickable views in its own fields so that unbind can detach their listeners later.
 * unbind clears every field and listener it set, and it works only once.
 */
package com.ralvavel.bigbook.Fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.ralvavel.bigbook.R;

public class RecommendBookFragment_ViewBinding implements Unbinder {
  /**
   * This field is set to null by unbind and then serves as the marker that the bindings are
   * already cleared.
   */
  private RecommendBookFragment target;

  /**
   * This view and the next three clickable views are held only so that unbind can remove their
   * click listeners.
   */
  private View searchEtClickView;

  private View maleFavoriteClickView;

  private View famaleFavoriteClickView;

  private View refreshClickView;

  @UiThread
  public RecommendBookFragment_ViewBinding(final RecommendBookFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails with an error that names the field and method in the description
    // string if the layout has no view with this id.
    view = Utils.findRequiredView(source, R.id.recommend_search_et, "field 'mSearchEt' and method 'onClick'");
    target.mSearchEt = Utils.castView(view, R.id.recommend_search_et, "field 'mSearchEt'", EditText.class);
    searchEtClickView = view;
    // The debouncing listener drops quick repeated clicks, so onClick does not run twice for one
    // tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // All four listeners call the same onClick, so it has to tell the views apart by the id of
        // the clicked view.
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.recommend_male_ll, "field 'mMaleFavorite' and method 'onClick'");
    target.mMaleFavorite = Utils.castView(view, R.id.recommend_male_ll, "field 'mMaleFavorite'", LinearLayout.class);
    maleFavoriteClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.recommend_famale_ll, "field 'mFamaleFavorite' and method 'onClick'");
    target.mFamaleFavorite = Utils.castView(view, R.id.recommend_famale_ll, "field 'mFamaleFavorite'", LinearLayout.class);
    famaleFavoriteClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mMaleTitle = Utils.findRequiredViewAsType(source, R.id.recommend_male_title, "field 'mMaleTitle'", TextView.class);
    // The two line views are stored as a plain View with no cast, so any kind of view with this id
    // is accepted.
    target.mMaleLine = Utils.findRequiredView(source, R.id.recommend_male_line, "field 'mMaleLine'");
    target.mFemaleTitle = Utils.findRequiredViewAsType(source, R.id.recommend_female_title, "field 'mFemaleTitle'", TextView.class);
    target.mFemaleLine = Utils.findRequiredView(source, R.id.recommend_female_line, "field 'mFemaleLine'");
    target.mRVBook = Utils.findRequiredViewAsType(source, R.id.recommend_book_recycleview, "field 'mRVBook'", XRecyclerView.class);
    target.frameLayout = Utils.findRequiredViewAsType(source, R.id.recommend_frameLayout, "field 'frameLayout'", FrameLayout.class);
    target.mLoadSuccess = Utils.findRequiredViewAsType(source, R.id.recommend_success, "field 'mLoadSuccess'", LinearLayout.class);
    target.mErrorIv = Utils.findRequiredViewAsType(source, R.id.recommend_error_iv, "field 'mErrorIv'", ImageView.class);
    target.mErrorMessage = Utils.findRequiredViewAsType(source, R.id.recommend_error_tv, "field 'mErrorMessage'", TextView.class);
    view = Utils.findRequiredView(source, R.id.recommend_refresh, "field 'mRefresh' and method 'onClick'");
    target.mRefresh = Utils.castView(view, R.id.recommend_refresh, "field 'mRefresh'", TextView.class);
    refreshClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    RecommendBookFragment target = this.target;
    // A second call to unbind ends here with an exception rather than running into null views
    // below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSearchEt = null;
    target.mMaleFavorite = null;
    target.mFamaleFavorite = null;
    target.mMaleTitle = null;
    target.mMaleLine = null;
    target.mFemaleTitle = null;
    target.mFemaleLine = null;
    target.mRVBook = null;
    target.frameLayout = null;
    target.mLoadSuccess = null;
    target.mErrorIv = null;
    target.mErrorMessage = null;
    target.mRefresh = null;

    // Removing each listener drops the anonymous class's captured reference to the fragment, so
    // the views no longer hold onto it after unbinding.
    searchEtClickView.setOnClickListener(null);
    searchEtClickView = null;
    maleFavoriteClickView.setOnClickListener(null);
    maleFavoriteClickView = null;
    famaleFavoriteClickView.setOnClickListener(null);
    famaleFavoriteClickView = null;
    refreshClickView.setOnClickListener(null);
    refreshClickView = null;
  }
}
