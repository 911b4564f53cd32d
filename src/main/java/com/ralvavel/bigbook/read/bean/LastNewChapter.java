package com.ralvavel.bigbook.read.bean;

/**
 * 书源概要（btoc?view=summary），含最新章节
 */
public class LastNewChapter {

    private String _id;
    private String name;
    private String source;
    private String lastChapter;
    private int chaptersCount;
    private String updated;

    public String get_id() {
        return _id;
    }

    public String getName() {
        return name;
    }

    public String getSource() {
        return source;
    }

    public String getLastChapter() {
        return lastChapter;
    }

    public int getChaptersCount() {
        return chaptersCount;
    }

    public String getUpdated() {
        return updated;
    }
}
