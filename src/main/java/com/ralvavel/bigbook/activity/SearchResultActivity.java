/*
 * Shows book search results for a keyword passed in the launching Intent and lets the user refine
 * it. initView reads the keyword and sets up two lists, and initData asks the presenter for
 * results. The presenter answers through the success and fail callbacks, which copy data into the
 * lists the adapters hold. Once the search box has been tapped, typing asks the presenter for
 * suggested keywords, shown in a panel. The panel is hidden whenever the box is empty, results
 * arrive or suggestions fail, and the keyboard's search action runs a new search.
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
import com.ralvavel.bigbook.adapter.SearchBookListAdapter;
import com.ralvavel.bigbook.adapter.SearchKeyWordAdapter;
import com.ralvavel.bigbook.base.MVPBaseActivity;
import com.ralvavel.bigbook.bean.KeyWordBean;
import com.ralvavel.bigbook.bean.SearchBookBean;
import com.ralvavel.bigbook.contract.SearchResultActivityContract;
import com.ralvavel.bigbook.presenter.SearchResultActivityPresenter;

import java.util.ArrayList;
import java.util.List;

import unnamed.AppLogger;
import unnamed.KeyboardUtil;

public class SearchResultActivity extends MVPBaseActivity<SearchResultActivityContract.View, SearchResultActivityPresenter> implements SearchResultActivityContract.View{
    public static final String TAG = "SearchResultActivity";
    private SearchBookListAdapter mAdapter;
    private SearchKeyWordAdapter mKeyWordAdapter;
    /**
     * The adapters keep these same list objects, so updates must clear and refill them in place
     * rather than replace them.
     */
    private List<SearchBookBean> mListData = new ArrayList<>();
    private List<KeyWordBean> mKeyWordListData = new ArrayList<>();
    /**
     * Current search term: it starts as the Intent extra and is replaced by each non-empty term
     * submitted from the keyboard.
     */
    private String mKeyWord;
    @BindView(R.id.search_book_result_rv)
    public RecyclerView mBookListRv;//书籍
    @BindView(R.id.search_book_key_fl)
    public FrameLayout mKeyWordFl;//联想关键字
    @BindView(R.id.search_book_key_list)
    public RecyclerView mKeyWordList;//联想关键字
    @BindView(R.id.search_book_result_et)
    public EditText mSearchEt;
    @BindView(R.id.search_book_result_cancle_tv)
    public TextView mCancleTv;

    /**
     * Starts the screen with the keyword under the KeyWord extra, the same key initView reads
     * back.
     */
    public static void newInstance(Context context, String keyword) {
        Intent intent = new Intent(context, SearchResultActivity.class);
        intent.putExtra("KeyWord", keyword);
        context.startActivity(intent);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // This is null if the extra is absent, and initData then logs instead of searching.
        mKeyWord = getIntent().getStringExtra("KeyWord");
        mSearchEt.setText(mKeyWord);
        mAdapter = new SearchBookListAdapter(this, mListData);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        mBookListRv.setLayoutManager(layoutManager);
        mBookListRv.setItemAnimator(new DefaultItemAnimator());
        DividerItemDecoration itemDecoration = new DividerItemDecoration(this, DividerItemDecoration.VERTICAL);
        mBookListRv.addItemDecoration(itemDecoration);
        mBookListRv.setNestedScrollingEnabled(true);
        mBookListRv.setHasFixedSize(true);
        mBookListRv.setAdapter(mAdapter);
        mKeyWordAdapter = new SearchKeyWordAdapter(this, mKeyWordListData);
        LinearLayoutManager keyWordLayoutManager = new LinearLayoutManager(this);
        mKeyWordList.setLayoutManager(keyWordLayoutManager);
        mKeyWordList.setItemAnimator(new DefaultItemAnimator());
        DividerItemDecoration keyWordItemDecoration = new DividerItemDecoration(this, DividerItemDecoration.VERTICAL);
        // Suggestion rows get a transparent divider, so no line is drawn between them.
        keyWordItemDecoration.setDrawable(new ColorDrawable(Color.TRANSPARENT));
        mKeyWordList.addItemDecoration(keyWordItemDecoration);
        mKeyWordList.setHasFixedSize(true);
        mKeyWordList.setNestedScrollingEnabled(true);
        mKeyWordList.setAdapter(mKeyWordAdapter);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_search_result_layout;
    }

    @Override
    public void initData() {
        // Searches only when a keyword arrived, so an empty or missing extra leaves the result
        // list empty.
        if (!TextUtils.isEmpty(mKeyWord))
            mPresenter.getSearchResultList(mKeyWord);
        else
            AppLogger.debug("数据传递错误");
    }

    @Override
    protected void initEvents() {
        mSearchEt.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
                boolean flag = false;
                // Other editor actions return false so the default handling still applies. The
                // search action is consumed even when the trimmed text is empty, in which case it
                // only hides the keyboard.
                if(actionId == EditorInfo.IME_ACTION_SEARCH){
                    String key = mSearchEt.getText().toString().trim();
                    if (!TextUtils.isEmpty(key)){
                        mKeyWord = key;
                        mPresenter.getSearchResultList(mKeyWord);
                    }
                    KeyboardUtil.hideKeyboard(SearchResultActivity.this);
                    flag = true;
                }
                return flag;
            }
        });
    }

    @OnClick({R.id.search_book_result_et, R.id.search_book_result_cancle_tv})
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.search_book_result_et://输入框
                mSearchEt.setCursorVisible(true);
                // Removing before adding keeps a single watcher attached however many times the
                // box is tapped. The watcher is attached only after the first tap.
                mSearchEt.removeTextChangedListener(mTextWatcher);
                mSearchEt.addTextChangedListener(mTextWatcher);
                break;
            case R.id.search_book_result_cancle_tv:
                finish();
                break;
        }
    }

    private TextWatcher mTextWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

        @Override
        public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            // The two checks differ: charSequence is the raw text and key the trimmed one. Text of
            // only spaces therefore still calls the presenter with an empty key, and the second
            // check then hides the panel.
            String key = mSearchEt.getText().toString().trim();
            if (!TextUtils.isEmpty(charSequence)){
                //获取联想关键字
                mPresenter.getKeyWordLink(key);
            }
            else {
                mKeyWordFl.setVisibility(View.GONE);
            }
            if (TextUtils.isEmpty(key)){
                mKeyWordFl.setVisibility(View.GONE);
            }
        }

        @Override
        public void afterTextChanged(Editable s) {
            // Hides the panel again after any edit that leaves only whitespace.
            if (TextUtils.isEmpty(mSearchEt.getText().toString().trim()))
                mKeyWordFl.setVisibility(View.GONE);
        }
    };

    @Override
    public void getSearchResultSuccess(List<SearchBookBean> data) {
        if (data != null){
            // Results replace the previous list entirely, while a null data list leaves the list
            // and the panel unchanged.
            if (mListData != null){
                mListData.clear();
                mListData.addAll(data);
            }
            mAdapter.notifyDataSetChanged();
            // A fresh result list closes any open suggestion panel.
            if (mKeyWordFl.getVisibility() == View.VISIBLE)
                mKeyWordFl.setVisibility(View.GONE);
        }
    }

    @Override
    public void getSearchResultFail(String msg) {

    }

    @Override
    public void getKeywordSuccess(List<KeyWordBean> data) {
        // The panel is shown before filtering, so it stays visible even when no entry passes the
        // filter or data is null.
        mKeyWordFl.setVisibility(View.VISIBLE);
        if (data != null && mKeyWordListData != null) {
            mKeyWordListData.clear();
            for (KeyWordBean bean : data){
                // Only entries tagged bookname are kept, so of entries tagged bookname, other and
                // bookname, only the first and third appear.
                if ("bookname".equals(bean.getTag()))
                {
                    mKeyWordListData.add(bean);
                }
            }
            mKeyWordAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void getKeywordFail(String msg) {
        mKeyWordFl.setVisibility(View.GONE);
    }
}
