/*
 * Serializable chapter content holding a title and a body, each with a getter and setter.
 */
package com.ralvavel.bigbook.read.bean;

import java.io.Serializable;

/**
 * 章节内容（my176 书源）
 */
public class NewChapter implements Serializable {

    private String title;
    private String body;

    @Override
    public String toString() {
        // Prints the whole body, so a logged chapter can be long.
        return "NewChapter{" +
                "title='" + title + '\'' +
                ", body='" + body + '\'' +
                '}';
    }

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
}
