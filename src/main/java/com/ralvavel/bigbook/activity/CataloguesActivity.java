/*
 * Shows a book's chapter list and opens the reader at the chapter the user taps. initView reads
 * the extras: the book id under "readStatusGid", the current chapter under "sequence", and the
 * Book under a key chosen by "fromCover". It then builds a CatalogueAdapter over the shared
 * mChapterList. initData runs after initView, because MVPBaseActivity.onCreate calls them in that
 * order, and chains two presenter requests: first the source summary for the book id, then the
 * chapter list of the first source returned. The loading dialog shown in the first request's
 * onStart is dismissed by whichever callback ends the chain, and a tap starts ReadingActivity and
 * closes this screen.
 */
package com.ralvavel.bigbook.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.ralvavel.bigbook.R;
import com.ralvavel.bigbook.adapter.CatalogueAdapter;
import com.ralvavel.bigbook.base.MVPBaseActivity;
import com.ralvavel.bigbook.bean.Book;
import com.ralvavel.bigbook.contract.CataloguesActivityContract;
import com.ralvavel.bigbook.net.result.HttpChapterListResult;
import com.ralvavel.bigbook.presenter.CataloguesActivityPresenter;
import com.ralvavel.bigbook.read.bean.ChapterItem;
import com.ralvavel.bigbook.read.bean.LastNewChapter;

import java.util.ArrayList;
import java.util.List;

import unnamed.ChapterListCallback;
import unnamed.LastChapterCallback;
import unnamed.ToastHelper;

/**
 * 目录界面：书籍详情页(“目录”)和阅读页菜单进入，点击章节跳转到阅读页
 */
public class CataloguesActivity extends MVPBaseActivity<CataloguesActivityContract.View, CataloguesActivityPresenter>
        implements CataloguesActivityContract.View {

    private TextView mTitle;
    private RecyclerView mCatalogueRv;

    /**
     * The same list instance is handed to the adapter, so results are copied into it in place;
     * assigning a new list here would leave the adapter showing the old one.
     */
    private List<ChapterItem> mChapterList = new ArrayList<>();
    private CatalogueAdapter mAdapter;

    private Book mBook;
    private String mGid;
    /**
     * Chapter index to highlight and scroll to; it stays -1 when the extra is absent, which
     * matches no row.
     */
    private int mSequence;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_catalogues_layout;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        Bundle bundle = getIntent().getExtras();
        mGid = bundle.getString("readStatusGid");
        mSequence = bundle.getInt("sequence", -1);
        // 从封面(书籍详情)进入时书籍在 Catabook，从阅读页进入时在 cover
        mBook = (Book) bundle.getSerializable(bundle.getBoolean("fromCover", true) ? "Catabook" : "cover");

        mTitle = (TextView) findViewById(R.id.catalogue_title);
        mCatalogueRv = (RecyclerView) findViewById(R.id.catalogue_list);
        if (mBook != null) {
            mTitle.setText(mBook.getTitle());
        }
        // The adapter gets mSequence once here, so the highlighted row is fixed for the life of
        // this screen.
        mAdapter = new CatalogueAdapter(this, mChapterList, mSequence, new CatalogueAdapter.ChapterClickListener() {
            @Override
            public void onChapterClick(int sequence) {
                openReading(sequence);
            }
        });
        mCatalogueRv.setLayoutManager(new LinearLayoutManager(this));
        mCatalogueRv.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));
        mCatalogueRv.setAdapter(mAdapter);
    }

    @Override
    public void initData() {
        // 先按书籍id获取书源概要，再取该书源的章节列表
        mPresenter.getLastNewChapter(mGid, new LastChapterCallback() {
            @Override
            public void onStart() {
                showLoading(CataloguesActivity.this, "加载中。。。。", false, false);
            }

            @Override
            public void onSuccess(List<LastNewChapter> list) {
                // Only the first source in the summary is used, and the loading dialog stays up
                // until mChapterListCallback succeeds or fails.
                mPresenter.getChapterList(list.get(0).get_id(), mChapterListCallback);
            }

            @Override
            public void onError(String message) {
                dismissLoading();
                ToastHelper.show(CataloguesActivity.this, message);
            }
        });
    }

    /**
     * As a field initializer this runs at construction, before onCreate, so it is already set when
     * initData passes it to the presenter.
     */
    private ChapterListCallback mChapterListCallback = new ChapterListCallback() {
        @Override
        public void onStart() {
        }

        @Override
        public void onSuccess(HttpChapterListResult<ChapterItem> result) {
            dismissLoading();
            mChapterList.clear();
            mChapterList.addAll(result.getChapters());
            mAdapter.notifyDataSetChanged();
            // Scrolls only to an index that exists. For example, -1 or 120 with 100 chapters skips
            // the scroll, while 40 brings row 40 into view.
            if (mSequence >= 0 && mSequence < mChapterList.size()) {
                mCatalogueRv.scrollToPosition(mSequence);
            }
        }

        @Override
        public void onError(String message) {
            dismissLoading();
            ToastHelper.show(CataloguesActivity.this, message);
        }
    };

    /**
     * 跳转到阅读页的第 sequence 章
     */
    private void openReading(int sequence) {
        Intent intent = new Intent(this, ReadingActivity.class);
        Bundle bundle = new Bundle();
        bundle.putInt("sequence", sequence);
        // The reader receives the same Book and id under its own keys, "book" and "gid", which
        // differ from the keys this screen read.
        bundle.putSerializable("book", mBook);
        bundle.putString("gid", mGid);
        intent.putExtras(bundle);
        startActivity(intent);
        // Finishing removes this screen from the back stack, so pressing back in the reader does
        // not return to the chapter list.
        finish();
    }
}
