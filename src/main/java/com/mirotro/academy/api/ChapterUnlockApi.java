package com.mirotro.academy.api;

import com.mirotro.academy.app.AppConstants;
import c.b.g;
import com.mirotro.academy.model.jiuhuai.JiuResult;
import com.mirotro.academy.response.ResponseTypeToken;

public class ChapterUnlockApi {

    private static String unlockUrl = AppConstants.BASE_URL + "unlock/unlock";

    // unlockType is not sent with the request
    public static g<JiuResult<Void>> unlockChapter(int userId, int bookId, int chapterId, int unlockType) {
        return b.a_2.<JiuResult<Void>>a(unlockUrl)
                .params("userid", userId)
                .params("bookid", bookId)
                .params("chaperid", chapterId)
                .converter(new ResponseTypeToken<JiuResult<Void>>(){})
                .adapt(new b.c.b.a.b_2<JiuResult<Void>>());
    }
}
