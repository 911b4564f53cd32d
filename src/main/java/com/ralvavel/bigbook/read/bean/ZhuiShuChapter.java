/*
 * Serializable chapter content with a title and a body, plus a cpContent field that has a getter
 * only.
 */
package com.ralvavel.bigbook.read.bean;

import java.io.Serializable;

/**
 * 章节内容（追书 zhuishuvip 书源，正文在 cpContent）
 */
public class ZhuiShuChapter implements Serializable {

    private String title;
    private String body;
    private String cpContent;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getBody() {
        return body;
    }

    public void setBody(String body) {
        this.body = body;
    }

    public String getCpContent() {
        return cpContent;
    }
}
