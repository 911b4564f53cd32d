/*
 * Read-only holder for a suggestion's id, tag and text, with getters and no setters.
 */
package com.ralvavel.bigbook.bean;

/**
 * 搜索联想关键字bean（book/auto-suggest）
 */
public class KeyWordBean {

    private String id;
    private String tag;
    private String text;

    public String getId() {
        return id;
    }

    public String getTag() {
        return tag;
    }

    public String getText() {
        return text;
    }
}
