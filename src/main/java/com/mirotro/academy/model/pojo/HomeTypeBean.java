/*
 * Carries the same name, pos_id, type and books fields as HomeBean but is neither an adapter item
 * nor Serializable, so it can't be passed where either is required.
 */
package com.mirotro.academy.model.pojo;

import java.util.List;

public class HomeTypeBean {
    private String name;
    private int pos_id;
    private int type;
    private List<BooksBean> books;

    public List<BooksBean> getBooks() {
        return books;
    }

    public String getName() {
        return name;
    }

    public int getPos_id() {
        return pos_id;
    }

    public int getType() {
        return type;
    }

    public void setBooks(List<BooksBean> books) {
        this.books = books;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPos_id(int pos_id) {
        this.pos_id = pos_id;
    }

    public void setType(int type) {
        this.type = type;
    }
}
