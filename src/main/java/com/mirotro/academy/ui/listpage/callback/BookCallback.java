/*
 * Receives the outcome of a book-list request: either a result wrapping a list of books, or an
 * error message.
 */
package com.mirotro.academy.ui.listpage.callback;

import com.mirotro.academy.model.jiuhuai.JiuBookBean;
import com.mirotro.academy.model.jiuhuai.JiuResult;

import java.util.List;

public interface BookCallback {
    void onBooksLoaded(JiuResult<List<JiuBookBean>>  bannerBean);
    void onError(String error);
}
