/*
 * Wraps one item of a grouped book list for a multi-type adapter: a group title, a single
 * full-width book, or one book of a group laid out three to a row. Each constructor sets spanSize
 * and childType once, and no setter changes them later; getItemType gives childType so the adapter
 * can pick a layout, and getSpanSize gives the item's width.
 */
package com.mirotro.academy.model.pojo;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.io.Serializable;

public class FreeHomeBean implements MultiItemEntity, Serializable {
    private int spanSize;
    public static final int SPAN_SIZE_1 = 1;
    public static final int SPAN_SIZE_3 = 3;
    private String titile;
    private BooksBean booksBean;
    private int childType;
    public static final int TYPE_CHILD_1 = 1;
    public static final int TYPE_CHILD_2 = 2;
    public static final int TYPE_CHILD_3_1 = 31;
    public static final int TYPE_CHILD_3_2 = 32;
    public static final int TYPE_CHILD_3_3 = 33;
    public static final int TYPE_CHILD_1_1 = 11;
    private int posid;
    private long time;

    /**
     * 分组标题布局
     */
    public FreeHomeBean(String titile, long time, int childType) {
        this.titile = titile;
        this.time = time;
        this.spanSize = SPAN_SIZE_3;
        this.childType = childType;
    }

    /**
     * 分组子view，按位置分成三列
     */
    public FreeHomeBean(BooksBean booksBean, int position, int posid) {
        // titile and time stay null and 0 here, because only the title constructor sets them.
        this.booksBean = booksBean;
        setSpanSize(position);
        this.posid = posid;
    }


    /**
     * 整行显示的单本书
     */
    public FreeHomeBean(BooksBean booksBean) {
        // posid stays 0 for a full-width book.
        this.booksBean = booksBean;
        this.spanSize = SPAN_SIZE_3;
        this.childType = TYPE_CHILD_1_1;
    }

    /**
     * The remainder picks the slot: position 4 gives 4 % 3 = 1, so spanSize 1 and TYPE_CHILD_3_2,
     * and positions 0, 3 and 6 all give TYPE_CHILD_3_1.
     */
    private void setSpanSize(int position) {
        // Java's % keeps the sign of the dividend, so a negative position such as -1 gives -1,
        // matches no branch and leaves spanSize and childType at 0.
        if (position % 3 == 0) {
            this.spanSize = SPAN_SIZE_1;
            this.childType = TYPE_CHILD_3_1;
        } else if (position % 3 == 1) {
            this.spanSize = SPAN_SIZE_1;
            this.childType = TYPE_CHILD_3_2;
        } else if (position % 3 == 2) {
            this.spanSize = SPAN_SIZE_1;
            this.childType = TYPE_CHILD_3_3;
        }
    }

    public BooksBean getBooksBean() {
        return booksBean;
    }

    @Override
    public int getItemType() {
        return this.childType;
    }

    public int getPosid() {
        return posid;
    }

    public int getSpanSize() {
        return spanSize;
    }

    public long getTime() {
        return time;
    }

    public String getTitile() {
        return titile;
    }

    @Override
    public String toString() {
        return "OptimizeHomeBean{" +
                "titile='" + titile + '\'' +
                ", booksBean=" + booksBean +
                ", spanSize=" + spanSize +
                ", childType=" + childType +
                '}';
    }
}
