/*
 * Fetches chapter lists, chapter content and a user's subscribed chapters for a book through OkGo
 * POST requests wrapped as RxJava Observables. Each request sets an explicit cache key built from
 * its ids. As a result, the two list requests share one cached entry while each chapter's content
 * is cached separately. The subscribed-chapter request also reduces the response to a plain list
 * of chapter ids and writes that list into OkGo's cache under a second key.
 */
package com.mirotro.academy.api;

import com.mirotro.academy.app.AppConstants;
import io.reactivex.Observable;
import com.mirotro.academy.model.jiuhuai.ChapterBean;
import com.mirotro.academy.model.jiuhuai.JiuResult;
import com.mirotro.academy.model.pojo.SubBookChapter;
import com.mirotro.academy.response.ResponseTypeToken;
import com.mirotro.academy.ui.read.data.ChapterResponseWrapper;
import com.mirotro.academy.ui.read.data.SubscribeList;

import com.lzy.okgo.OkGo;
import com.lzy.okrx2.adapter.ObservableBody;
import com.lzy.okgo.cache.CacheMode;
import com.lzy.okgo.cache.CacheEntity;
import com.lzy.okgo.db.CacheManager;
import com.lzy.okgo.utils.OkLogger;
import io.reactivex.functions.Function;

import java.util.ArrayList;
import java.util.List;

public class ChapterApi {

    private static String subscribedChaptersUrl = AppConstants.BASE_URL + "chapter/subscribedChapters";
    private static String chapterListUrl = AppConstants.BASE_URL + "chapter/chapterList";
    private static String chapterContentUrl = AppConstants.BASE_URL + "chapter/chapterContent";

    public static Observable<JiuResult<List<ChapterBean>>> fetchChapterList(int bookId) {
        // For bookId 42 the key is "BOOK_Chaptes_42". fetchCachedChapterList builds the identical
        // key, so both methods read and write the same cache entry.
        String key = String.format("BOOK_Chaptes_%s", bookId);
        return OkGo.<JiuResult<List<ChapterBean>>>post(chapterListUrl).params("bookid", bookId)
                .cacheMode(CacheMode.IF_NONE_CACHE_REQUEST_UPGRADE)
                .cacheKey(key)
                .converter(new ResponseTypeToken<JiuResult<List<ChapterBean>>>(){})
                .adapt(new ObservableBody<JiuResult<List<ChapterBean>>>());
    }

    public static Observable<JiuResult<List<ChapterBean>>> fetchCachedChapterList(int bookId) {
        String key = String.format("BOOK_Chaptes_%s", bookId);
        // REQUEST_FAILED_READ_CACHE tries the network first and falls back to the entry under the
        // shared key only when the request fails.
        return OkGo.<JiuResult<List<ChapterBean>>>post(chapterListUrl).params("bookid", bookId)
                .cacheMode(CacheMode.REQUEST_FAILED_READ_CACHE)
                .cacheKey(key)
                .converter(new ResponseTypeToken<JiuResult<List<ChapterBean>>>(){})
                .adapt(new ObservableBody<JiuResult<List<ChapterBean>>>());
    }
    public static Observable<ChapterResponseWrapper> fetchChapterContent(int bookId, int chapterId){
        // The key includes both ids, e.g. bookId 42 and chapterId 7 give
        // "42_BOOK_Chapte_Conetnt_7", so every chapter of every book gets its own entry.
        return OkGo.<ChapterResponseWrapper>post(chapterContentUrl)
                .params("bookid", bookId)
                .params("chapterid", chapterId)
                .cacheMode(CacheMode.IF_NONE_CACHE_REQUEST_UPGRADE)
                .cacheKey(String.format("%s_BOOK_Chapte_Conetnt_%s", bookId, chapterId))
                .converter(new ResponseTypeToken<ChapterResponseWrapper>(){})
                .adapt(new ObservableBody<ChapterResponseWrapper>());
    }
    public static Observable<SubscribeList> fetchSubscribedChapters(int userId, int bookId){
        OkLogger.d("");
        // The user id is part of the key, so different users do not share this cached response;
        // userId 5 and bookId 42 give "5_BOOK_Subscribe_Chaptes_42".
        String key = String.format("%s_BOOK_Subscribe_Chaptes_%s", userId, bookId);
        return OkGo.<SubBookChapter>post(subscribedChaptersUrl)
                .params("userid", userId)
                .params("bookid", bookId)
                .cacheMode(CacheMode.REQUEST_FAILED_READ_CACHE)
                .cacheKey(key)
                .converter(new ResponseTypeToken<SubBookChapter>(){})
                .adapt(new ObservableBody<SubBookChapter>())
                .map((Function<SubBookChapter, SubscribeList>) chapter -> {
                    SubscribeList result = new SubscribeList();
                    List<Integer> chapterIds = new ArrayList<>();
                    // Copies the chapter ids in the order the server lists them; an empty data
                    // list yields an empty id list.
                    for (SubBookChapter.ResBean.DataBean datum : chapter.getRes().getData()) {
                        chapterIds.add(datum.getChapterId());
                    }
                    result.setChapter_ids(chapterIds);
                    // keep the subscribed chapter ids in the local cache
                    CacheEntity<SubscribeList> entry = new CacheEntity<>();
                    entry.setData(result);
                    // Stored under a key separate from the request cache key. %S upper-cases its
                    // argument, which leaves a numeric userId unchanged, so userId 5 and bookId 42
                    // give "5_BOOK_LOCAL_SUBSCRIBE_CHAPTES_42". replace overwrites any earlier
                    // entry for that pair.
                    CacheManager.getInstance().replace(String.format("%S_BOOK_LOCAL_SUBSCRIBE_CHAPTES_%s", userId, bookId), entry);
                    return result;
                });
    }
}
