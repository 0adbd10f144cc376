/*
 * Receives one page of per-chapter comment entries with the paging envelope, or an error message,
 * from ChapterFrandsPresenter.
 */
package com.mirotro.academy.ui.mine.bookfrends.c;

import com.mirotro.academy.model.jiuhuai.JiuResult;
import com.mirotro.academy.model.pojo.CommentsByChapterBean;

import java.util.List;

public interface ChapterFrandsView {
    void showChapterComments(JiuResult<List<CommentsByChapterBean>> bookJiuResult);

    void onError(String error);
}
