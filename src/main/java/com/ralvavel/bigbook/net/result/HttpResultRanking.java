/*
 * Holds a ranking reply as four lists of one element type, grouped as female, picture, epub and
 * male, plus an ok flag. Fields are set only through the setters and read back unchanged, and
 * nothing here checks that ok is true or that a list is present.
 */
package com.ralvavel.bigbook.net.result;

import java.util.List;

/**
 * Desc   排行父类结果集
 */
public class HttpResultRanking<T> {

    private List<T> female;
    private List<T> picture;
    private List<T> epub;
    private List<T> male;
    private boolean ok;

    public List<T> getFemale() {
        return female;
    }

    public void setFemale(List<T> female) {
        this.female = female;
    }

    public List<T> getPicture() {
        return picture;
    }

    public void setPicture(List<T> picture) {
        this.picture = picture;
    }

    public List<T> getEpub() {
        return epub;
    }

    public void setEpub(List<T> epub) {
        this.epub = epub;
    }


    public List<T> getMale() {
        return male;
    }

    public void setMale(List<T> male) {
        this.male = male;
    }

    public boolean isOk() {
        return ok;
    }

    public void setOk(boolean ok) {
        this.ok = ok;
    }
}
