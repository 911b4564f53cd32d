/*
 * Shows one book's details, fetched by the presenter for the id carried in the launching intent,
 * plus a grid of up to nine recommended books. initView reads the id, sets up the recommendation
 * grid and registers with EventBus. initData then asks the presenter for the detail and the
 * recommendations, and the contract callbacks fill the views. getBookDetailSuccess builds mBook,
 * the local copy that the chapter-list, reading and add-to-shelf clicks all read, so those clicks
 * pass little or nothing until the detail has arrived. Adding to the shelf posts a
 * BookRefreshEvent, which onRefresh uses in every registered instance, this one included, to mark
 * the button as already shelved.
 */
package com.ralvavel.bigbook.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ralvavel.bigbook.R;
import com.ralvavel.bigbook.adapter.BookDetailRecommendAdapter;
import com.ralvavel.bigbook.base.MVPBaseActivity;
import com.ralvavel.bigbook.bean.Book;
import com.ralvavel.bigbook.bean.RankBookBean;
import com.ralvavel.bigbook.common.BaseBookApplication;
import com.ralvavel.bigbook.contract.BookDetailActivityContract;
import com.ralvavel.bigbook.presenter.BookDetailActivityPresenter;
import com.ralvavel.bigbook.view.ExpandableTextView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import unnamed.AppLogger;
import unnamed.BookRefreshEvent;
import unnamed.BookshelfManager;
import unnamed.DateUtils;
import unnamed.ImageLoader;
import unnamed.ToastHelper;

/**
 * 书籍详情Activity
 */

public class BookDetailActivity extends MVPBaseActivity<BookDetailActivityContract.View, BookDetailActivityPresenter>
        implements BookDetailActivityContract.View {

    private static final String TAG = "BookDetailActivity";

    @BindView(R.id.book_detail_cover)
    public ImageView mBookCover;

    @BindView(R.id.book_detail_title)
    public TextView mBookTitle;

    @BindView(R.id.book_detail_author)
    public TextView mBookAuthor;

    @BindView(R.id.expandable_text)
    public TextView mBookDesc;

    @BindView(R.id.book_detail_chapter_list)
    public TextView mChapterList;

    @BindView(R.id.book_detail_new_chapter)
    public TextView mNewChapter;

    @BindView(R.id.book_detail_update)
    public TextView mBookUpdate;

    @BindView(R.id.book_detail_reading)
    public TextView mBookRead;

    @BindView(R.id.book_add_bookshelf)
    public TextView mBookAdded;

    @BindView(R.id.book_cover_description)
    public ExpandableTextView mBookCoverDesc;

    @BindView(R.id.activity_book_detail_back)
    public ImageView mBack;

    @BindView(R.id.book_cover_detail_recommend)
    public RecyclerView mRecommendBook;

    /**
     * Read from the "bookDetailId" extra; when it is null or empty, initData sends neither
     * request.
     */
    private String mBookId;

    private BookDetailRecommendAdapter mRecommendAdapter;

    /**
     * Backing list handed to mRecommendAdapter; it is cleared and refilled in place so the adapter
     * keeps seeing the same reference.
     */
    private ArrayList<RankBookBean> mBookList = new ArrayList<>();

    /**
     * Stays null until the first detail success, which is why every click branch checks it before
     * use.
     */
    private Book mBook;

    /**
     * Starts a detail page for bookId under the extra key that initView reads.
     * FLAG_ACTIVITY_NEW_TASK is needed because the recommendation click passes the application
     * context, and Android refuses to start an activity from a non-activity context without it.
     */
    public static void newInstance(Context context, String bookId) {
        Intent intent = new Intent(context, BookDetailActivity.class);
        intent.putExtra("bookDetailId", bookId);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        mBookId = getIntent().getStringExtra("bookDetailId");
        mRecommendAdapter = new BookDetailRecommendAdapter(mBookList, this);
        // Three columns, so the nine-item cap in getRecommendBookSuccess fills at most three rows.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 3);
        mRecommendBook.setLayoutManager(gridLayoutManager);
        mRecommendBook.setItemAnimator(new DefaultItemAnimator());
        mRecommendBook.setHasFixedSize(true);
        mRecommendBook.setNestedScrollingEnabled(false);
        mRecommendBook.setAdapter(mRecommendAdapter);
        // Registered here and released in onDestroy; onRefresh only receives events while
        // registration lasts.
        EventBus.getDefault().register(this);
    }

    @Override
    public void initData() {
        // Needs initView to have set mBookId first. The loading dialog shown here is closed only
        // by the two detail callbacks, not by the recommendation ones.
        if (!TextUtils.isEmpty(mBookId)) {
            showLoading(this, "加载中。。。。", false, false);
            mPresenter.getBookDetailInfo(mBookId);
            mPresenter.getRecommendBookList(mBookId);
        }

        // Tapping a recommendation stacks another detail page for that book on top of this one
        // instead of reloading this page.
        mRecommendAdapter.setmListener(new BookDetailRecommendAdapter.onItemClickListener() {
            @Override
            public void onItemClick(RankBookBean book) {
                newInstance(BaseBookApplication.appContext, book.get_id());
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_book_detail_layout;
    }

    @OnClick({R.id.activity_book_detail_back, R.id.book_detail_chapter_list, R.id.book_detail_reading, R.id.book_add_bookshelf})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.activity_book_detail_back:
                finish();
                break;

            case R.id.book_detail_chapter_list:
                Intent intent = new Intent(this, CataloguesActivity.class);
                Bundle bundle = new Bundle();
                if (mBook != null) {
                    bundle.putString("readStatusGid", mBook.get_id());
                }
                // No book, or a sequence of -2, is sent as -1; the reading branch below applies
                // the same rule.
                if (mBook != null && mBook.getSequence() != -2) {
                    bundle.putInt("sequence", mBook.getSequence());
                } else {
                    bundle.putInt("sequence", -1);
                }

                // Before the detail loads, the catalogue gets no book and no id, only the sequence
                // of -1.
                if (mBook != null) {
                    bundle.putSerializable("Catabook", mBook);
                }
                intent.putExtras(bundle);
                startActivityForResult(intent, 1);
                break;

            case R.id.book_detail_reading:
                Intent readingIntent = new Intent(this, ReadingActivity.class);
                Bundle readingBundle = new Bundle();
                if (mBook != null && mBook.getSequence() != -2) {
                    readingBundle.putInt("sequence", mBook.getSequence());
                } else {
                    readingBundle.putInt("sequence", -1);
                }

                if (mBook != null) {
                    readingBundle.putSerializable("book", mBook);
                    readingBundle.putSerializable("gid", mBook.get_id());
                }
                readingIntent.putExtras(readingBundle);
                startActivity(readingIntent);
                break;

            case R.id.book_add_bookshelf:
                Book book = new Book();
                // A book counts as shelved when the shelf lookup returns a non-empty id. On a
                // successful add, the posted event also reaches this activity's onRefresh, which
                // is what disables the button afterwards.
                if (mBook != null && TextUtils.isEmpty(BookshelfManager.getInstance(this).getBook(mBook.get_id()).get_id())) {
                    BookshelfManager.getInstance(this).addBook(mBook);
                    EventBus.getDefault().post(new BookRefreshEvent());
                    mBookAdded.setText("已在书架");
                    ToastHelper.show(this, "加入书架成功");
                } else if (mBook != null) {
                    mBookAdded.setClickable(false);
                    mBookAdded.setText("已在书架");
                    ToastHelper.show(this, "已加入到书架");
                    return;
                }
                break;
        }
    }

    /**
     * Runs on the main thread because it touches views; it also fires for events posted by this
     * activity's own add-to-shelf click.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRefresh(BookRefreshEvent event) {
        if (mBook != null && !TextUtils.isEmpty(BookshelfManager.getInstance(this).getBook(mBook.get_id()).get_id())) {
            mBookAdded.setClickable(false);
            mBookAdded.setText("已在书架");
        }
    }

    @Override
    public void getBookDetailFail(String msg) {
        dismissLoading();
    }

    @Override
    public void getRecommendBookSuccess(List<RankBookBean> list) {
        // Keeps at most the first nine results. For example, 15 results show items 0 to 8, and 4
        // results show all 4.
        if (mBookList != null) {
            mBookList.clear();
            if (list.size() >= 9) {
                mBookList.addAll(list.subList(0, 9));
            } else {
                mBookList.addAll(list);
            }
        }
        mRecommendAdapter.notifyDataSetChanged();
    }

    @Override
    public void getRecommendBookFail(String msg) {

    }

    @Override
    public void getBookDetailSuccess(Book book) {
        AppLogger.debug(TAG, book.toString());
        dismissLoading();
        if (book != null) {
            // The cover field holds only a path, which is joined to a fixed host prefix before
            // loading.
            ImageLoader.loadImage(this, "http://statics.api.zhuishushenqi.com" + book.getCover(), mBookCover);
            mBookTitle.setText(book.getTitle());
            mBookAuthor.setText(book.getAuthor());
            mBookCoverDesc.setText(book.getLongIntro());
            if (book.getUpdated() != null) {
                // Replaces the 'T' separator with a space and drops the trailing 'Z' before
                // DateUtils formats the value; a null value leaves the update view's previous text
                // in place.
                String date = book.getUpdated().replace("T", " ").replace("Z", "");
                String dateString = DateUtils.format(date);
                mBookUpdate.setText(dateString);
            }

            mNewChapter.setText("最新章节：" + book.getLastChapter());

            // Created on the first success and overwritten on later ones. Sequence is not among
            // the copied fields, so the -2 check in onClick sees whatever mBook already held.
            if (mBook == null) {
                mBook = new Book();
                mBook.set_id(book.get_id());
                mBook.setWordCount(book.getWordCount());
                mBook.setUpdated(book.getUpdated());
                mBook.setLastChapter(book.getLastChapter());
                mBook.setTitle(book.getTitle());
                mBook.setAuthor(book.getAuthor());
                mBook.setChaptersCount(book.getChaptersCount());
                mBook.setCover(book.getCover());
                mBook.setLongIntro(book.getLongIntro());
            } else {
                mBook.set_id(book.get_id());
                mBook.setWordCount(book.getWordCount());
                mBook.setUpdated(book.getUpdated());
                mBook.setLastChapter(book.getLastChapter());
                mBook.setTitle(book.getTitle());
                mBook.setAuthor(book.getAuthor());
                mBook.setChaptersCount(book.getChaptersCount());
                mBook.setCover(book.getCover());
                mBook.setLongIntro(book.getLongIntro());
            }

            // Sets the shelf button from the current shelf contents each time a detail arrives.
            if (!TextUtils.isEmpty(BookshelfManager.getInstance(this).getBook(mBook.get_id()).get_id())) {
                mBookAdded.setClickable(false);
                mBookAdded.setText("已在书架");
            } else {
                mBookAdded.setText("加入书架");
            }
        }


    }

    @Override
    public void onCompleted(String msg) {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The guard skips unregistering when registration never took place.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }
}
