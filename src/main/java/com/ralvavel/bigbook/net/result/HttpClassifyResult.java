/*
 * Holds a category reply as four lists of one element type, grouped as male, female, picture and
 * press, plus an ok flag. ClassifyFragmentPresenter passes the whole object to its view, and
 * toString prints every field, which that presenter writes to the debug log.
 */
package com.ralvavel.bigbook.net.result;

import java.util.List;

public class HttpClassifyResult<T> {

    private List<T> male;
    private List<T> female;
    private List<T> picture;
    private List<T> press;
    private boolean ok;

    /**
     * Each list prints through its own toString, and string concatenation turns a null list into
     * the text null instead of throwing.
     */
    @Override
    public String toString() {
        return "HttpClassifyResult{" +
                "male=" + male +
                ", female=" + female +
                ", picture=" + picture +
                ", press=" + press +
                ", ok=" + ok +
                '}';
    }

    public List<T> getMale() {
        return male;
    }

    public void setMale(List<T> male) {
        this.male = male;
    }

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

    public List<T> getPress() {
        return press;
    }

    public void setPress(List<T> press) {
        this.press = press;
    }

    public boolean isOk() {
        return ok;
    }

    public void setOk(boolean ok) {
        this.ok = ok;
    }
}
