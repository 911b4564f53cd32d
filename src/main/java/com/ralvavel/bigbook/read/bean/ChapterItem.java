/*
 * Serializable chapter entry holding a title and a link. CatalogueAdapter shows the title, and the
 * position in the list is the chapter's sequence.
 */
package com.ralvavel.bigbook.read.bean;

import java.io.Serializable;

/**
 * 章节目录条目
 */
public class ChapterItem implements Serializable {

    private String title;
    private String link;

    @Override
    public String toString() {
        return "ChapterItem{" +
                "title='" + title + '\'' +
                ", link='" + link + '\'' +
                '}';
    }

    public String getTitle() {
        return title;
    }

    public String getLink() {
        return link;
    }
}
