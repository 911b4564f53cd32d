/*
 * Holds one ranking object of type T and an ok flag.
 */
package com.ralvavel.bigbook.net.result;

/**
 * 单个榜单结果集
 */
public class HttpResultMaleHot<T> {

    private T ranking;
    private boolean ok;

    public T getRanking() {
        return ranking;
    }

    public boolean isOk() {
        return ok;
    }
}
