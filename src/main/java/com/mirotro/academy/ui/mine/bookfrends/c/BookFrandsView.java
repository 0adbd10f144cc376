/*
 * Receives one page of book comments in its JiuResult envelope, or an error string, from
 * BookFrandsPresenter.
 */
package com.mirotro.academy.ui.mine.bookfrends.c;

import com.mirotro.academy.model.jiuhuai.JiuResult;
import com.mirotro.academy.model.pojo.BookCommentBean;

import java.util.List;

public interface BookFrandsView {

    void showBookComments(JiuResult<List<BookCommentBean>> jiuBookBeanJiuResult);
    void onError(String error);
}
