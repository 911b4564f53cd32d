/*
 * Serializable holder for one loaded chapter: its content as a NewChapter, its catalogue entry as
 * a ChapterItem, a further chapter object, a list of strings, an extra parameter string, a success
 * flag, a position and a word count. Most fields are public yet also have getters and setters, so
 * both routes read and write the same state. Serializing it also serializes every referenced
 * object, so those types must be serializable too.
 */
package com.ralvavel.bigbook.read.bean;

import java.io.Serializable;
import java.util.ArrayList;

public class CurrentChapter implements Serializable {


    private NewChapter chapterContent;

    private ChapterItem chapterItem;//章节目录
    public ArrayList<String> chapterList;


    public String extra_parameter;

    private ZhuiShuChapter zhuiShuChapter;

    /**
     * False until setSuccess(true) is called, so a freshly built object reads as not successful.
     */
    public boolean isSuccess;
    /**
     * Starts at -1 rather than 0, so an object whose sequence was never set cannot be mistaken for
     * position 0.
     */
    public int sequence = -1;
    public int word_count;


    public ZhuiShuChapter getZhuiShuChapter() {
        return zhuiShuChapter;
    }

    public void setZhuiShuChapter(ZhuiShuChapter zhuiShuChapter) {
        this.zhuiShuChapter = zhuiShuChapter;
    }

    public String getExtra_parameter() {
        return extra_parameter;
    }

    public void setExtra_parameter(String extra_parameter) {
        this.extra_parameter = extra_parameter;
    }

    public ArrayList<String> getChapterList() {
        return chapterList;
    }

    public void setChapterList(ArrayList<String> chapterList) {
        this.chapterList = chapterList;
    }

    public NewChapter getChapterContent() {
        return chapterContent;
    }

    public void setChapterContent(NewChapter chapterContent) {
        this.chapterContent = chapterContent;
    }

    public ChapterItem getChapterItem() {
        return chapterItem;
    }

    public void setChapterItem(ChapterItem chapterItem) {
        this.chapterItem = chapterItem;
    }

    public boolean isSuccess() {
        return isSuccess;
    }

    public void setSuccess(boolean success) {
        isSuccess = success;
    }

    public int getSequence() {
        return sequence;
    }

    public void setSequence(int sequence) {
        this.sequence = sequence;
    }

    public int getWord_count() {
        return word_count;
    }

    public void setWord_count(int word_count) {
        this.word_count = word_count;
    }

    /**
     * Prints only five of the eight fields; chapterList, extra_parameter and the further chapter
     * object are left out, and nested objects print through their own toString.
     */
    @Override
    public String toString() {
        return "CurrentChapter{" +
                "chapterContent=" + chapterContent +
                ", chapterItem=" + chapterItem +
                ", isSuccess=" + isSuccess +
                ", sequence=" + sequence +
                ", word_count=" + word_count +
                '}';
    }
}
