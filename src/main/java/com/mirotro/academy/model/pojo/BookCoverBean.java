/*
 * Serializable wrapper around one string whose only constructor demands it, so no no-argument
 * constructor exists.
 */
package com.mirotro.academy.model.pojo;

import java.io.Serializable;

/**
 * 书籍封面地址
 */
public class BookCoverBean implements Serializable {
    private String vert;

    public BookCoverBean(String vert) {
        this.vert = vert;
    }

    public String getVert() {
        return vert;
    }

    public void setVert(String vert) {
        this.vert = vert;
    }
}
