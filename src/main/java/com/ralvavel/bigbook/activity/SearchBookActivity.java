/*
 * Runs the search screen. On open, initData asks the presenter for the male hot ranking, which is
 * shown in the recommendation list below the search field. Once the field has been tapped, a text
 * watcher sends each trimmed input to the presenter for keyword suggestions. The suggestions
 * appear in an overlay frame that is hidden whenever the input is empty or the lookup fails.
 * Pressing the keyboard's search action opens the result screen with the typed keyword, and the
 * cancel text closes the screen.
 */
package com.ralvavel.bigbook.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ralvavel.bigbook.R;
import com.ralvavel.bigbook.adapter.SearchKeyWordAdapter;
import com.ralvavel.bigbook.adapter.SearchRecommendAdapter;
import com.ralvavel.bigbook.adapter.SearchRecommendListAdapter;
import com.ralvavel.bigbook.base.MVPBaseActivity;
import com.ralvavel.bigbook.bean.KeyWordBean;
import com.ralvavel.bigbook.bean.RankBookBean;
import com.ralvavel.bigbook.contract.SearchBookActivityContract;
import com.ralvavel.bigbook.presenter.SearchBookActivityPresenter;

import java.util.ArrayList;
import java.util.List;

import unnamed.KeyboardUtil;

/**
 * ClassName: SearchBookActivity<br/>
 * Description: 搜索书籍<br/>
 *
 */

public class SearchBookActivity extends MVPBaseActivity<SearchBookActivityContract.View, SearchBookActivityPresenter>
    implements SearchBookActivityContract.View {

    public static final String TAG = "SearchBookActivity";

    @BindView(R.id.search_book_et)
    public EditText mSearchEt;
    @BindView(R.id.search_book_cancle_tv)
    public TextView mCancleTv;
    @BindView(R.id.search_book_rv)
    public RecyclerView mSearchRv;
    @BindView(R.id.search_book_key_fl)
    public FrameLayout mKeyWordFl;
    @BindView(R.id.search_book_key_list)
    public RecyclerView mKeyWordList;

    private SearchRecommendAdapter mAdapter;
    /**
     * Holds the ranking books and is passed to both recommendation adapters. getMaleHotRankSuccess
     * refills this same object in place.
     */
    private List<RankBookBean> mListData = new ArrayList<>();

    private SearchRecommendListAdapter mRecommendAdapter;

    /**
     * Suggestions shown in the overlay, rebuilt in full on every successful lookup.
     */
    private List<KeyWordBean> mKeyWordListData = new ArrayList<>();
    private SearchKeyWordAdapter mKeyWordAdapter;

    public static void newInstance(Context context) {
        context.startActivity(new Intent(context, SearchBookActivity.class));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_search_book_layout;
    }

    @Override
    protected void initEvents() {
        mSearchEt.setOnEditorActionListener(new TextView.OnEditorActionListener() {

            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {

                boolean isActionDone = false;

                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    String keyWord = mSearchEt.getText().toString().trim();
                    if (!TextUtils.isEmpty(keyWord)) {
                        SearchResultActivity.newInstance(SearchBookActivity.this, keyWord);
                    }
                    /****隐藏软键盘****/
                    KeyboardUtil.hideKeyboard(SearchBookActivity.this);
                    isActionDone = true;
                }
                return isActionDone;
            }

        });
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        mAdapter = new SearchRecommendAdapter(this, mListData);
        mRecommendAdapter = new SearchRecommendListAdapter(this, mListData);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        mSearchRv.setLayoutManager(layoutManager);
        mSearchRv.setItemAnimator(new DefaultItemAnimator());
        DividerItemDecoration itemDecoration = new DividerItemDecoration(this, DividerItemDecoration.VERTICAL);
        itemDecoration.setDrawable(new ColorDrawable(Color.TRANSPARENT));
        mSearchRv.addItemDecoration(itemDecoration);
        mSearchRv.setHasFixedSize(true);
        mSearchRv.setNestedScrollingEnabled(true);
        mSearchRv.setAdapter(mRecommendAdapter);

        mKeyWordAdapter = new SearchKeyWordAdapter(this, mKeyWordListData);
        LinearLayoutManager layoutManager2 = new LinearLayoutManager(this);
        mKeyWordList.setLayoutManager(layoutManager2);
        mKeyWordList.setItemAnimator(new DefaultItemAnimator());
        DividerItemDecoration itemDecoration2 = new DividerItemDecoration(this, DividerItemDecoration.VERTICAL);
        itemDecoration2.setDrawable(new ColorDrawable(Color.TRANSPARENT));
        mKeyWordList.addItemDecoration(itemDecoration2);
        mKeyWordList.setHasFixedSize(true);
        mKeyWordList.setNestedScrollingEnabled(true);
        mKeyWordList.setAdapter(mKeyWordAdapter);
    }

    @Override
    public void initData() {

        mPresenter.getMaleHotRank();
    }

    @OnClick({R.id.search_book_et, R.id.search_book_cancle_tv})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.search_book_et:
                // Suggestion lookups begin only after this tap attaches the watcher to the field.
                mSearchEt.setCursorVisible(true);
                mSearchEt.addTextChangedListener(mTextWatcher);
                break;
            case R.id.search_book_cancle_tv:
                finish();
                break;
            default:
        }
    }

    private TextWatcher mTextWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

            // For the input "ab " the trimmed keyword "ab" is sent for suggestions. Deleting
            // everything instead makes both checks hide the overlay.
            String keyWord = mSearchEt.getText().toString().trim();
            if (!TextUtils.isEmpty(s)) {
                /****联想查询****/
                mPresenter.getKeyWordLink(keyWord);
            } else {
                mKeyWordFl.setVisibility(View.INVISIBLE);
            }

            if (TextUtils.isEmpty(keyWord)) {
                //隐藏联想的帧布局
                mKeyWordFl.setVisibility(View.INVISIBLE);
            }



        }
        @Override
        public void afterTextChanged(Editable s) {

            // Repeats the empty check after the edit is applied, so the overlay ends up hidden
            // whenever the field is left blank.
            if (TextUtils.isEmpty(mSearchEt.getText().toString().trim())) {
                //隐藏联想的帧布局
                mKeyWordFl.setVisibility(View.INVISIBLE);
            }
        }
    };

    @Override
    public void getMaleHotRankSuccess(List<RankBookBean> rankBookList) {

        // The old items are cleared first, so each success replaces the list rather than adding to
        // it. Lists of any length, shorter than three or not, are added in full. A null result
        // keeps the previous items, but the refresh below still runs.
        if (rankBookList != null && mListData !=null) {
            mListData.clear();
            if(rankBookList.size() <3){
                mListData.addAll(rankBookList);
            }
            else{
                mListData.addAll(rankBookList);
            }
        }
        mRecommendAdapter.notifyDataSetChanged();
    }

    @Override
    public void getMaleHotRankFail(String msg) {
        
    }

    @Override
    public void getKeywordSuccess(List<KeyWordBean> keyWordBeanList) {

        // The overlay is shown as soon as an answer arrives. Entries that are null or have a null
        // id are dropped: of three results where one has no id, two are shown.
        mKeyWordFl.setVisibility(View.VISIBLE);
        if (keyWordBeanList != null && mKeyWordListData !=null) {
            mKeyWordListData.clear();
            for (KeyWordBean bookBean : keyWordBeanList) {
                if(bookBean != null && bookBean.getId() != null){
                    mKeyWordListData.add(bookBean);
                }
            }
            mKeyWordAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void getKeywordFail(String msg) {
        // A failed lookup hides the overlay and leaves the last suggestions in the list until the
        // next success replaces them.
        mKeyWordFl.setVisibility(View.INVISIBLE);
    }

}
