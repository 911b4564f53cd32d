/*
 * Holds one fetched chapter of the type parameter Chapter plus the reply's ok flag; the reading
 * presenter wraps getChapter() in a CurrentChapter.
 */
package com.ralvavel.bigbook.net.result;

/**
 * Desc   章节内容类
 */
public class HttpChapterResult<Chapter> {

    private Chapter chapter;
    private boolean ok;

    public Chapter getChapter() {
        return chapter;
    }

    public void setChapter(Chapter chapter) {
        this.chapter = chapter;
    }

    public boolean isOk() {
        return ok;
    }

    public void setOk(boolean ok) {
        this.ok = ok;
    }
}
