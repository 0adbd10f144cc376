/*
 * Callbacks for ChapterListPresenter; showChapters gets the chapter list plus the subscribed
 * chapter ids, which are null for guests.
 */
package com.mirotro.academy.ui.bookdetail.bookIndex.chapter;

import com.mirotro.academy.model.jiuhuai.ChapterBean;
import com.mirotro.academy.model.jiuhuai.JiuResult;

import java.util.List;

public interface ChapterListView {

    void showChapters(JiuResult<List<ChapterBean>> chapters, List<Integer> chapterIds);

    void onError(String errMsg);
}
