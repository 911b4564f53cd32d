/*
 * Holds recommended books and an ok flag, with getters only.
 */
package com.ralvavel.bigbook.net.result;

import java.util.List;

/**
 * 推荐书籍结果集（book/{id}/recommend）
 */
public class HttpRecommendBook<T> {

    private List<T> books;
    private boolean ok;

    public List<T> getBooks() {
        return books;
    }

    public boolean isOk() {
        return ok;
    }
}
