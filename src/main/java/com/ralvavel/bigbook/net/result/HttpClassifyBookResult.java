/*
 * Holds one page of book results: a total, the book list, and an ok flag.
 */
package com.ralvavel.bigbook.net.result;

import java.util.List;

/**
 * 书籍列表结果集（分类列表与搜索结果）
 */
public class HttpClassifyBookResult<T> {

    private int total;
    private List<T> books;
    private boolean ok;

    @Override
    public String toString() {
        // Prints all three fields, with the books shown by their own toString.
        return "HttpClassifyBookResult{" +
                "total=" + total +
                ", books=" + books +
                ", ok=" + ok +
                '}';
    }

    public List<T> getBooks() {
        return books;
    }

    public boolean isOk() {
        return ok;
    }
}
