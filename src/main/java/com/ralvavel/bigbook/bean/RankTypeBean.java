/*
 * Generic wrapper that exposes the book list of a ranking, typed by its element T.
 */
package com.ralvavel.bigbook.bean;

import java.util.List;

/**
 * 榜单详情bean（ranking/{id} 的 ranking）
 */
public class RankTypeBean<T> {

    private List<T> books;

    public List<T> getBooks() {
        return books;
    }
}
