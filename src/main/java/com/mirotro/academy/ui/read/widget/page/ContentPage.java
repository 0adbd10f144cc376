/*
 * Page loader whose drawPage acts only once the chapter list holder has at least one chapter: it
 * then marks the loader active, passes the list to any registered page listener, and jumps to the
 * stored chapter and page index.
 */
package com.mirotro.academy.ui.read.widget.page;

import android.graphics.Bitmap;

import com.mirotro.academy.ui.read.data.ChapterListHolder;

public class ContentPage  extends PageLoader{

    ContentPage(PageView pageView, String bookId, Bitmap bgBitmap, ChapterListHolder chapterProvider) {
        super(pageView, bookId, bgBitmap, chapterProvider);
    }

    @Override
    public void drawPage() {
        if (chapterProvider.getChapterList2().size() > 0) { //判断章节列表是否为空
            isActive = true;
            if (pageListener != null) {
                pageListener.onChapterListLoaded(chapterProvider.getChapterList2());
            }
            setChapterAndPage(chapterProvider.getDurIndex(),chapterProvider.getPageIndex());
        }
    }

}
