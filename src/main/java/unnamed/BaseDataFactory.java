/*
 * Reading-page data state: holds the current, previous and next chapters and moves the page number
 * and chapter index in readStatus when the reader turns pages. next and previous change the page
 * inside a chapter, switch to a loaded neighbour at a chapter edge, or ask the subclass to fetch
 * it and return false. mHandler receives loaded chapters on the main thread, stores them and, if
 * the reader is still at that edge, repeats the turn and redraws. Each turn first backs up the
 * position so that restore can undo a cancelled turn.
 */
package unnamed;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.ralvavel.bigbook.activity.ReadingActivity;
import com.ralvavel.bigbook.read.bean.CurrentChapter;
import com.ralvavel.bigbook.read.bean.NewReadStatus;
import com.ralvavel.bigbook.view.LoadingPage;

import java.util.ArrayList;

/**
 * 阅读数据工厂：持有当前、上一、下一章节，负责翻页时的页码和章节切换
 */
public abstract class BaseDataFactory {

    /**
     * Static, so one page is shared by all factory instances; getCustomLoadingPage closes the page
     * held here, if any, before it creates another.
     */
    public static LoadingPage loadingPage; // 章节加载页

    protected Context mContext;
    protected ReadingActivity readingActivity;
    protected NewReadStatus readStatus;
    protected DataListener dataListener;
    protected ReadDataListener readDataListener;
    protected BasePageView pageView;

    public ArrayList<CurrentChapter> chapterList; // 最近一次读取到的章节
    public CurrentChapter currentChapter;
    public CurrentChapter preChapter;
    public CurrentChapter nextChapter;
    /**
     * Used and reset by the next previous() that switches chapters.
     */
    public boolean toChapterStart; // 跳到上一章时停在章首

    // 翻页前的状态，取消翻页时恢复
    private int backupPage;
    private int backupSequence;
    private CurrentChapter backupChapter;
    private CurrentChapter backupPreChapter;
    private CurrentChapter backupNextChapter;

    /**
     * Bound to the main looper, so the handler body runs on the UI thread whatever thread posts
     * the message, and it may touch views.
     */
    protected Handler mHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            // Results that arrive after the activity is gone are dropped, and isLoading is left as
            // it was.
            if (readingActivity == null || readingActivity.isFinishing()) {
                return;
            }
            // Any message other than ERROR counts as success and removes the loading page.
            if (msg.what != ReadingActivity.ERROR && loadingPage != null) {
                loadingPage.onSuccess();
            }
            // Cleared for every message, errors included, so next() and previous() can request
            // again.
            readStatus.isLoading = false;
            switch (msg.what) {
                case ReadingActivity.MSG_LOAD_CUR_CHAPTER:
                    currentChapter = (CurrentChapter) msg.obj;
                    // Neighbours from the old position are discarded and are fetched again at the
                    // next chapter-edge turn.
                    preChapter = null;
                    nextChapter = null;
                    readingActivity.changeSourceCallBack();
                    if (readDataListener != null) {
                        readDataListener.initBookStateDeal();
                    }
                    break;
                case ReadingActivity.MSG_LOAD_PRE_CHAPTER:
                    preChapter = (CurrentChapter) msg.obj;
                    // The turn is retried only if the reader is still on the first page: on page 1
                    // of chapter index 5, previous() now finds preChapter set, switches to index 4
                    // and showChapter redraws. If the reader has moved on, the chapter is only
                    // kept for later.
                    if (readStatus.currentPage <= 1 && previous()) {
                        showChapter();
                    }
                    break;
                case ReadingActivity.MSG_LOAD_NEXT_CHAPTER:
                    nextChapter = (CurrentChapter) msg.obj;
                    // Same for the end: the delayed turn happens only once currentPage has reached
                    // pageCount.
                    if (readStatus.currentPage >= readStatus.pageCount && next()) {
                        showChapter();
                    }
                    break;
                case ReadingActivity.MSG_JUMP_CHAPTER:
                    currentChapter = (CurrentChapter) msg.obj;
                    preChapter = null;
                    nextChapter = null;
                    readingActivity.jumpChapterCallBack();
                    break;
                case ReadingActivity.ERROR:
                    getChapterError();
                    break;
                default:
                    break;
            }
        }
    };

    public BaseDataFactory(Context context, ReadingActivity readingActivity, NewReadStatus readStatus, DataListener dataListener) {
        this.mContext = context;
        this.readingActivity = readingActivity;
        this.readStatus = readStatus;
        this.dataListener = dataListener;
    }

    public abstract void getChapterError();

    public abstract void getChapterByLoading(int msgType, int whichJump);

    /**
     * Called by next() at a chapter's end when nextChapter is null; next() ignores the returned
     * chapter and returns false.
     */
    public abstract CurrentChapter getNextChapter();

    /**
     * Called by previous() at a chapter's start when preChapter is null; previous() ignores the
     * returned chapter and returns false.
     */
    public abstract CurrentChapter getPreviousChapter();

    protected abstract CurrentChapter getChapter(int msgType, int whichJump);

    public void setReadDataListener(ReadDataListener readDataListener) {
        this.readDataListener = readDataListener;
    }

    public void setPageView(BasePageView pageView) {
        this.pageView = pageView;
    }

    /**
     * 翻到下一页；到了章末则换到已读取的下一章，下一章未读取时去读取并返回false
     */
    public boolean next() {
        // The backup is taken before any change, even when the method then returns false, so
        // restore after a failed turn goes back to the same spot.
        backup();
        if (readStatus.currentPage < readStatus.pageCount) {
            readStatus.currentPage++;
            // readedCount goes up on both forward paths, but previous() never increments it.
            ReadConfig.readedCount++;
            return true;
        }
        // While a request is in flight, the turn just fails instead of starting another one.
        if (readStatus.isLoading) {
            return false;
        }
        if (nextChapter == null) {
            // Refreshes the shared NetworkStatus.state before the request.
            NetworkStatus.state = NetworkUtils.getNetworkType(mContext);
            getNextChapter();
            return false;
        }
        currentChapter = nextChapter;
        // The old chapter is not kept as preChapter; both neighbours are fetched again on demand.
        preChapter = null;
        nextChapter = null;
        // toEnd false, so the new chapter opens on page 1.
        changeChapter(readStatus.getSequence() + 1, false);
        ReadConfig.readedCount++;
        return true;
    }

    /**
     * 翻到上一页；到了章首则换到已读取的上一章(停在章末，toChapterStart时停在章首)
     */
    public boolean previous() {
        backup();
        if (readStatus.currentPage > 1) {
            readStatus.currentPage--;
            return true;
        }
        // Chapter index 0 has no previous chapter, so the turn fails at the start of the book.
        if (readStatus.getSequence() <= 0 || readStatus.isLoading) {
            return false;
        }
        if (preChapter == null) {
            NetworkStatus.state = NetworkUtils.getNetworkType(mContext);
            getPreviousChapter();
            return false;
        }
        currentChapter = preChapter;
        preChapter = null;
        nextChapter = null;
        // toEnd is normally true, so going back lands on the last page of the previous chapter, or
        // on page 1 if toChapterStart was set; the flag is cleared right after so it affects only
        // one turn.
        changeChapter(readStatus.getSequence() - 1, !toChapterStart);
        toChapterStart = false;
        return true;
    }

    /**
     * 取消翻页，回到翻页前的位置
     */
    public void restore() {
        // The chapter is laid out again only when the turn crossed a chapter; otherwise only the
        // page is reset. Example: page 1 of index 3 turned back to index 2 page 12, so restore
        // lays out index 3 again and then sets page 1.
        if (readStatus.getSequence() != backupSequence) {
            currentChapter = backupChapter;
            preChapter = backupPreChapter;
            nextChapter = backupNextChapter;
            changeChapter(backupSequence, false);
        }
        readStatus.currentPage = backupPage;
    }

    private void backup() {
        backupPage = readStatus.currentPage;
        backupSequence = readStatus.getSequence();
        backupChapter = currentChapter;
        backupPreChapter = preChapter;
        backupNextChapter = nextChapter;
    }

    /**
     * 换到第sequence章并排版
     */
    private void changeChapter(int sequence, boolean toEnd) {
        // The sequence is stored even when it is outside the list; mChapter and the request string
        // then keep their old values.
        readStatus.setSequence(sequence);
        if (readStatus.getChapterList() != null && sequence >= 0 && sequence < readStatus.getChapterList().size()) {
            readStatus.setmChapter(readStatus.getChapterList().get(sequence));
            readStatus.setRequestString(readStatus.getChapterList().get(sequence).getLink());
        }
        // Set to page 1 before laying out a new chapter; loadChapter must fill pageCount before
        // the toEnd line reads it, so the order of these steps matters.
        readStatus.currentPage = 1;
        dataListener.loadChapter(mContext, currentChapter, readStatus.getBook(), false);
        if (toEnd) {
            readStatus.currentPage = readStatus.pageCount;
        }
        if (readDataListener != null) {
            readDataListener.changeChapter();
        }
    }

    /**
     * 章节读取完成后显示
     */
    private void showChapter() {
        if (pageView != null) {
            // Scroll mode reloads the chapter into the view, while page mode redraws the current
            // page and the following one.
            if (ReadConfig.scrollMode) {
                pageView.getChapter(false);
            } else {
                pageView.drawCurrentPage();
                pageView.drawNextPage();
            }
        }
        if (readDataListener != null) {
            readDataListener.freshPage();
        }
    }

    /**
     * Closes the shared page if there is one, then returns a new page with an 85% black
     * background; the new page is not stored in loadingPage.
     */
    public LoadingPage getCustomLoadingPage() {
        if (loadingPage != null) {
            loadingPage.onSuccess();
        }
        LoadingPage page = new LoadingPage(readingActivity, 85);
        page.setCustomBackgroud();
        return page;
    }

    /**
     * Null-tolerant shortcut that shows the retry overlay.
     */
    public void loadingError(LoadingPage page) {
        if (page != null) {
            page.onError();
        }
    }

    /**
     * 手动阅读提示：本应用没有手动阅读的提示框
     */
    public void dealManualDialogShow() {
    }

    /**
     * 全书读完时记录
     */
    protected void statistics() {
        // Logs the book id and chapter index at debug level.
        AppLogger.debug("BaseDataFactory", "read over: " + readStatus.get_id() + " at " + readStatus.getSequence());
    }

    public interface ReadDataListener {
        void freshPage(); // 刷新书籍状态

        void gotoOver(); // 全书读完

        void showToast(int resId);

        void downLoadNovelMore();

        void initBookStateDeal(); // 第一次读到章节后初始化

        void changeChapter(); // 章节改变
    }
}
