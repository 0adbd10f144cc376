/*
 * Describes one row of a book-detail list: getItemType reports the row type, spanSize says how
 * many grid columns it takes, and each constructor attaches the one payload that type needs. The
 * public show flags are set from outside and read back through their is-getters.
 */
package com.mirotro.academy.model.pojo;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.mirotro.academy.model.jiuhuai.JiuBookBean;

public class BookDetailBean implements MultiItemEntity {
    public static final int TYPE_BOOK_DETAIL = 1;
    public static final int TYPE_BOOK_COMMIT = 2;
    public static final int TYPE_BOOK_RECOMMD_HEAD = 3;
    public static final int TYPE_BOOK_RECOMMD = 4;
    public static final int TYPE_BOOK_AUTHOR = 5;
    public static final int TYPE_TITLE_TEXT = 6;
    /**
     * Public as well as exposed through setters, so they can be changed either way.
     */
    public boolean showTitle = false;
    public boolean showEmpty = false;
    public boolean showFooter = false;
    private int item;
    /**
     * Either 3 or 1, set only in the base constructor; there is no setter.
     */
    private int spanSize;
    private JiuBookBean bookDetail;
    private ResultCommentInfo.ResBean.DataBean commentInfo;
    private ResultAuthorInfo authorInfo;
    private JiuBookBean recommedInfo;
    private String itemTitleText;

    public ResultAuthorInfo getAuthorInfo() {
        return authorInfo;
    }

    public JiuBookBean getBookDetail() {
        return bookDetail;
    }

    public ResultCommentInfo.ResBean.DataBean getCommentInfo() {
        return commentInfo;
    }

    public String getItemTitleText() {
        return itemTitleText;
    }

    public JiuBookBean getRecommedInfo() {
        return recommedInfo;
    }

    public int getSpanSize() {
        return spanSize;
    }

    /**
     * Every other constructor chains here first, so spanSize is always decided by type: item 4
     * (TYPE_BOOK_RECOMMD) gives 1, any other value, e.g. 2, keeps 3.
     */
    public BookDetailBean(int item) {
        this.item = item;
        spanSize = 3;
        if (item == TYPE_BOOK_RECOMMD) {
            spanSize = 1;
        }
    }

    public BookDetailBean(int item, ResultAuthorInfo authorInfo) {
        this(item);
        this.authorInfo = authorInfo;
    }

    public BookDetailBean(int item, JiuBookBean bookDetail) {
        this(item);
        this.bookDetail = bookDetail;
    }

    public BookDetailBean(int item, ResultCommentInfo.ResBean.DataBean commentInfo) {
        this(item);
        this.commentInfo = commentInfo;
    }

    public BookDetailBean(int item, String itemTitleText) {
        this(item);
        this.itemTitleText = itemTitleText;
    }

    public void setShowFooter(boolean showFooter) {
        this.showFooter = showFooter;
    }

    public void setShowTitle(boolean showTitle) {
        this.showTitle = showTitle;
    }

    @Override
    public int getItemType() {
        return item;
    }

    public boolean isShowEmpty() {
        return showEmpty;
    }

    public boolean isShowFooter() {
        return showFooter;
    }

    /**
     * extra is never read; it only makes this signature differ from (int, JiuBookBean), which
     * fills bookDetail, so this overload fills recommedInfo instead.
     */
    public BookDetailBean(int item, JiuBookBean recommedInfo, int extra) {
        this(item);
        this.recommedInfo = recommedInfo;
    }

    public void setShowEmpty(boolean showEmpty) {
        this.showEmpty = showEmpty;
    }

    public boolean isShowTitle() {
        return showTitle;
    }
}
