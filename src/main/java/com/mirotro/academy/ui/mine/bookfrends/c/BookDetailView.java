package com.mirotro.academy.ui.mine.bookfrends.c;

import com.mirotro.academy.model.jiuhuai.JiuBookBean;
import com.mirotro.academy.model.pojo.ResultAuthorInfo;

public interface BookDetailView {

    /**
     * Gets only the book payload, without the reply wrapper.
     */
    void showBookDetail(JiuBookBean book);

    /**
     * Gets the author of the book, whose fan count goes into the header.
     */
    void showAuthorInfo(ResultAuthorInfo info);

}
