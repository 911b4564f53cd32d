/*
 * Mutable, serializable bag of reader state: the open book and its source, screen size and
 * density, the chapter list and current chapter, paging position, laid-out text lines, and flags
 * for menu, loading and footer drawing. Most instance fields are public and also have a getter and
 * setter, so both routes reach the same state. The only logic concerns auto-read speed:
 * setAutoReadSpeed accepts values between the min and max constants, and autoReadFactor turns the
 * stored speed into a multiplier relative to the default.
 */
package com.ralvavel.bigbook.read.bean;

import android.content.Context;

import com.ralvavel.bigbook.bean.Book;
import com.ralvavel.bigbook.bean.SourceType;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class NewReadStatus implements Serializable {

    private Book book;
    /**
     * At this speed autoReadFactor returns exactly 1.0; every other speed is scaled by its ratio
     * to this value.
     */
    private static final int kDefaultAutoReadSpeed = 16;
    /**
     * Only exposed through getkKeyAutoReadSpeed; nothing in this class reads or writes a value
     * under it.
     */
    private static final String kKeyAutoReadSpeed = "ars";
    /**
     * This and kMaxAutoReadSpeed are the inclusive bounds enforced by setAutoReadSpeed;
     * set_autoReadSpeed does not check them.
     */
    public static final int kMinAutoReadSpeed = 1;
    public static final int kMaxAutoReadSpeed = 20;

    public String _id;
    public int novel_progress;//进度
    public int screenWidth;
    public int screenHeight;
    public float screenDensity;
    public float screenScaledDensity;
    public boolean isCanDrawFootView ;
    public int chapterCount;
    public boolean isMenuShow;
    public boolean isLoading;
    /**
     * Private, unlike most fields here, so it is reached only through getSequence and setSequence.
     */
    private int sequence;

    public String bookName ;
    public String bookAuthor;

    public SourceType bookSource ;
    public String gid;


    public SourceType getBookSource() {
        return bookSource;
    }

    public void setBookSource(SourceType bookSource) {
        this.bookSource = bookSource;
    }

    /**
     * Held separately from chapterCount; nothing in this class derives one from the other.
     */
    public List<ChapterItem> chapterList;

    /**
     * Starts at the default so autoReadFactor returns 1.0 until a speed is set.
     */
    private int _autoReadSpeed = kDefaultAutoReadSpeed;

    public String requestString;

    public String getFirstChapterCurl() {
        return firstChapterCurl;
    }

    public void setFirstChapterCurl(String firstChapterCurl) {
        this.firstChapterCurl = firstChapterCurl;
    }

    public String firstChapterCurl="" ;

    public NewReadStatus(Context context) {
    }

    /**
     * Returns the same stored speed as get_autoReadSpeed.
     */
    public int autoReadSpeed() {
        return _autoReadSpeed;
    }

    public ChapterItem getmChapter() {
        return mChapter;
    }

    public void setmChapter(ChapterItem mChapter) {
        this.mChapter = mChapter;
    }

    /**
     * Set independently of mNewChapter, sequence and chapterList; nothing here keeps them in step.
     */
    public ChapterItem mChapter ;  //阅读信息

    public String getGid() {
        return gid;
    }

    public void setGid(String gid) {
        this.gid = gid;
    }

    public List<ChapterItem> getChapterList() {
        return chapterList;
    }

    public void setChapterList(List<ChapterItem> chapterList) {
        this.chapterList = chapterList;
    }

    /**
     * Maps speed to a multiplier: r = speed / 16, then sqrt(r) below the default and r squared
     * above it, so slower speeds change the factor gently and faster ones sharply. Speed 4 gives r
     * 0.25 and factor 0.5; speed 1 gives 0.0625 and 0.25; speed 20 gives 1.25 and 1.5625. The
     * accepted range therefore yields factors from 0.25 to 1.5625.
     */
    public double autoReadFactor() {
        double kDefaultReadFactor = 1.0;
        // The early return only skips the arithmetic; the else branch would also give 1.0 * 1.0 =
        // 1.0.
        if (_autoReadSpeed == kDefaultAutoReadSpeed) {
            return kDefaultReadFactor;
        }
        // Multiplying by 1.0 forces floating-point division; integer division would truncate 4 /
        // 16 to 0.
        double v = 1.0 * _autoReadSpeed / kDefaultAutoReadSpeed;
        if (_autoReadSpeed < kDefaultAutoReadSpeed) {
            v = Math.sqrt(v);
        } else {
            v = v * v;
        }
        return v;
    }

    public NewChapter mNewChapter;

    public NewChapter getmNewChapter() {
        return mNewChapter;
    }

    public void setmNewChapter(NewChapter mNewChapter) {
        this.mNewChapter = mNewChapter;
    }

    public String getRequestString() {
        return requestString;
    }

    public void setRequestString(String requestString) {
        this.requestString = requestString;
    }

    public String get_id() {
        return _id;
    }

    public void set_id(String _id) {
        this._id = _id;
    }

    public int getChapterCount() {
        return chapterCount;
    }

    public void setChapterCount(int chapterCount) {
        this.chapterCount = chapterCount;
    }

    public boolean isMenuShow() {
        return isMenuShow;
    }

    public void setMenuShow(boolean menuShow) {
        isMenuShow = menuShow;
    }

    public boolean isLoading() {
        return isLoading;
    }

    public void setLoading(boolean loading) {
        isLoading = loading;
    }

    public int getCurrentPage() {
        return currentPage;
    }

    public void setCurrentPage(int currentPage) {
        this.currentPage = currentPage;
    }

    public int getPageCount() {
        return pageCount;
    }

    public void setPageCount(int pageCount) {
        this.pageCount = pageCount;
    }

    public int getSequence() {
        return sequence;
    }

    public void setSequence(int sequence) {
        this.sequence = sequence;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getBookName() {
        return bookName;
    }

    public void setBookName(String bookName) {
        this.bookName = bookName;
    }

    public String getBookAuthor() {
        return bookAuthor;
    }

    public void setBookAuthor(String bookAuthor) {
        this.bookAuthor = bookAuthor;
    }

    public int currentPage; //当前章节页
    public int pageCount; //当前章节页数

    public String title;
    public ArrayList<ArrayList<String>> mLineList; //所有阅读区汉字

    public ArrayList<ArrayList<String>> getmLineList() {
        return mLineList;
    }

    public void setmLineList(ArrayList<ArrayList<String>> mLineList) {
        this.mLineList = mLineList;
    }

    public ArrayList<String> getBookNameList() {
        return bookNameList;
    }

    public void setBookNameList(ArrayList<String> bookNameList) {
        this.bookNameList = bookNameList;
    }

    public ArrayList<String> getChapterNameList() {
        return chapterNameList;
    }

    public void setChapterNameList(ArrayList<String> chapterNameList) {
        this.chapterNameList = chapterNameList;
    }

    public ArrayList<String> bookNameList; //书名

    public ArrayList<String> chapterNameList;//章节名称列表

    /**
     * Writes the speed with no range or change check, unlike setAutoReadSpeed.
     */
    public void set_autoReadSpeed(int autoReadSpeed) {
        this._autoReadSpeed = autoReadSpeed;
    }

    public Book getBook() {
        return book;
    }

    public void setBook(Book book) {
        this.book = book;
    }

    public int getNovel_progress() {
        return novel_progress;
    }

    public void setNovel_progress(int novel_progress) {
        this.novel_progress = novel_progress;
    }

    public int getScreenWidth() {
        return screenWidth;
    }

    public void setScreenWidth(int screenWidth) {
        this.screenWidth = screenWidth;
    }

    public int getScreenHeight() {
        return screenHeight;
    }

    public void setScreenHeight(int screenHeight) {
        this.screenHeight = screenHeight;
    }

    public float getScreenDensity() {
        return screenDensity;
    }

    public void setScreenDensity(float screenDensity) {
        this.screenDensity = screenDensity;
    }

    public float getScreenScaledDensity() {
        return screenScaledDensity;
    }

    public void setScreenScaledDensity(float screenScaledDensity) {
        this.screenScaledDensity = screenScaledDensity;
    }

    public boolean isCanDrawFootView() {
        return isCanDrawFootView;
    }

    public void setCanDrawFootView(boolean canDrawFootView) {
        isCanDrawFootView = canDrawFootView;
    }

    public int get_autoReadSpeed() {
        return _autoReadSpeed;
    }

    /**
     * Values outside 1 to 20 are ignored rather than clamped, so 25 leaves the speed unchanged;
     * passing the current value is also a no-op.
     */
    public void setAutoReadSpeed(int autoReadSpeed) {
        if(autoReadSpeed!=this._autoReadSpeed && autoReadSpeed>=kMinAutoReadSpeed && autoReadSpeed <=kMaxAutoReadSpeed){
            _autoReadSpeed = autoReadSpeed;
        }
    }

    public static int getkDefaultAutoReadSpeed() {

        return kDefaultAutoReadSpeed;
    }

    public static String getkKeyAutoReadSpeed() {
        return kKeyAutoReadSpeed;
    }

    public static int getkMinAutoReadSpeed() {
        return kMinAutoReadSpeed;
    }

    public static int getkMaxAutoReadSpeed() {
        return kMaxAutoReadSpeed;
    }
}
