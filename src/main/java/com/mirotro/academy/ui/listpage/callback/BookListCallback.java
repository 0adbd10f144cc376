/*
 * Receives a result that wraps the loaded list of books, or an error message if the request fails.
 */
package com.mirotro.academy.ui.listpage.callback;

import com.mirotro.academy.model.jiuhuai.JiuBookBean;
import com.mirotro.academy.model.jiuhuai.JiuResult;

import java.util.List;

public interface BookListCallback {
    void onBooksLoaded(JiuResult<List<JiuBookBean>> bean);
    void onError(String error);
}
