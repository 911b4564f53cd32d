/*
 * Holds a category name and its book count. Only the name has accessors, so bookCount is seen only
 * through toString.
 */
package com.ralvavel.bigbook.bean;

/**
 * 分类bean（cats/lv2/statistics）
 */
public class ClassifyTypeBean {

    private String name;
    private int bookCount;

    @Override
    public String toString() {
        return "ClassifyTypeBean{" +
                "name='" + name + '\'' +
                ", bookCount=" + bookCount +
                '}';
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
