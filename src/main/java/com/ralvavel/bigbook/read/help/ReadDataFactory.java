/*
 * Loads chapter text for the reading screen from one of two online sources and hands it to the
 * activity's handler. The previous- and next-chapter methods look at the current sequence, the
 * chapter count, the cache and the network state. From these they decide whether to fetch a
 * neighbouring chapter, show a no-network toast or go to the end screen. getChapterByLoading then
 * fills readStatus's request string, escapes it and, inside the loading page, asks the presenter
 * for MY176 or ZHUISHU content. The presenter answers through listener, which signals the loading
 * callback, copies the content into readStatus on a new thread and passes a one-element list to
 * sendChapter, which stores it in chapterList and posts it to mHandler.
 */
package com.ralvavel.bigbook.read.help;

import android.content.Context;
import android.text.TextUtils;

import com.ralvavel.bigbook.R;
import com.ralvavel.bigbook.activity.ReadingActivity;
import com.ralvavel.bigbook.bean.SourceType;
import com.ralvavel.bigbook.bean.db.BookDaoHelper;
import com.ralvavel.bigbook.presenter.ReadingActivityPresenter;
import com.ralvavel.bigbook.read.bean.CurrentChapter;
import com.ralvavel.bigbook.read.bean.NewChapter;
import com.ralvavel.bigbook.read.bean.NewReadStatus;
import com.ralvavel.bigbook.read.bean.ZhuiShuChapter;

import java.util.ArrayList;
import java.util.concurrent.Callable;

import unnamed.AppLogger;
import unnamed.BaseDataFactory;
import unnamed.BookChapterChecker;
import unnamed.ChapterContentCallback;
import unnamed.DataListener;
import unnamed.NetworkStatus;
import unnamed.ReadTimeRecorder;

public class ReadDataFactory extends BaseDataFactory {

    private BookDaoHelper mBookDaoHelper;

    private ReadingActivityPresenter mPresenter;
    /**
     * Told when a fetch finishes, on success and on error alike, before any content has reached
     * the handler.
     */
    private ReadDataFactory.ChapterLoadingCallback loadingChapterContent;

    public ReadDataFactory(Context context, ReadingActivity readingActivity, NewReadStatus readStatus, DataListener dataListener, ReadDataFactory.ChapterLoadingCallback loadingChapterContent) {
        super(context, readingActivity, readStatus, dataListener);
        mPresenter = new ReadingActivityPresenter();
        this.loadingChapterContent = loadingChapterContent;
        getCustomLoadingPage();
    }

    /**
     * Reports a failure the same way as listener.onError, but without signalling the loading
     * callback.
     */
    public void onReadingFail() {
        mHandler.obtainMessage(ReadingActivity.ERROR).sendToTarget();
        if (loadingPage != null)
            loadingPage.onError();
    }

    @Override
    public void getChapterError() {

    }

    @Override
    public void getChapterByLoading(final int msgType, int whichJump) {

        final int temp_sequence;
        // Values below -1 are clamped to -1, which sendChapter answers with a blank chapter
        // instead of real content; e.g. -5 becomes -1.
        if (whichJump < -1) {
            whichJump = -1;
        }

        temp_sequence = whichJump;


        if (mBookDaoHelper == null) {
            mBookDaoHelper = BookDaoHelper.getInstance(mContext);
        }
        // Only when no request string is set yet does it fall back to the link of the chapter at
        // the current sequence, and only if that index lies inside the chapter list.
        if (TextUtils.isEmpty(readStatus.getRequestString())) {
            if (readStatus.getSequence() >= 0 && readStatus.getChapterList() != null && readStatus.getSequence() < readStatus.getChapterList().size()) {
                readStatus.setRequestString(readStatus.getChapterList().get(readStatus.getSequence()).getLink());
            }
        }

        loadingPage = getCustomLoadingPage();
        loadingPage.loading(new Callable() {
            @Override
            public Object call() {
                // The link is sent with each '/' turned into %2F and each '?' into %3F, so a/b?c
                // becomes a%2Fb%3Fc; replaceAll takes a regex, but '/' has no special meaning in
                // one.
                String request_url = readStatus.getRequestString().replaceAll("/", "%2F").replace("?","%3F");
                AppLogger.debug("readdatafactory", request_url);
                // For a book whose source is neither MY176 nor ZHUISHU, no branch starts a
                // request, so no listener callback follows.
                switch (msgType) {
                    // A jump and a current-chapter load reuse the request string already set
                    // rather than looking whichJump up in the chapter list.
                    case ReadingActivity.MSG_JUMP_CHAPTER:
                    case ReadingActivity.MSG_LOAD_CUR_CHAPTER:
                        AppLogger.debug("ReadingActivity : ", " getChapterByLoading MSG_LOAD_CUR_CHAPTER");
                        if (readStatus.getBookSource().equals(SourceType.MY176)) {
                            mPresenter.getMy176ChapterContent(request_url, listener, msgType, temp_sequence);
                        } else if (readStatus.getBookSource().equals(SourceType.ZHUISHU)) {
                            mPresenter.getZhuiShuChapterContent(request_url, listener, msgType, temp_sequence);
                        }

                        break;
                    case ReadingActivity.MSG_LOAD_PRE_CHAPTER:

                        AppLogger.debug("ReadingActivity : ", " getChapterByLoading MSG_LOAD_PRE_CHAPTER  sequence : " + readStatus.getSequence() + "  temp_sequence : " + temp_sequence);
                        // Only a target before the current sequence is fetched; with sequence 5
                        // and target 4 the link of list entry 4 is loaded, while a target of 5 or
                        // higher does nothing.
                        if (readStatus.getSequence() > temp_sequence && readStatus.getSequence() >= 0) {
                            readStatus.setRequestString(readStatus.getChapterList().get(temp_sequence).getLink());
                            request_url = readStatus.getRequestString().replaceAll("/", "%2F").replace("?","%3F");

                            if (readStatus.getBookSource().equals(SourceType.MY176)) {
                                mPresenter.getMy176ChapterContent(request_url, listener, msgType, temp_sequence);
                            } else if (readStatus.getBookSource().equals(SourceType.ZHUISHU)) {
                                mPresenter.getZhuiShuChapterContent(request_url, listener, msgType, temp_sequence);
                            }

                        }
                        break;
                    case ReadingActivity.MSG_LOAD_NEXT_CHAPTER:

                        // The request string is replaced with the link at the target index, so
                        // anything a caller set beforehand for this case is overwritten.
                        readStatus.setRequestString(readStatus.getChapterList().get(temp_sequence).getLink());
                        request_url = readStatus.getRequestString().replaceAll("/", "%2F").replace("?","%3F");

                        AppLogger.debug("ReadingActivity : ", " getChapterByLoading MSG_LOAD_NEXT_CHAPTER");
                        if (readStatus.getBookSource().equals(SourceType.MY176)) {
                            mPresenter.getMy176ChapterContent(request_url, listener, msgType, temp_sequence);
                        } else if (readStatus.getBookSource().equals(SourceType.ZHUISHU)) {
                            mPresenter.getZhuiShuChapterContent(request_url, listener, msgType, temp_sequence);
                        }

                        break;
                }
                return null;
            }
        });
    }




    /**
     * The presenter is given this listener together with msgType and the target sequence, and
     * onSuccess forwards the message type and sequence it receives on to sendChapter.
     */
    private ChapterContentCallback listener = new ChapterContentCallback() {

        @Override
        public void onStart() {

        }

        @Override
        public void onSuccess(int what, int tempSequence, final CurrentChapter currentChapter) {

            loadingChapterContent.loadfinished();
            // The rest runs on a new thread, where sendChapter may sleep; results reach the UI
            // only through mHandler messages.
            new Thread(new Runnable() {
                @Override
                public void run() {
                    // Nothing is delivered once the activity is finishing.
                    if (!readingActivity.isFinishing()) {

                        // The chapter is tagged with readStatus's current chapter item and
                        // sequence, not with tempSequence, so these reflect the reader's position
                        // when the reply arrives.
                        currentChapter.setChapterItem(readStatus.getmChapter());
                        currentChapter.setSequence(readStatus.getSequence());

                        ArrayList<CurrentChapter> chapters = new ArrayList<>();

                        // MY176 content is stored as is; ZHUISHU content is converted into a
                        // NewChapter built from its title and cpContent.
                        if (readStatus.getBookSource() != null && readStatus.getBookSource().equals(SourceType.MY176)) {
                            readStatus.setmNewChapter(currentChapter.getChapterContent());

                        } else if (readStatus.getBookSource() != null && readStatus.getBookSource().equals(SourceType.ZHUISHU)) {


                            NewChapter chapter = new NewChapter();
                            chapter.setTitle(currentChapter.getZhuiShuChapter().getTitle());
                            chapter.setBody(currentChapter.getZhuiShuChapter().getCpContent());

                            readStatus.setmNewChapter(chapter);
                        }


                        if (chapters != null) {
                            chapters.add(currentChapter);
                        }

                        AppLogger.debug("章节列表信息 ： "+chapters.toString());
                        // The list holds exactly this one chapter, which sendChapter reads at
                        // index 0.
                        sendChapter(what, tempSequence, chapters);
                    }
                }
            }).start();
        }

        @Override
        public void onError(String error) {
            AppLogger.debug("ReadingActivity : ", " onReadingChapterContentListener error");

            // The loading callback is signalled first; then the activity receives ERROR and the
            // loading page, if any, shows its error state.
            loadingChapterContent.loadfinished();
            mHandler.obtainMessage(ReadingActivity.ERROR).sendToTarget();
            if (BaseDataFactory.loadingPage != null)
                loadingPage.onError();
        }
    };

    /**
     * Stores the list as chapterList for setLoadingCurl and getChapter, then posts one chapter to
     * mHandler under the given message type. Any exception, including an interrupted sleep, is
     * printed and swallowed.
     */
    public void sendChapter(int what, int temp_sequence, final ArrayList<CurrentChapter> chapters) {

        if (chapters != null) {
            try {
                chapterList = chapters;

                // Target -1 means there is nothing before the first chapter. A chapter with a
                // blank title and body is posted instead, then the loading page gets the first
                // chapter's link and this thread waits 500 ms.
                if (temp_sequence == -1) {
                    CurrentChapter data = new CurrentChapter();
                    data.setChapterContent(new NewChapter());
                    data.getChapterContent().setTitle("");
                    data.getChapterContent().setBody("");
                    AppLogger.debug("ReadingActivity : ", " sendChapter temp_sequence");
                    mHandler.obtainMessage(what, data).sendToTarget();
                    setLoadingCurl(500);
                } else {
                    CurrentChapter data = chapters.get(0);
                    // The reading timestamp, in whole seconds, is refreshed only when state is not
                    // 80, the no-connection value noted in getNextChapter.
                    if (NetworkStatus.state != 80) {
                        ReadTimeRecorder.lastTime = System.currentTimeMillis() / 1000;
                    }
                    AppLogger.debug("ReadingActivity : ", " sendChapter ");
                    mHandler.obtainMessage(what, data).sendToTarget();

                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

    }


    /**
     * Records the link of the first stored chapter's item as readStatus.firstChapterCurl, shows it
     * on the loading page, then blocks the calling thread for sleepTime milliseconds. With no
     * stored chapter it neither sets the link nor sleeps.
     */
    private void setLoadingCurl(final int sleepTime) throws InterruptedException {
        if (chapterList != null) {
            if (!chapterList.isEmpty()) {
                CurrentChapter chapter = chapterList.get(0);
                if (chapter != null) {
                    readStatus.firstChapterCurl = chapter.getChapterItem().getLink();
                    loadingPage.setNovelSource(readStatus.firstChapterCurl);
                    Thread.sleep(sleepTime);
                }
            }
        }
    }

    /**
     * Returns the held nextChapter at once and may also start a fetch whose result arrives later
     * through mHandler, setting readStatus.isLoading when it does.
     */
    @Override
    public CurrentChapter getNextChapter() {
        // network state 80 means there is no connection
        if (nextChapter != null) {
            // With a next chapter already held and the reader on the last counted chapter
            // (sequence 9 of chapterCount 10), more is fetched only if the chapter list is longer
            // than that. The next-chapter case then replaces the request string set here with
            // entry sequence + 1.
            if (readStatus.getSequence() == readStatus.chapterCount - 1) {
                if (NetworkStatus.state != 80) {
                    readStatus.isLoading = true;

                    if (readStatus.getChapterList() != null && readStatus.getSequence() < readStatus.getChapterList().size() - 1) {

                        readStatus.setRequestString(readStatus.getChapterList().get(readStatus.getSequence()).getLink());
                        getChapterByLoading(ReadingActivity.MSG_LOAD_NEXT_CHAPTER, (readStatus.getSequence() + 1));
                    }
                } else if (dataListener != null) {
                    dataListener.showToast(R.string.err_no_net);
                }
            }
        } else if (readStatus.getSequence() < readStatus.chapterCount - 1) {
            if (!BookChapterChecker.isChapterCached(readStatus.getSequence() + 1, readStatus.get_id())) {
                if (NetworkStatus.state != 80) {
                    readStatus.isLoading = true;

                    if (readStatus.getChapterList() != null && readStatus.getSequence() < readStatus.getChapterList().size() - 1) {

                        readStatus.setRequestString(readStatus.getChapterList().get(readStatus.getSequence() + 1).getLink());
                        getChapterByLoading(ReadingActivity.MSG_LOAD_NEXT_CHAPTER, (readStatus.getSequence() + 1));
                    }
                } else if (dataListener != null) {
                    dataListener.showToast(R.string.err_no_net);
                }
            }
        } else if (NetworkStatus.state != 80) {
            readStatus.isLoading = true;
            if (dataListener != null) {
                dataListener.gotoOver();
                statistics();
            }
        } else if (dataListener != null) {
            dataListener.showToast(R.string.err_no_net);
        }
        // Each call refreshes the reading timestamp, whichever branch ran.
        ReadTimeRecorder.lastTime = System.currentTimeMillis() / 1000;
        return nextChapter;
    }

    @Override
    public CurrentChapter getPreviousChapter() {
        // At the first chapter, a blank placeholder marked as successful is returned instead of
        // fetching anything.
        if (readStatus.getSequence() == 0) {
            preChapter = new CurrentChapter();
            NewChapter data = new NewChapter();
            preChapter.setChapterContent(data);

            // For MY176 the new content's title and body are blanked; for ZHUISHU a separate blank
            // ZhuiShuChapter is attached; otherwise the content stays as freshly constructed.
            if (readStatus.getBookSource().equals(SourceType.MY176) && currentChapter.getChapterContent() != null) {

                preChapter.getChapterContent().setBody("");
                preChapter.getChapterContent().setTitle("");
            } else if (readStatus.getBookSource().equals(SourceType.ZHUISHU) && currentChapter.getZhuiShuChapter() != null) {

                preChapter.setZhuiShuChapter(new ZhuiShuChapter());
                preChapter.getZhuiShuChapter().setBody("");
                preChapter.getZhuiShuChapter().setTitle("");
            }

            preChapter.isSuccess = true;
        } else {
            // A held preChapter is returned unchanged; otherwise the chapter at sequence - 1 is
            // requested when online, or a no-network toast is shown.
            if (preChapter == null) {
                if (readStatus.getSequence() > 0) {
                    if (chapterList != null) {
                        if (NetworkStatus.state != 80) {
                            readStatus.isLoading = true;
                            if (readStatus != null && readStatus.getChapterList() != null) {
                                readStatus.setRequestString(readStatus.getChapterList().get(readStatus.getSequence() - 1).getLink());
                                getChapterByLoading(ReadingActivity.MSG_LOAD_PRE_CHAPTER, (readStatus.getSequence() - 1));
                            }
                        } else if (dataListener != null) {
                            dataListener.showToast(R.string.err_no_net);
                        }
                    } else {

                        // Without a stored chapterList the request string is not set here; the
                        // previous-chapter case of getChapterByLoading sets it from the chapter
                        // list itself.
                        if (NetworkStatus.state != 80) {
                            readStatus.isLoading = true;
                            getChapterByLoading(ReadingActivity.MSG_LOAD_PRE_CHAPTER, (readStatus.getSequence() - 1));
                        } else if (dataListener != null) {
                            dataListener.showToast(R.string.err_no_net);
                        }
                    }
                } else if (dataListener != null) {

                }
            }
        }
        ReadTimeRecorder.lastTime = System.currentTimeMillis() / 1000;
        return preChapter;
    }

    /**
     * Lets the caller learn when a chapter fetch has finished, whether it succeeded or not.
     */
    public interface ChapterLoadingCallback {
        void loadfinished();
    }

    /**
     * Clamps the target to 0 and starts loading it; the chapter is delivered later through
     * mHandler, so this method returns null.
     */
    @Override
    protected CurrentChapter getChapter(int msgType, int whichJump) {
        if (whichJump < 0) {
            whichJump = 0;
        }

        CurrentChapter chapter = chapterList.get(whichJump);
        try {
            getChapterByLoading(msgType, whichJump);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

}
