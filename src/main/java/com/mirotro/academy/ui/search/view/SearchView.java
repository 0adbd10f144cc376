/*
 * Callbacks through which SearchPresenter delivers search results, hot-search data, search history
 * and the outcome of saves and deletes to the screen.
 */
package com.mirotro.academy.ui.search.view;

import com.network.core.db.table.NoteTable;
import com.mirotro.academy.model.jiuhuai.JiuBookBean;
import com.mirotro.academy.model.jiuhuai.JiuResult;
import com.mirotro.academy.model.pojo.SearchBean;

import java.util.List;

public interface SearchView  {

    void showSearchInfo(SearchBean searchBean);

    void showError(String msg);

    /**
     * aLong is the new row id for an insert, or -1 when an existing word was only refreshed.
     */
    void showNoteSaved(String word, long aLong);

    void showNotesDeleted(boolean aBoolean, int type);

    void showNotes(List<NoteTable> noteTables);

    /**
     * Search failures have their own callback; other failures go to showError.
     */
    void showSearchBooks(JiuResult<List<JiuBookBean>> bookBeanList);

    void showHotWords(JiuResult<List<JiuBookBean>> hostList);

    void showSearchError(String msg);
}
