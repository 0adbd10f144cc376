/*
 * Sends one unlock request for a single chapter of a book on behalf of a user and returns the
 * JiuResult as an RxJava Observable.
 */
package com.mirotro.academy.api;

import com.mirotro.academy.app.AppConstants;
import io.reactivex.Observable;
import com.mirotro.academy.model.jiuhuai.JiuResult;
import com.mirotro.academy.response.ResponseTypeToken;
import com.lzy.okgo.OkGo;
import com.lzy.okrx2.adapter.ObservableBody;

public class ChapterUnlockApi {

    private static String unlockUrl = AppConstants.BASE_URL + "unlock/unlock";

    // unlockType is not sent with the request
    public static Observable<JiuResult<Void>> unlockChapter(int userId, int bookId, int chapterId, int unlockType) {
        // The chapter id goes out under the key chaperid, exactly as spelled here, so renaming the
        // key changes what the endpoint receives.
        return OkGo.<JiuResult<Void>>post(unlockUrl)
                .params("userid", userId)
                .params("bookid", bookId)
                .params("chaperid", chapterId)
                .converter(new ResponseTypeToken<JiuResult<Void>>(){})
                .adapt(new ObservableBody<JiuResult<Void>>());
    }
}
