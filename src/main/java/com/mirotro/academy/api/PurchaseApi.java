/*
 * Builds RxJava Observables for buying chapters and for fetching subscription tips ahead of a
 * purchase. Each pair of methods shares one endpoint and the chapterIdList key. One variant sends
 * a single chapter id, and the other sends a list of ids joined into one string by
 * ChapterFormatter.joinList.
 */
package com.mirotro.academy.api;

import com.mirotro.academy.app.AppConstants;
import io.reactivex.Observable;
import com.mirotro.academy.model.jiuhuai.JiuResult;
import com.mirotro.academy.model.pojo.SubscribeTipsBean;
import com.mirotro.academy.response.ResponseTypeToken;
import com.mirotro.academy.ui.read.util.ChapterFormatter;

import com.lzy.okgo.OkGo;
import com.lzy.okrx2.adapter.ObservableBody;

import java.util.List;

public class PurchaseApi {

    private static String subscribeTipsUrl = AppConstants.BASE_URL + "purchase/subscribeTips";
    private static String purchaseChaptersUrl = AppConstants.BASE_URL + "purchase/purchaseChapters";
    /**
     * Takes userId as a long, unlike the list variant, and sends the single chapterId as
     * chapterIdList, so the server sees the same key whether one chapter or many are bought.
     */
    public static Observable<JiuResult<Void>> purchaseChapter(long userId, int bookId, int chapterId) {
        return OkGo.<JiuResult<Void>>post(purchaseChaptersUrl)
                .params("userid", userId)
                .params("bookid",bookId)
                .params("chapterIdList", chapterId)
                .converter(new ResponseTypeToken<JiuResult<Void>>(){})
                .adapt(new ObservableBody<JiuResult<Void>>());
    }
    public static Observable<JiuResult<Void>> purchaseChapters(int userId, int bookId, List<Integer> chapterIds) {
        // The list is turned into one string by ChapterFormatter.joinList with a comma separator
        // before sending. Whatever joinList returns, including for an empty list, is sent as is.
        String chapterIdList = ChapterFormatter.joinList(chapterIds, ",");
        return OkGo.<JiuResult<Void>>post(purchaseChaptersUrl)
                .params("userid", userId)
                    .params("bookid", bookId)
                .params("chapterIdList", chapterIdList)
                .converter(new ResponseTypeToken<JiuResult<Void>>(){})
                .adapt(new ObservableBody<JiuResult<Void>>());
    }

    public static Observable<JiuResult<SubscribeTipsBean>> fetchSubscribeTips(int bookId, List<Integer> chapterIds) {
        String chapterIdList = ChapterFormatter.joinList(chapterIds, ",");
        return OkGo.<JiuResult<SubscribeTipsBean>>post(subscribeTipsUrl)
                .params("bookid", bookId)
                .params("chapterIdList", chapterIdList)
                .converter(new ResponseTypeToken<JiuResult<SubscribeTipsBean>>(){})
                .adapt(new ObservableBody<JiuResult<SubscribeTipsBean>>());
    }

    public static Observable<JiuResult<SubscribeTipsBean>> fetchSubscribeTipsForChapter(int bookId, int chapterId) {
        // Single-chapter form of fetchSubscribeTips: same endpoint and key, with the id sent
        // directly instead of a joined list.
        return OkGo.<JiuResult<SubscribeTipsBean>>post(subscribeTipsUrl)
                .params("bookid", bookId)
                .params("chapterIdList", chapterId)
                .converter(new ResponseTypeToken<JiuResult<SubscribeTipsBean>>(){})
                .adapt(new ObservableBody<JiuResult<SubscribeTipsBean>>());
    }
}
