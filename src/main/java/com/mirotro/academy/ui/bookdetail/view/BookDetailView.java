/*
 * Callbacks through which book-detail results reach the screen: the book, its author info, its
 * comments, a result holding a list of books, or an error text.
 */
package com.mirotro.academy.ui.bookdetail.view;

import com.mirotro.academy.model.jiuhuai.JiuBookBean;
import com.mirotro.academy.model.jiuhuai.JiuResult;
import com.mirotro.academy.model.pojo.ResultAuthorInfo;
import com.mirotro.academy.model.pojo.ResultCommentInfo;

import java.util.List;

public interface BookDetailView {
    void showBook(JiuBookBean book);

    void showAuthor(ResultAuthorInfo info);

    void showComments(ResultCommentInfo info);

    void showError(String error);

    void showBookList(JiuResult<List<JiuBookBean>> result);
}
