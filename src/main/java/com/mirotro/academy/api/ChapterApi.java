package com.mirotro.academy.api;

import com.mirotro.academy.app.AppConstants;
import c.b.g;
import com.mirotro.academy.model.jiuhuai.ChapterBean;
import com.mirotro.academy.model.jiuhuai.JiuResult;
import com.mirotro.academy.model.pojo.SubBookChapter;
import com.mirotro.academy.response.ResponseTypeToken;
import com.mirotro.academy.ui.read.ChapterContent;
import com.mirotro.academy.ui.read.ChapterIdsResult;

import java.util.ArrayList;
import java.util.List;

public class ChapterApi {

    private static String subscribedChaptersUrl = AppConstants.BASE_URL + "chapter/subscribedChapters";
    private static String chapterListUrl = AppConstants.BASE_URL + "chapter/chapterList";
    private static String chapterContentUrl = AppConstants.BASE_URL + "chapter/chapterContent";

    public static g<JiuResult<List<ChapterBean>>> fetchChapterList(int bookId) {
        String key = String.format("BOOK_Chaptes_%s", bookId);
        return b.a_2.<JiuResult<List<ChapterBean>>>a(chapterListUrl).params("bookid", bookId)
                .cacheMode(b.c.a.b.b_2.IF_NONE_CACHE_REQUEST_UPGRADE)
                .cacheKey(key)
                .converter(new ResponseTypeToken<JiuResult<List<ChapterBean>>>(){})
                .adapt(new b.c.b.a.b_2<JiuResult<List<ChapterBean>>>());
    }

    public static g<JiuResult<List<ChapterBean>>> fetchCachedChapterList(int bookId) {
        String key = String.format("BOOK_Chaptes_%s", bookId);
        return b.a_2.<JiuResult<List<ChapterBean>>>a(chapterListUrl).params("bookid", bookId)
                .cacheMode(b.c.a.b.b_2.REQUEST_FAILED_READ_CACHE)
                .cacheKey(key)
                .converter(new ResponseTypeToken<JiuResult<List<ChapterBean>>>(){})
                .adapt(new b.c.b.a.b_2<JiuResult<List<ChapterBean>>>());
    }
    public static g<ChapterContent> fetchChapterContent(int bookId, int chapterId){
        return b.a_2.<ChapterContent>a(chapterContentUrl)
                .params("bookid", bookId)
                .params("chapterid", chapterId)
                .cacheMode(b.c.a.b.b_2.IF_NONE_CACHE_REQUEST_UPGRADE)
                .cacheKey(String.format("%s_BOOK_Chapte_Conetnt_%s", bookId, chapterId))
                .converter(new ResponseTypeToken<ChapterContent>(){})
                .adapt(new b.c.b.a.b_2<ChapterContent>());
    }
    public static g<ChapterIdsResult> fetchSubscribedChapters(int userId, int bookId){
        b.c.a.l.d_2.b("");
        String key = String.format("%s_BOOK_Subscribe_Chaptes_%s", userId, bookId);
        return b.a_2.<SubBookChapter>a(subscribedChaptersUrl)
                .params("userid", userId)
                .params("bookid", bookId)
                .cacheMode(b.c.a.b.b_2.REQUEST_FAILED_READ_CACHE)
                .cacheKey(key)
                .converter(new ResponseTypeToken<SubBookChapter>(){})
                .adapt(new b.c.b.a.b_2<SubBookChapter>())
                .a((c.b.r.h<SubBookChapter, ChapterIdsResult>) chapter -> {
                    ChapterIdsResult result = new ChapterIdsResult();
                    List<Integer> chapterIds = new ArrayList<>();
                    for (SubBookChapter.ResBean.DataBean datum : chapter.getRes().getData()) {
                        chapterIds.add(datum.getChapterId());
                    }
                    result.setChapter_ids(chapterIds);
                    // keep the subscribed chapter ids in the local cache
                    b.c.a.b.a_2<ChapterIdsResult> entry = new b.c.a.b.a_2<>();
                    entry.setData(result);
                    b.c.a.f.b_2.e().a(String.format("%S_BOOK_LOCAL_SUBSCRIBE_CHAPTES_%s", userId, bookId), entry);
                    return result;
                });
    }
}
