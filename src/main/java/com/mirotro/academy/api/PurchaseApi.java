package com.mirotro.academy.api;

import com.mirotro.academy.app.AppConstants;
import c.b.g;
import com.mirotro.academy.model.jiuhuai.JiuResult;
import com.mirotro.academy.model.pojo.SubscribeTipsBean;
import com.mirotro.academy.response.ResponseTypeToken;
import com.mirotro.academy.ui.read.util.ChapterFormatter;

import java.util.List;

public class PurchaseApi {

    private static String subscribeTipsUrl = AppConstants.BASE_URL + "purchase/subscribeTips";
    private static String purchaseChaptersUrl = AppConstants.BASE_URL + "purchase/purchaseChapters";
    public static g<JiuResult<Void>> purchaseChapter(long userId, int bookId, int chapterId) {
        return b.a_2.<JiuResult<Void>>a(purchaseChaptersUrl)
                .params("userid", userId)
                .params("bookid",bookId)
                .params("chapterIdList", chapterId)
                .converter(new ResponseTypeToken<JiuResult<Void>>(){})
                .adapt(new b.c.b.a.b_2<JiuResult<Void>>());
    }
    public static g<JiuResult<Void>> purchaseChapters(int userId, int bookId, List<Integer> chapterIds) {
        String chapterIdList = ChapterFormatter.join(chapterIds, ",");
        return b.a_2.<JiuResult<Void>>a(purchaseChaptersUrl)
                .params("userid", userId)
                    .params("bookid", bookId)
                .params("chapterIdList", chapterIdList)
                .converter(new ResponseTypeToken<JiuResult<Void>>(){})
                .adapt(new b.c.b.a.b_2<JiuResult<Void>>());
    }

    public static g<JiuResult<SubscribeTipsBean>> fetchSubscribeTips(int bookId, List<Integer> chapterIds) {
        String chapterIdList = ChapterFormatter.join(chapterIds, ",");
        return b.a_2.<JiuResult<SubscribeTipsBean>>a(subscribeTipsUrl)
                .params("bookid", bookId)
                .params("chapterIdList", chapterIdList)
                .converter(new ResponseTypeToken<JiuResult<SubscribeTipsBean>>(){})
                .adapt(new b.c.b.a.b_2<JiuResult<SubscribeTipsBean>>());
    }

    public static g<JiuResult<SubscribeTipsBean>> fetchSubscribeTipsForChapter(int bookId, int chapterId) {
        return b.a_2.<JiuResult<SubscribeTipsBean>>a(subscribeTipsUrl)
                .params("bookid", bookId)
                .params("chapterIdList", chapterId)
                .converter(new ResponseTypeToken<JiuResult<SubscribeTipsBean>>(){})
                .adapt(new b.c.b.a.b_2<JiuResult<SubscribeTipsBean>>());
    }
}
