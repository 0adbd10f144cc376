/*
 * Callbacks driven by AuthorFrandsPresenter: one page of author-said posts in its paging envelope,
 * or an error message.
 */
package com.mirotro.academy.ui.mine.bookfrends.c;

import com.mirotro.academy.model.jiuhuai.AuthorSaidBean;
import com.mirotro.academy.model.jiuhuai.JiuResult;

import java.util.List;

public interface AuthorFrandsView {
    void showAuthorSaid(JiuResult<List<AuthorSaidBean>> bookJiuResult);

    void onError(String error);
}
