/*
 * Shows the user's bookshelf as a list and lets them pick books to delete. On the first launch the
 * preference flag "isFirstLoad" is true, so initData asks the presenter for six fixed book ids;
 * each success callback appends the book, stores it in BookshelfManager and sets the flag false.
 * On later launches the stored books are loaded and sorted by FrameBookHelper.BookSortComparator.
 * mListData is one list shared by every adapter this class creates, so switching adapters between
 * normal and delete mode keeps the same rows. EventBus refresh and read events reload the list on
 * the main thread, from registration in initView until onDestroy.
 */
package com.ralvavel.bigbook.Fragment;

import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.ralvavel.bigbook.R;
import com.ralvavel.bigbook.activity.SearchBookActivity;
import com.ralvavel.bigbook.adapter.BookshelfItemAdapter;
import com.ralvavel.bigbook.base.MVPBaseFragment;
import com.ralvavel.bigbook.bean.Book;
import com.ralvavel.bigbook.contract.BookStoreFragmentContract;
import com.ralvavel.bigbook.presenter.BookStoreFragmentPresenter;
import com.ralvavel.bigbook.utils.FrameBookHelper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import unnamed.AppLogger;
import unnamed.BookReadEvent;
import unnamed.BookRefreshEvent;
import unnamed.BookshelfManager;
import unnamed.ConfirmDialog;

/*
* 书架碎片
* */

public class BookStoreFragment extends MVPBaseFragment<BookStoreFragmentContract.View, BookStoreFragmentPresenter> implements BookStoreFragmentContract.View {
    public static final String TAG = "BookStoreFragment";
    @BindView(R.id.bookshelf_to_search)
    public ImageView mSearchIv;
    @BindView(R.id.bookshelf_to_more)
    public ImageView mMoreIv;
    @BindView(R.id.bookshelf_item_rv)
    public RecyclerView mBookshelfRv;
    @BindView(R.id.bookshelf_title_top)
    public LinearLayout mBookShelfTitle ;
    @BindView(R.id.bookshelf_delete)
    public LinearLayout mBookDelete;

    /**
     * Replaced whenever delete mode is entered or left, so any listener must be registered again
     * on the new instance.
     */
    private BookshelfItemAdapter mAdapter;

    /**
     * Never reassigned; it is only cleared and refilled in place, so each adapter built over it
     * sees the change after notifyDataSetChanged.
     */
    private List<Book> mListData = new ArrayList<>();
    /**
     * Book ids ticked in delete mode, without duplicates; cleared on entering or leaving delete
     * mode through the header buttons.
     */
    private List<String> mDelete = new ArrayList<>();
    /**
     * Read once in initView, so initView must run before initData.
     */
    private boolean isFirstLoad;

    /*
    * 初始化视
    * */
    @Override
    protected void initView(Bundle savedInstanceState) {
        // Needed for onRefresh and onRead to receive events; undone in onDestroy.
        EventBus.getDefault().register(this);
        // Defaults to true, so a fresh install takes the first-load path in initData.
        isFirstLoad = PreferenceManager.getDefaultSharedPreferences(getActivity()).getBoolean("isFirstLoad", true);
        // false is the flag used whenever delete mode is left, true when it is entered from the
        // more button.
        mAdapter = new BookshelfItemAdapter(false, getActivity(), mListData);
        LinearLayoutManager manager = new LinearLayoutManager(getActivity());
        mBookshelfRv.setLayoutManager(manager);
        mBookshelfRv.setItemAnimator(new DefaultItemAnimator());
        DividerItemDecoration decoration = new DividerItemDecoration(getActivity(), DividerItemDecoration.VERTICAL);
        // The divider drawable is transparent, so no line is drawn between rows.
        decoration.setDrawable(new ColorDrawable(Color.TRANSPARENT));
        mBookshelfRv.addItemDecoration(decoration);
        mBookshelfRv.setHasFixedSize(true);
        mBookshelfRv.setNestedScrollingEnabled(true);
        mBookshelfRv.setAdapter(mAdapter);
    }
    /*
    * 初始化数据
    *
    * */
    @Override
    protected void initData() {
        // The six requests are sent back to back and each answer arrives through its own callback,
        // so the list fills one book at a time in arrival order, unsorted.
        if (isFirstLoad) {
            /**
             * 请求书籍数据
             * **/

            mPresenter.getBookDetailInfo("5a1fe108c6fc8dda02ec682f");
            mPresenter.getBookDetailInfo("539344b9bbdb8ce13bf66cd9");
            mPresenter.getBookDetailInfo("58b59f003c94431c52b523e1");
            mPresenter.getBookDetailInfo("530dd0b68283e8307c019a81");
            mPresenter.getBookDetailInfo("55520ab6f96c06523ea7c60f");
            mPresenter.getBookDetailInfo("575ac148aa8c0e9908a0eaca");


        } else {
            if (mListData != null) {
                // Sorting a new ArrayList copy leaves the order of the list returned by getBooks
                // untouched.
                List<Book> books = BookshelfManager.getInstance(getActivity()).getBooks();
                ArrayList<Book> books1 = new ArrayList<Book>(books);
                Collections.sort(books1, new FrameBookHelper.BookSortComparator());
                mListData.addAll(books1);
                mAdapter.notifyDataSetChanged();
            }

        }

    }
    @Override
    protected int getLayoutId() {
      return R.layout.fragment_bookshelf_layout;
   }

   /*
   *分发事件
   *
   * */
    @Override
    protected void initEvents() {
        // Binds to whatever mAdapter holds now; onClick and confirmDelete call this again after
        // every adapter swap, or the new adapter would have no listener.
        mAdapter.setLongClickListener(new BookshelfItemAdapter.BookshelfLongClickListener() {
            @Override
            public void longClickDeleteListener() {//进入删除书籍界面
                // A long press shows the delete bar but keeps the current adapter and only redraws
                // its rows.
                mBookDelete.setVisibility(View.VISIBLE);
                mBookShelfTitle.setVisibility(View.GONE);
                mAdapter.notifyDataSetChanged();
            }

            @Override
            public void isBookSelected(boolean isSlected, String bookid) {//添加、减少删除的书籍
                // Selecting id "a" twice leaves one "a" in mDelete; deselecting an id that is not
                // in the list changes nothing.
                if (isSlected) {
                    if (mDelete != null&&!mDelete.contains(bookid)) {
                        mDelete.add(bookid);
                    }
                } else {
                    if (mDelete != null&&mDelete.contains(bookid)){
                        mDelete.remove(bookid);
                    }
                }

            }
        });
    }
    @OnClick({R.id.bookshelf_to_search, R.id.bookshelf_to_more, R.id.bookshelf_delete_cancle,R.id.bookshelf_delete_conform})
    public void onClick(View view) {

        switch (view.getId()) {
            case R.id.bookshelf_to_search:
                SearchBookActivity.newInstance(getActivity());
                break;
            // Builds a fresh adapter in delete mode over the same mListData and starts with no
            // books selected.
            case R.id.bookshelf_to_more://进入对删除书籍界面
                mBookDelete.setVisibility(View.VISIBLE);
                mBookShelfTitle.setVisibility(View.GONE);
                mAdapter = new BookshelfItemAdapter(true, getActivity(), mListData);
                mBookshelfRv.setAdapter(mAdapter);
                mDelete.clear();
                initEvents();
                break;
            case R.id.bookshelf_delete_cancle://退出删除书籍界面
                mBookDelete.setVisibility(View.GONE);
                mBookShelfTitle.setVisibility(View.VISIBLE);
                // Leaving without deleting throws away the selection and goes back to a normal
                // adapter.
                mAdapter = new BookshelfItemAdapter(false, getActivity(), mListData);//重新初始化列表
                mBookshelfRv.setAdapter(mAdapter);
                mDelete.clear();
                initEvents();
                break;
            case R.id.bookshelf_delete_conform:
                // Only the OK button runs confirmDelete; cancelling closes the dialog and leaves
                // delete mode and the selection as they were.
                ConfirmDialog.show(getContext(), "", "您确定删除选中的书籍吗？", "删除", "取消", new ConfirmDialog.ConfirmDialogCallback() {
                    @Override
                    protected void onCancel(DialogInterface dialog) {
                        super.onCancel(dialog);

                    }

                    @Override
                    public void onOk(DialogInterface dialog) {
                        super.onOk(dialog);
                        confirmDelete();
                    }
                });
                break;
            default:
                break;
        }
    }

    /*
    * 确定删除书籍
    *
    * */
    private void confirmDelete() {
        // The header comes back whether or not anything was selected.
        mBookDelete.setVisibility(View.GONE);
        mBookShelfTitle.setVisibility(View.VISIBLE);
        if (mDelete != null&&mDelete.size()>0) {
            // Each selected id is removed from BookshelfManager, then the list is rebuilt from
            // what the manager still holds, sorted the same way as in initData.
            for (String bookId : mDelete) {
                BookshelfManager.instance.removeBook(bookId);
            }
            mListData.clear();
            List<Book> books = BookshelfManager.getInstance(getActivity()).getBooks();
            ArrayList<Book> books1 = new ArrayList<Book>(books);
            Collections.sort(books1, new FrameBookHelper.BookSortComparator());
            mListData.addAll(books1);
            mAdapter = new BookshelfItemAdapter(false, getActivity(), mListData);
            mBookshelfRv.setAdapter(mAdapter);
            initEvents();
        }else {
            // With nothing selected the rows stay as they are; only the adapter goes back to
            // normal mode and gets its listener again.
            mAdapter = new BookshelfItemAdapter(false, getActivity(), mListData);
            mBookshelfRv.setAdapter(mAdapter);
            initEvents();
        }
    }
    /*
    * 获取书籍信息回调过程
    *
    * */
    @Override
    public void getBookDetailSuccess(Book book) {
        // A null book is skipped, but the first-load flag below is still cleared.
        if (book != null && mListData != null) {
            mListData.add(book);
            BookshelfManager.getInstance(getActivity()).addBook(book);
        }
        // The flag turns false after the first callback of the batch; if every request fails it
        // stays true and the next launch requests the books again. commit writes it synchronously.
        if (isFirstLoad) {
            SharedPreferences first = PreferenceManager.getDefaultSharedPreferences(getActivity());
            SharedPreferences.Editor edit = first.edit();
            edit.putBoolean("isFirstLoad", false);
            edit.commit();

        }
        if (mListData != null) {
            mAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void getBookDetailFail(String errorMsg) {
        // A failure is only logged; the list and the first-load flag stay unchanged.
        AppLogger.debug(TAG, "获取数据失败");
    }
    /*
    *监听事件
    *
    * */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRefresh(BookRefreshEvent event) {
        // Rebuilds the list from BookshelfManager, sorted; ThreadMode.MAIN keeps the adapter
        // update on the UI thread.
        mListData.clear();
        List<Book> books = BookshelfManager.getInstance(getActivity()).getBooks();
        ArrayList<Book> books1 = new ArrayList<Book>(books);
        Collections.sort(books1, new FrameBookHelper.BookSortComparator());
        mListData.addAll(books1);
        mAdapter.notifyDataSetChanged();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRead(BookReadEvent event) {
        // The rebuild is skipped only when the list is non-empty and its first book's get_id() is
        // the same reference as the event book's.
        if (mListData.isEmpty() || mListData.get(0).get_id() != event.getBook().get_id()) {
            mListData.clear();
            List<Book> books = BookshelfManager.getInstance(getActivity()).getBooks();
            ArrayList<Book> books1 = new ArrayList<Book>(books);
            Collections.sort(books1, new FrameBookHelper.BookSortComparator());
            mListData.addAll(books1);
            mAdapter.notifyDataSetChanged();
        }

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The check keeps unregister from running on an instance that is not registered.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }
}
