/*
 * Serializable carrier for a list of chapter ids. Its toString embeds the list's own string form,
 * so a null list prints as chapter_ids=null.
 */
package com.mirotro.academy.ui.read.data;

import java.io.Serializable;
import java.util.List;

public class SubscribeList implements Serializable {
    private List<Integer> chapter_ids;

    public List<Integer> getChapter_ids() {
        return chapter_ids;
    }

    public void setChapter_ids(List<Integer> chapter_ids) {
        this.chapter_ids = chapter_ids;
    }

    @Override
    public String toString() {
        return "SubscribeList{" +
                "chapter_ids=" + chapter_ids +
                '}';
    }
}
