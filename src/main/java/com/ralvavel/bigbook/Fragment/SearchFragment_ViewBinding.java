/*
 * Connects a SearchFragment to the views of one inflated layout and sends clicks on many of those
 * views to the fragment's single onClick(View) method. The constructor looks up each view by id in
 * the given root, casts it to the widget class the fragment field expects and stores it on the
 * fragment. For each clickable view it also installs a debouncing click listener and keeps the
 * view in a private field here. unbind() undoes both halves: it nulls every fragment field the
 * constructor set, removes each stored listener and drops the stored views, and it succeeds only
 * once per instance.
 */
package com.ralvavel.bigbook.Fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralvavel.bigbook.R;

/**
 * Implements butterknife's Unbinder, so the code that creates the binding can release it later
 * through unbind() without knowing which views were bound.
 */
public class SearchFragment_ViewBinding implements Unbinder {
  /**
   * Fragment whose fields the constructor fills; unbind() sets it to null and treats a null value
   * as proof that the bindings were already cleared.
   */
  private SearchFragment target;

  /**
   * Each of the View fields below holds one view that was given a click listener, so unbind() can
   * later detach that listener; views bound only as fragment fields, such as mMaleTitle, have no
   * field here because they carry no listener.
   */
  private View view2131689776;

  private View view2131689777;

  private View view2131689778;

  private View view2131689791;

  private View view2131689792;

  private View view2131689793;

  private View view2131689794;

  private View view2131689836;

  private View view2131689837;

  private View view2131689840;

  private View view2131689843;

  private View view2131689810;

  private View view2131689811;

  private View view2131689814;

  private View view2131689817;

  private View view2131689796;

  private View view2131689797;

  private View view2131689800;

  private View view2131689803;

  private View view2131689823;

  private View view2131689824;

  private View view2131689827;

  private View view2131689830;

  private View view2131689850;

  private View view2131689851;

  private View view2131689854;

  private View view2131689857;

  private View view2131689863;

  private View view2131689864;

  private View view2131689867;

  private View view2131689870;

  /**
   * Marked for the UI thread because it reads the view tree and sets listeners on its views.
   * source is the root to search. Every lookup is required, so a layout that lacks any of these
   * ids makes construction fail with an exception instead of leaving a null field for later code
   * to trip over.
   */
  @UiThread
  public SearchFragment_ViewBinding(final SearchFragment target, View source) {
    // Stored so unbind() can reach the same fragment; the listeners below capture the final
    // parameter directly instead of reading this field.
    this.target = target;

    // Reused scratch variable: each clickable view is fetched into it, optionally cast into a
    // fragment field, then copied into its own field before the next lookup overwrites it.
    View view;
    // findRequiredView throws IllegalStateException if source has no view with this id; the
    // description string only appears in that error message, naming the field and method that
    // needed the view.
    view = Utils.findRequiredView(source, R.id.recommend_search_et, "field 'mSearchEt' and method 'onClick'");
    // castView checks the found view against EditText and throws with the field description if it
    // is some other class, so the fragment field is never assigned a view of the wrong type.
    target.mSearchEt = Utils.castView(view, R.id.recommend_search_et, "field 'mSearchEt'", EditText.class);
    // Kept so unbind() can remove the listener set on the next line from this exact view.
    view2131689776 = view;
    // The debouncing listener ignores a click that arrives while clicks are disabled after an
    // earlier click on any such listener, and re-enables them on the next pass of the main looper;
    // a fast double tap therefore reaches onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Every listener in this constructor forwards to the same target.onClick, passing the
        // clicked view, so onClick must tell the sources apart itself, for example by the view's
        // id.
        target.onClick(v);
      }
    });
    // Same three steps as the search field: required lookup, cast into the fragment field, then a
    // listener. The male and famale rows are both cast to LinearLayout.
    view = Utils.findRequiredView(source, R.id.recommend_male_ll, "field 'mMaleFavorite' and method 'onClick'");
    target.mMaleFavorite = Utils.castView(view, R.id.recommend_male_ll, "field 'mMaleFavorite'", LinearLayout.class);
    view2131689777 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.recommend_famale_ll, "field 'mFamaleFavorite' and method 'onClick'");
    target.mFamaleFavorite = Utils.castView(view, R.id.recommend_famale_ll, "field 'mFamaleFavorite'", LinearLayout.class);
    view2131689778 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // Bound as a field only, with no listener. findRequiredViewAsType does the required lookup and
    // the class check in one call. No View field is kept for it here because unbind() has no
    // listener to remove from it.
    target.mMaleTitle = Utils.findRequiredViewAsType(source, R.id.recommend_male_title, "field 'mMaleTitle'", TextView.class);
    // mMaleLine and mFemaleLine are taken as plain View, so no class check is made for them and
    // any widget type with that id is accepted.
    target.mMaleLine = Utils.findRequiredView(source, R.id.recommend_male_line, "field 'mMaleLine'");
    target.mFemaleTitle = Utils.findRequiredViewAsType(source, R.id.recommend_female_title, "field 'mFemaleTitle'", TextView.class);
    target.mFemaleLine = Utils.findRequiredView(source, R.id.recommend_female_line, "field 'mFemaleLine'");
    // The like header text and like rows 1 to 3 each get both a fragment field and a listener.
    view = Utils.findRequiredView(source, R.id.recommend_like_tv, "field 'mLikeTv' and method 'onClick'");
    target.mLikeTv = Utils.castView(view, R.id.recommend_like_tv, "field 'mLikeTv'", TextView.class);
    view2131689791 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.recommend_like1_ll, "field 'mLike1Ll' and method 'onClick'");
    target.mLike1Ll = Utils.castView(view, R.id.recommend_like1_ll, "field 'mLike1Ll'", LinearLayout.class);
    view2131689792 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.recommend_like2_ll, "field 'mLike2Ll' and method 'onClick'");
    target.mLike2Ll = Utils.castView(view, R.id.recommend_like2_ll, "field 'mLike2Ll'", LinearLayout.class);
    view2131689793 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.recommend_like3_ll, "field 'mLike3Ll' and method 'onClick'");
    target.mLike3Ll = Utils.castView(view, R.id.recommend_like3_ll, "field 'mLike3Ll'", LinearLayout.class);
    view2131689794 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // Row 4 of the like group is bound as a field but receives no listener, unlike rows 1 to 3, so
    // it has no entry in unbind()'s listener clearing.
    target.mLike4Ll = Utils.findRequiredViewAsType(source, R.id.recommend_like4_ll, "field 'mLike4Ll'", LinearLayout.class);
    // Each of the potential, praise, sentiment, seek, retained and done groups has four image and
    // text pairs bound as fields only; clicks for these groups are handled through the separate
    // header and row views wired after this block.
    target.mPotential1Iv = Utils.findRequiredViewAsType(source, R.id.recommend_potential1_iv, "field 'mPotential1Iv'", ImageView.class);
    target.mPotential1Tv = Utils.findRequiredViewAsType(source, R.id.recommend_potential1_tv, "field 'mPotential1Tv'", TextView.class);
    target.mPotential2Iv = Utils.findRequiredViewAsType(source, R.id.recommend_potential2_iv, "field 'mPotential2Iv'", ImageView.class);
    target.mPotential2Tv = Utils.findRequiredViewAsType(source, R.id.recommend_potential2_tv, "field 'mPotential2Tv'", TextView.class);
    target.mPotential3Iv = Utils.findRequiredViewAsType(source, R.id.recommend_potential3_iv, "field 'mPotential3Iv'", ImageView.class);
    target.mPotential3Tv = Utils.findRequiredViewAsType(source, R.id.recommend_potential3_tv, "field 'mPotential3Tv'", TextView.class);
    target.mPotential4Iv = Utils.findRequiredViewAsType(source, R.id.recommend_potential4_iv, "field 'mPotential4Iv'", ImageView.class);
    target.mPotential4Tv = Utils.findRequiredViewAsType(source, R.id.recommend_potential4_tv, "field 'mPotential4Tv'", TextView.class);
    target.mPraise1Iv = Utils.findRequiredViewAsType(source, R.id.recommend_praise1_iv, "field 'mPraise1Iv'", ImageView.class);
    target.mPraise1Tv = Utils.findRequiredViewAsType(source, R.id.recommend_praise1_tv, "field 'mPraise1Tv'", TextView.class);
    target.mPraise2Iv = Utils.findRequiredViewAsType(source, R.id.recommend_praise2_iv, "field 'mPraise2Iv'", ImageView.class);
    target.mPraise2Tv = Utils.findRequiredViewAsType(source, R.id.recommend_praise2_tv, "field 'mPraise2Tv'", TextView.class);
    target.mPraise3Iv = Utils.findRequiredViewAsType(source, R.id.recommend_praise3_iv, "field 'mPraise3Iv'", ImageView.class);
    target.mPraise3Tv = Utils.findRequiredViewAsType(source, R.id.recommend_praise3_tv, "field 'mPraise3Tv'", TextView.class);
    target.mPraise4Iv = Utils.findRequiredViewAsType(source, R.id.recommend_praise4_iv, "field 'mPraise4Iv'", ImageView.class);
    target.mPraise4Tv = Utils.findRequiredViewAsType(source, R.id.recommend_praise4_tv, "field 'mPraise4Tv'", TextView.class);
    target.mSentiment1Iv = Utils.findRequiredViewAsType(source, R.id.recommend_sentiment1_iv, "field 'mSentiment1Iv'", ImageView.class);
    target.mSentiment1Tv = Utils.findRequiredViewAsType(source, R.id.recommend_sentiment1_tv, "field 'mSentiment1Tv'", TextView.class);
    target.mSentiment2Iv = Utils.findRequiredViewAsType(source, R.id.recommend_sentiment2_iv, "field 'mSentiment2Iv'", ImageView.class);
    target.mSentiment2Tv = Utils.findRequiredViewAsType(source, R.id.recommend_sentiment2_tv, "field 'mSentiment2Tv'", TextView.class);
    target.mSentiment3Iv = Utils.findRequiredViewAsType(source, R.id.recommend_sentiment3_iv, "field 'mSentiment3Iv'", ImageView.class);
    target.mSentiment3Tv = Utils.findRequiredViewAsType(source, R.id.recommend_sentiment3_tv, "field 'mSentiment3Tv'", TextView.class);
    // Text is bound before image here, the reverse of the other pairs; each lookup is independent,
    // so the order has no effect on the result.
    target.mSentiment4Tv = Utils.findRequiredViewAsType(source, R.id.recommend_sentiment4_tv, "field 'mSentiment4Tv'", TextView.class);
    target.mSentiment4Iv = Utils.findRequiredViewAsType(source, R.id.recommend_sentiment4_iv, "field 'mSentiment4Iv'", ImageView.class);
    target.mSeek1Iv = Utils.findRequiredViewAsType(source, R.id.recommend_seek1_iv, "field 'mSeek1Iv'", ImageView.class);
    target.mSeek1Tv = Utils.findRequiredViewAsType(source, R.id.recommend_seek1_tv, "field 'mSeek1Tv'", TextView.class);
    target.mSeek2Iv = Utils.findRequiredViewAsType(source, R.id.recommend_seek2_iv, "field 'mSeek2Iv'", ImageView.class);
    target.mSeek2Tv = Utils.findRequiredViewAsType(source, R.id.recommend_seek2_tv, "field 'mSeek2Tv'", TextView.class);
    target.mSeek3Iv = Utils.findRequiredViewAsType(source, R.id.recommend_seek3_iv, "field 'mSeek3Iv'", ImageView.class);
    target.mSeek3Tv = Utils.findRequiredViewAsType(source, R.id.recommend_seek3_tv, "field 'mSeek3Tv'", TextView.class);
    target.mSeek4Iv = Utils.findRequiredViewAsType(source, R.id.recommend_seek4_iv, "field 'mSeek4Iv'", ImageView.class);
    target.mSeek4Tv = Utils.findRequiredViewAsType(source, R.id.recommend_seek4_tv, "field 'mSeek4Tv'", TextView.class);
    target.mRetained1Iv = Utils.findRequiredViewAsType(source, R.id.recommend_retained1_iv, "field 'mRetained1Iv'", ImageView.class);
    target.mRetained1Tv = Utils.findRequiredViewAsType(source, R.id.recommend_retained1_tv, "field 'mRetained1Tv'", TextView.class);
    target.mRetained2Iv = Utils.findRequiredViewAsType(source, R.id.recommend_retained2_iv, "field 'mRetained2Iv'", ImageView.class);
    target.mRetained2Tv = Utils.findRequiredViewAsType(source, R.id.recommend_retained2_tv, "field 'mRetained2Tv'", TextView.class);
    target.mRetained3Iv = Utils.findRequiredViewAsType(source, R.id.recommend_retained3_iv, "field 'mRetained3Iv'", ImageView.class);
    target.mRetained3Tv = Utils.findRequiredViewAsType(source, R.id.recommend_retained3_tv, "field 'mRetained3Tv'", TextView.class);
    target.mRetained4Iv = Utils.findRequiredViewAsType(source, R.id.recommend_retained4_iv, "field 'mRetained4Iv'", ImageView.class);
    target.mRetained4Tv = Utils.findRequiredViewAsType(source, R.id.recommend_retained4_tv, "field 'mRetained4Tv'", TextView.class);
    target.mDone1Iv = Utils.findRequiredViewAsType(source, R.id.recommend_done1_iv, "field 'mDone1Iv'", ImageView.class);
    target.mDone1Tv = Utils.findRequiredViewAsType(source, R.id.recommend_done1_tv, "field 'mDone1Tv'", TextView.class);
    target.mDone2Iv = Utils.findRequiredViewAsType(source, R.id.recommend_done2_iv, "field 'mDone2Iv'", ImageView.class);
    target.mDone2Tv = Utils.findRequiredViewAsType(source, R.id.recommend_done2_tv, "field 'mDone2Tv'", TextView.class);
    target.mDone3Iv = Utils.findRequiredViewAsType(source, R.id.recommend_done3_iv, "field 'mDone3Iv'", ImageView.class);
    target.mDone3Tv = Utils.findRequiredViewAsType(source, R.id.recommend_done3_tv, "field 'mDone3Tv'", TextView.class);
    target.mDone4Iv = Utils.findRequiredViewAsType(source, R.id.recommend_done4_iv, "field 'mDone4Iv'", ImageView.class);
    target.mDone4Tv = Utils.findRequiredViewAsType(source, R.id.recommend_done4_tv, "field 'mDone4Tv'", TextView.class);
    // From here on, views are bound for clicks only, with no fragment field: the header text of
    // each group plus its rows 1 to 3. Row 4 of every group gets no listener.
    view = Utils.findRequiredView(source, R.id.recommend_potential_tv, "method 'onClick'");
    view2131689836 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // This potential row is found only to attach the listener; nothing on the fragment refers to
    // it afterwards, and only the field in this binding keeps it.
    view = Utils.findRequiredView(source, R.id.recommend_potential1_ll, "method 'onClick'");
    view2131689837 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.recommend_potential2_ll, "method 'onClick'");
    view2131689840 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.recommend_potential3_ll, "method 'onClick'");
    view2131689843 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // Praise group: header text and rows 1 to 3, wired in the same pattern as the potential group
    // above.
    view = Utils.findRequiredView(source, R.id.recommend_praise_tv, "method 'onClick'");
    view2131689810 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.recommend_praise1_ll, "method 'onClick'");
    view2131689811 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.recommend_praise2_ll, "method 'onClick'");
    view2131689814 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.recommend_praise3_ll, "method 'onClick'");
    view2131689817 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // Sentiment group: header text and rows 1 to 3, each forwarding to the shared onClick.
    view = Utils.findRequiredView(source, R.id.recommend_sentiment_tv, "method 'onClick'");
    view2131689796 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.recommend_sentiment1_ll, "method 'onClick'");
    view2131689797 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.recommend_sentiment2_ll, "method 'onClick'");
    view2131689800 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.recommend_sentiment3_ll, "method 'onClick'");
    view2131689803 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // Seek group: header text and rows 1 to 3, same pattern.
    view = Utils.findRequiredView(source, R.id.recommend_seek_tv, "method 'onClick'");
    view2131689823 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.recommend_seek1_ll, "method 'onClick'");
    view2131689824 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.recommend_seek2_ll, "method 'onClick'");
    view2131689827 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.recommend_seek3_ll, "method 'onClick'");
    view2131689830 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // Retained group: header text and rows 1 to 3, same pattern.
    view = Utils.findRequiredView(source, R.id.recommend_retained_tv, "method 'onClick'");
    view2131689850 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.recommend_retained1_ll, "method 'onClick'");
    view2131689851 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.recommend_retained2_ll, "method 'onClick'");
    view2131689854 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.recommend_retained3_ll, "method 'onClick'");
    view2131689857 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // Done group: header text and rows 1 to 3; together with the groups above, this makes 31 views
    // that receive listeners and are later cleared in unbind().
    view = Utils.findRequiredView(source, R.id.recommend_done_tv, "method 'onClick'");
    view2131689863 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.recommend_done1_ll, "method 'onClick'");
    view2131689864 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.recommend_done2_ll, "method 'onClick'");
    view2131689867 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.recommend_done3_ll, "method 'onClick'");
    view2131689870 = view;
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
    // Copied into a local first so the field can be nulled at once while the fragment's fields
    // stay reachable through the local.
    SearchFragment target = this.target;
    // A second call fails here, so unbind() is not idempotent and callers must invoke it exactly
    // once per binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before any other step, so even if a later step throws, a later call reports the
    // bindings as already cleared rather than repeating the work.
    this.target = null;

    // Nulling these drops the fragment's references to the layout's views, so the fragment no
    // longer keeps them reachable; code that reads any of these fields after unbind() gets null.
    target.mSearchEt = null;
    target.mMaleFavorite = null;
    target.mFamaleFavorite = null;
    target.mMaleTitle = null;
    target.mMaleLine = null;
    target.mFemaleTitle = null;
    target.mFemaleLine = null;
    target.mLikeTv = null;
    target.mLike1Ll = null;
    target.mLike2Ll = null;
    target.mLike3Ll = null;
    target.mLike4Ll = null;
    target.mPotential1Iv = null;
    target.mPotential1Tv = null;
    target.mPotential2Iv = null;
    target.mPotential2Tv = null;
    target.mPotential3Iv = null;
    target.mPotential3Tv = null;
    target.mPotential4Iv = null;
    target.mPotential4Tv = null;
    target.mPraise1Iv = null;
    target.mPraise1Tv = null;
    target.mPraise2Iv = null;
    target.mPraise2Tv = null;
    target.mPraise3Iv = null;
    target.mPraise3Tv = null;
    target.mPraise4Iv = null;
    target.mPraise4Tv = null;
    target.mSentiment1Iv = null;
    target.mSentiment1Tv = null;
    target.mSentiment2Iv = null;
    target.mSentiment2Tv = null;
    target.mSentiment3Iv = null;
    target.mSentiment3Tv = null;
    target.mSentiment4Tv = null;
    target.mSentiment4Iv = null;
    target.mSeek1Iv = null;
    target.mSeek1Tv = null;
    target.mSeek2Iv = null;
    target.mSeek2Tv = null;
    target.mSeek3Iv = null;
    target.mSeek3Tv = null;
    target.mSeek4Iv = null;
    target.mSeek4Tv = null;
    target.mRetained1Iv = null;
    target.mRetained1Tv = null;
    target.mRetained2Iv = null;
    target.mRetained2Tv = null;
    target.mRetained3Iv = null;
    target.mRetained3Tv = null;
    target.mRetained4Iv = null;
    target.mRetained4Tv = null;
    target.mDone1Iv = null;
    target.mDone1Tv = null;
    target.mDone2Iv = null;
    target.mDone2Tv = null;
    target.mDone3Iv = null;
    target.mDone3Tv = null;
    target.mDone4Iv = null;
    target.mDone4Tv = null;

    // Each anonymous listener holds the target fragment, so a view still carrying it would keep
    // the fragment reachable; removing the listener breaks that link and also stops clicks from
    // reaching onClick after unbinding.
    view2131689776.setOnClickListener(null);
    // Dropping the stored view means this binding itself no longer refers to the view tree.
    view2131689776 = null;
    view2131689777.setOnClickListener(null);
    view2131689777 = null;
    view2131689778.setOnClickListener(null);
    view2131689778 = null;
    view2131689791.setOnClickListener(null);
    view2131689791 = null;
    view2131689792.setOnClickListener(null);
    view2131689792 = null;
    view2131689793.setOnClickListener(null);
    view2131689793 = null;
    view2131689794.setOnClickListener(null);
    view2131689794 = null;
    view2131689836.setOnClickListener(null);
    view2131689836 = null;
    view2131689837.setOnClickListener(null);
    view2131689837 = null;
    view2131689840.setOnClickListener(null);
    view2131689840 = null;
    view2131689843.setOnClickListener(null);
    view2131689843 = null;
    view2131689810.setOnClickListener(null);
    view2131689810 = null;
    view2131689811.setOnClickListener(null);
    view2131689811 = null;
    view2131689814.setOnClickListener(null);
    view2131689814 = null;
    view2131689817.setOnClickListener(null);
    view2131689817 = null;
    view2131689796.setOnClickListener(null);
    view2131689796 = null;
    view2131689797.setOnClickListener(null);
    view2131689797 = null;
    view2131689800.setOnClickListener(null);
    view2131689800 = null;
    view2131689803.setOnClickListener(null);
    view2131689803 = null;
    view2131689823.setOnClickListener(null);
    view2131689823 = null;
    view2131689824.setOnClickListener(null);
    view2131689824 = null;
    view2131689827.setOnClickListener(null);
    view2131689827 = null;
    view2131689830.setOnClickListener(null);
    view2131689830 = null;
    view2131689850.setOnClickListener(null);
    view2131689850 = null;
    view2131689851.setOnClickListener(null);
    view2131689851 = null;
    view2131689854.setOnClickListener(null);
    view2131689854 = null;
    view2131689857.setOnClickListener(null);
    view2131689857 = null;
    view2131689863.setOnClickListener(null);
    view2131689863 = null;
    view2131689864.setOnClickListener(null);
    view2131689864 = null;
    view2131689867.setOnClickListener(null);
    view2131689867 = null;
    // The last stored view; after the next line the binding holds no views, and its target was
    // already nulled at the start.
    view2131689870.setOnClickListener(null);
    view2131689870 = null;
  }
}
