/*
 * Represents one row of a mixed list for a library whose MultiItemEntity asks each item for its
 * type through getItemType; each constructor sets that type together with one payload, leaving the
 * other payload fields null.
 */
package com.mirotro.academy.model.pojo;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.mirotro.academy.model.jiuhuai.JiuBookBean;

public class AuthorPageBean implements MultiItemEntity {
    public static final int TYPE_AUTHOR_DETAIL = 1;
    public static final int TYPE_BOOK_TITLE = 2;
    public static final int TYPE_BOOK_DETAIL = 4;
    private int item;
    private ResultAuthorInfo authorInfo;
    private JiuBookBean bookRecommed;
    private String title;

    public ResultAuthorInfo getAuthorInfo() {
        return authorInfo;
    }

    public void setAuthorInfo(ResultAuthorInfo authorInfo) {
        this.authorInfo = authorInfo;
    }

    public JiuBookBean getBookRecommed() {
        return bookRecommed;
    }

    @Override
    public int getItemType() {
        return item;
    }

    /**
     * Overwrites the row type as well as the title but leaves authorInfo and bookRecommed as they
     * were, so an object can end up holding a payload from its earlier type.
     */
    public void setTitle(int item, String title) {
        this.item = item;
        this.title = title;
    }

    public AuthorPageBean(int item, ResultAuthorInfo authorInfo) {
        this.item = item;
        this.authorInfo = authorInfo;
    }

    public AuthorPageBean(int item, JiuBookBean bookRecommed) {
        this.item = item;
        this.bookRecommed = bookRecommed;
    }

    public AuthorPageBean(int item, String title) {
        this.item = item;
        this.title = title;
    }

    public String getTitle() {
        return title;
    }
}
