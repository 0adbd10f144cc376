package com.mirotro.academy.model.pojo;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.mirotro.academy.model.jiuhuai.JiuBookBean;
import com.network.core.db.table.NoteTable;

import java.util.List;

/**
 * One row of the search page's 4-column grid: a section title (types 1 and 5), the hot words (2),
 * a history entry (3), the clear-history row (4), or a book cell (31 to 34, left to right by the
 * book's index). Rows take the full width, book cells one column.
 */
public class ExhibitionBean implements MultiItemEntity {

    private String titile;
    private NoteTable noteTable;
    private List<String> hots;
    private JiuBookBean booksBean;
    private final int itemType;

    /**
     * For non-book rows. Their span is always 4 whatever the type, since no book is set.
     */
    public ExhibitionBean(String titile, NoteTable noteTable, List<String> hots, int itemType) {
        this.titile = titile;
        this.noteTable = noteTable;
        this.hots = hots;
        this.itemType = itemType;
    }

    public ExhibitionBean(JiuBookBean booksBean, int index) {
        this.booksBean = booksBean;
        // Cells cycle through 31 to 34 by column: index 0 gives 31, index 5 gives 32. A negative
        // index gives a type below 31.
        this.itemType = 31 + index % 4;
    }

    @Override
    public int getItemType() {
        return itemType;
    }

    public int getSpanSize() {
        // A book cell takes 1 of the 4 spans and every other row takes all 4. The grid's span
        // lookup must use this.
        return booksBean != null ? 1 : 4;
    }

    public String getTitile() {
        return titile;
    }

    public NoteTable getNoteTable() {
        return noteTable;
    }

    public List<String> getHots() {
        return hots;
    }

    public JiuBookBean getBooksBean() {
        return booksBean;
    }
}
