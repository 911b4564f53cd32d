/*
 * Holds suggested keywords and an ok flag, with getters only.
 */
package com.ralvavel.bigbook.net.result;

import java.util.List;

/**
 * 搜索联想结果集
 */
public class HttpKeywordResult<T> {

    private List<T> keywords;
    private boolean ok;

    public List<T> getKeywords() {
        return keywords;
    }

    public boolean isOk() {
        return ok;
    }
}
