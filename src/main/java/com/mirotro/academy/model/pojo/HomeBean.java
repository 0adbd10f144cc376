/*
 * Holds one home-page section (a name, pos_id, type and a list of books) and serves as a
 * multi-type adapter item whose layout is chosen by type.
 */
package com.mirotro.academy.model.pojo;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.io.Serializable;
import java.util.List;

public class HomeBean implements MultiItemEntity, Serializable {

    private String name;
    private int pos_id;
    private int type;
    private List<BooksBean> books;

    /**
     * Returns the stored list itself, so changes made through it show in this bean; it is null
     * until setBooks runs.
     */
    public List<BooksBean> getBooks() {
        return books;
    }

    public void setBooks(List<BooksBean> books) {
        this.books = books;
    }

    /**
     * 列表项类型即 type
     */
    @Override
    public int getItemType() {
        return type;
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
