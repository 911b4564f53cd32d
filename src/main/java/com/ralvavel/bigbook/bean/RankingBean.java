/*
 * Mutable holder for one ranking entry's seven fields, with value equality over all of them.
 * equals and hashCode read every field, so two beans built from the same data compare equal and
 * hash alike, and changing any field through a setter changes the hash code.
 */
package com.ralvavel.bigbook.bean;

import java.util.Objects;

/**
 * 榜单bean
 */
public class RankingBean {

    private String _id;
    private String title;
    private String cover;
    /**
     * Only primitive field, so it is never null and defaults to false.
     */
    private boolean collapse;
    private String monthRank;
    private String totalRank;
    private String shortTitle;

    @Override
    public String toString() {
        return "RankingBean{" +
                "_id='" + _id + '\'' +
                ", title='" + title + '\'' +
                ", cover='" + cover + '\'' +
                ", collapse=" + collapse +
                ", monthRank='" + monthRank + '\'' +
                ", totalRank='" + totalRank + '\'' +
                ", shortTitle='" + shortTitle + '\'' +
                '}';
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // The getClass comparison means an instance of a subclass is never equal to a plain
        // RankingBean, even with identical fields.
        if (o == null || getClass() != o.getClass()) return false;
        RankingBean that = (RankingBean) o;
        // Objects.equals treats two null fields as equal, so beans with unset titles or ranks
        // still match.
        return collapse == that.collapse &&
                Objects.equals(_id, that._id) &&
                Objects.equals(title, that.title) &&
                Objects.equals(cover, that.cover) &&
                Objects.equals(monthRank, that.monthRank) &&
                Objects.equals(totalRank, that.totalRank) &&
                Objects.equals(shortTitle, that.shortTitle);
    }

    @Override
    public int hashCode() {
        // Mutating a bean held in a HashSet or used as a HashMap key changes its hash, and lookups
        // can no longer find it.
        return Objects.hash(_id, title, cover, collapse, monthRank, totalRank, shortTitle);
    }

    public String get_id() {
        return _id;
    }

    public void set_id(String _id) {
        this._id = _id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getCover() {
        return cover;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    public boolean isCollapse() {
        return collapse;
    }

    public void setCollapse(boolean collapse) {
        this.collapse = collapse;
    }

    public String getMonthRank() {
        return monthRank;
    }

    public void setMonthRank(String monthRank) {
        this.monthRank = monthRank;
    }

    public String getTotalRank() {
        return totalRank;
    }

    public void setTotalRank(String totalRank) {
        this.totalRank = totalRank;
    }

    public String getShortTitle() {
        return shortTitle;
    }

    public void setShortTitle(String shortTitle) {
        this.shortTitle = shortTitle;
    }
}
