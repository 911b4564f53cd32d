/*
 * Holds the summary of a ranked or recommended book, with getters only and no setters.
 */
package com.ralvavel.bigbook.bean;

/**
 * 排行榜/推荐里的书籍bean
 */
public class RankBookBean {

    private String _id;
    private String title;
    private String author;
    private String cover;
    private String shortIntro;
    private String majorCate;

    @Override
    public String toString() {
        // Covers every field, which is convenient when logging a parsed list.
        return "RankBookBean{" +
                "_id='" + _id + '\'' +
                ", title='" + title + '\'' +
                ", author='" + author + '\'' +
                ", cover='" + cover + '\'' +
                ", shortIntro='" + shortIntro + '\'' +
                ", majorCate='" + majorCate + '\'' +
                '}';
    }

    public String get_id() {
        return _id;
    }

    public String getTitle() {
        return title;
    }

    public String getAuthor() {
        return author;
    }

    public String getCover() {
        return cover;
    }

    public String getShortIntro() {
        return shortIntro;
    }

    public String getMajorCate() {
        return majorCate;
    }
}
