/*
 * Tells DiffUtil how two snapshots of shelf books differ, so a RecyclerView update touches only
 * changed rows. A book keeps its identity by book id, and its row is rebound when the read time
 * changes.
 */
package com.mirotro.academy.ui.home.shelf.adapter;

import android.support.v7.util.DiffUtil;

import base.common.app.log.Logger;

import com.network.core.db.table.BookLocalTable;

import java.util.List;

public class BookDiffCallback extends DiffUtil.Callback {

    private List<BookLocalTable> oldList;
    private List<BookLocalTable> newList;

    public BookDiffCallback(List<BookLocalTable> oldList, List<BookLocalTable> newList) {
        this.oldList = oldList;
        this.newList = newList;
    }

    @Override
    public int getOldListSize() {
        // A null list counts as empty, so DiffUtil never asks for positions in it.
        return oldList != null ? oldList.size() : 0;
    }

    @Override
    public int getNewListSize() {
        return newList != null ? newList.size() : 0;
    }

    @Override
    public boolean areItemsTheSame(int oldItemPosition, int newItemPosition) {

        BookLocalTable oldBook = oldList.get(oldItemPosition);
        BookLocalTable newBook = newList.get(newItemPosition);
        return oldBook.getBook_id() == newBook.getBook_id();
    }

    @Override
    public boolean areContentsTheSame(int oldItemPosition, int newItemPosition) {
        BookLocalTable oldBook = oldList.get(oldItemPosition);
        BookLocalTable newBook = newList.get(newItemPosition);
        // Example: same book id but a new read time gives false here and true in areItemsTheSame,
        // so the row stays in place and is rebound.
        boolean b = oldBook.getBook_id() == newBook.getBook_id() && (oldBook.getReadTime() == newBook.getReadTime());
        Logger.debug("areContentsTheSame:"+b);
        return b;
    }
}
