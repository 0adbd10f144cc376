package com.mirotro.academy.ui.mine.bookfrends.c;

import com.mirotro.academy.model.jiuhuai.JiuBookBean;

public interface BookDetailView {

    /**
     * Gets only the book payload, without the reply wrapper.
     */
    void showBookDetail(JiuBookBean book);

}
