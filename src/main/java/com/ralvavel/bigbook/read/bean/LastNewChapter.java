/*
 * Holds one id field, with a getter and no setter.
 */
package com.ralvavel.bigbook.read.bean;

/**
 * 书源概要（btoc?view=summary），目录页取其 _id 再请求章节列表
 */
public class LastNewChapter {

    private String _id;

    public String get_id() {
        return _id;
    }
}
