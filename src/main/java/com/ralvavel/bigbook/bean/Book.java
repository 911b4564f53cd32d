/*
 * Serializable book record, used both as an intent extra and, through BookDaoHelper's Gson JSON,
 * as the stored bookshelf row. Every non-transient field therefore goes to the database and back,
 * including the public progress and time fields. sequence starts at -2 until it is set. Accessors
 * are plain reads and writes, with no checks.
 */
package com.ralvavel.bigbook.bean;

import java.io.Serializable;

/**
 * 书籍详情bean（书架上的书也用它，带阅读进度）
 */
public class Book implements Serializable {

    private String _id;
    private String title;
    private String author;
    private String cover;
    private String longIntro;
    private String updated;
    private String lastChapter;
    private int wordCount;
    private int chaptersCount;

    // 书架与阅读进度
    private int sequence = -2;
    /**
     * Has a setter but no getter here; it is still stored, because Gson writes the field directly.
     */
    private int currentPage;
    /**
     * Set to the current time in milliseconds by BookDaoHelper.updateBook each time progress is
     * saved.
     */
    public long sequence_time;
    public long last_updateSucessTime;
    public String extra_parameter;

    @Override
    public String toString() {
        // Leaves out longIntro and the public fields, so the log output is shorter than what is
        // stored.
        return "Book{" +
                "_id='" + _id + '\'' +
                ", title='" + title + '\'' +
                ", author='" + author + '\'' +
                ", cover='" + cover + '\'' +
                ", updated='" + updated + '\'' +
                ", lastChapter='" + lastChapter + '\'' +
                ", wordCount=" + wordCount +
                ", chaptersCount=" + chaptersCount +
                ", sequence=" + sequence +
                ", currentPage=" + currentPage +
                '}';
    }

    /**
     * The underscore in the name follows the _id field, which is also the database key in
     * BookDaoHelper.
     */
    public String get_id() {
        return _id;
    }

    public void set_id(String _id) {
        this._id = _id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getAuthor() {
        return author;
    }

    public void setAuthor(String author) {
        this.author = author;
    }

    public String getCover() {
        return cover;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    public String getLongIntro() {
        return longIntro;
    }

    public void setLongIntro(String longIntro) {
        this.longIntro = longIntro;
    }

    public String getUpdated() {
        return updated;
    }

    public void setUpdated(String updated) {
        this.updated = updated;
    }

    public String getLastChapter() {
        return lastChapter;
    }

    public void setLastChapter(String lastChapter) {
        this.lastChapter = lastChapter;
    }

    public int getWordCount() {
        return wordCount;
    }

    public void setWordCount(int wordCount) {
        this.wordCount = wordCount;
    }

    public int getChaptersCount() {
        return chaptersCount;
    }

    public void setChaptersCount(int chaptersCount) {
        this.chaptersCount = chaptersCount;
    }

    /**
     * Returns -2 when the value has never been set.
     */
    public int getSequence() {
        return sequence;
    }

    public void setSequence(int sequence) {
        this.sequence = sequence;
    }

    public void setCurrentPage(int currentPage) {
        this.currentPage = currentPage;
    }
}
