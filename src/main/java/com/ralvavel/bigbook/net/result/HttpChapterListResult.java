/*
 * Generic holder for a chapter list; CataloguesActivity copies its contents into the adapter's
 * list.
 */
package com.ralvavel.bigbook.net.result;

import java.util.List;

/**
 * 章节目录结果集（btoc/{sourceId}?view=chapters）
 */
public class HttpChapterListResult<T> {

    private List<T> chapters;

    public List<T> getChapters() {
        return chapters;
    }
}
