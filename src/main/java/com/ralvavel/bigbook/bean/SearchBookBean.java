/*
 * Holds the summary of a book in search results, with getters only and no setters.
 */
package com.ralvavel.bigbook.bean;

/**
 * 搜索结果书籍bean（book/fuzzy-search）
 */
public class SearchBookBean {

    private String _id;
    private String title;
    private String author;
    private String cover;
    private String shortIntro;
    private String cat;

    @Override
    public String toString() {
        // Covers every field, which is useful when checking a parsed result in the log.
        return "SearchBookBean{" +
                "_id='" + _id + '\'' +
                ", title='" + title + '\'' +
                ", author='" + author + '\'' +
                ", cover='" + cover + '\'' +
                ", shortIntro='" + shortIntro + '\'' +
                ", cat='" + cat + '\'' +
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

    public String getCat() {
        return cat;
    }
}
