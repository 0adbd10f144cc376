/*
 * Wraps the bookshelf endpoints under AppConstants.BASE_URL as RxJava Observables: reading the
 * shelf and last-read book, adding, removing and pinning books, recommending, and setting reading
 * status. Each method POSTs form parameters through OkGo, parses the body with a ResponseTypeToken
 * converter, and emits it through ObservableBody once subscribed. Two methods read the signed-in
 * user from UserManager themselves; the rest take the user id from the caller.
 */
package com.mirotro.academy.api;

import io.reactivex.Observable;
import com.mirotro.academy.app.App;
import com.mirotro.academy.app.AppConstants;
import com.mirotro.academy.model.jiuhuai.JiuBookBean;
import com.mirotro.academy.model.jiuhuai.JiuResult;
import com.mirotro.academy.response.ResponseTypeToken;
import com.mirotro.academy.f.dao.UserManager;

import com.lzy.okgo.OkGo;
import com.lzy.okrx2.adapter.ObservableBody;

import java.util.List;

public class BookshelfApi {

    private static String userBooksUrl = AppConstants.BASE_URL + "shelf/userBooks";
    private static String removeBookUrl = AppConstants.BASE_URL + "shelf/removeBook";
    private static String bookshelfUrl = AppConstants.BASE_URL + "shelf/bookshelf";
    private static String lastReadBookUrl = AppConstants.BASE_URL + "shelf/lastReadBook";
    private static String bookStatusUrl = AppConstants.BASE_URL + "shelf/bookStatus";
    private static String recommendBooksUrl = AppConstants.BASE_URL + "shelf/recommendBooks";

    private static String setBookTopUrl = AppConstants.BASE_URL + "shelf/setBookTop";

    private static String updateBookStatusUrl = AppConstants.BASE_URL + "shelf/updateBookStatus";
    private static String addBookUrl = AppConstants.BASE_URL + "shelf/addBook";

    public static Observable<JiuResult<JiuBookBean>> fetchLastReadBook() {
        // When UserManager reports no user, userid 0 is sent and getUser() is never called, so the
        // request still goes out for a signed-out reader. With a user present, e.g. user_id 17,
        // the value 17 is sent.
        int userId = UserManager.getInstance().hasUser() ? UserManager.getInstance().getUser().user_id : 0;
        return OkGo.<JiuResult<JiuBookBean>>post(lastReadBookUrl)
                .params("userid", userId)
                .converter(new ResponseTypeToken<JiuResult<JiuBookBean>>(){})
                .adapt(new ObservableBody<JiuResult<JiuBookBean>>());
    }
    public static Observable<JiuResult<List<JiuBookBean>>> fetchBookshelf() {
        // Resolves the user the same way as fetchLastReadBook, falling back to userid 0 when no
        // user is present.
        int userId = UserManager.getInstance().hasUser() ? UserManager.getInstance().getUser().user_id : 0;
        return OkGo.<JiuResult<List<JiuBookBean>>>post(bookshelfUrl)
                .params("userid", userId)
                .converter(new ResponseTypeToken<JiuResult<List<JiuBookBean>>>(){})
                .adapt(new ObservableBody<JiuResult<List<JiuBookBean>>>());
    }
    /**
     * The isRecommendation argument is sent under the key recommendationCount and passed through
     * without any check on its value.
     */
    public static Observable<JiuResult<Void>> recommendBooks(int userId, int bookId, int isRecommendation) {
        return OkGo.<JiuResult<Void>>post(recommendBooksUrl)
                .params("userid", userId)
                .params("bookid", bookId)
                .params("recommendationCount", isRecommendation)
                .converter(new ResponseTypeToken<JiuResult<Void>>(){})
                .adapt(new ObservableBody<JiuResult<Void>>());
    }
    public static Observable<JiuResult<Void>> setBookStatus(int userId, int bookId, int status) {
        // Posts to bookStatus and sends status under the key amount. updateBookStatus sends the
        // same three keys to the updateBookStatus endpoint instead, so choose between the two by
        // endpoint, not by parameters.
        return OkGo.<JiuResult<Void>>post(bookStatusUrl)
                .params("userid", userId)
                .params("bookid", bookId)
                .params("amount", status)
                .converter(new ResponseTypeToken<JiuResult<Void>>(){})
                .adapt(new ObservableBody<JiuResult<Void>>());
    }

    public static Observable<JiuResult<List<JiuBookBean>>> fetchUserBooks(int userId){
        // Unlike fetchBookshelf, the user id comes from the caller rather than from UserManager,
        // so any user's id can be passed.
        return OkGo.<JiuResult<List<JiuBookBean>>>post(userBooksUrl)
                .params("userid", userId)
                .converter(new ResponseTypeToken<JiuResult<List<JiuBookBean>>>(){})
                .adapt(new ObservableBody<JiuResult<List<JiuBookBean>>>());
    }
    public static Observable<JiuResult<Void>> addBook(int userId, int bookId) {
        return OkGo.<JiuResult<Void>>post(addBookUrl)
                .params("userid", userId)
                .params("bookid", bookId)
                .converter(new ResponseTypeToken<JiuResult<Void>>() {
                })
                .adapt(new ObservableBody<JiuResult<Void>>());
    }

    public static Observable<JiuResult<Void>> removeBook(int userId, int bookId) {
        return OkGo.<JiuResult<Void>>post(removeBookUrl)
                .params("userid", userId)
                .params("bookid", bookId)
                .converter(new ResponseTypeToken<JiuResult<Void>>() {
                })
                .adapt(new ObservableBody<JiuResult<Void>>());
    }
    public static Observable<JiuResult<Void>> setBookTop(int userId, int bookId, int isTop) {
        // isTop is an int sent as is; the method does not restrict it to particular values.
        return OkGo.<JiuResult<Void>>post(setBookTopUrl)
                .params("userid", userId)
                .params("bookid", bookId)
                .params("isTop", isTop)
                .converter(new ResponseTypeToken<JiuResult<Void>>() {
                })
                .adapt(new ObservableBody<JiuResult<Void>>());
    }
    public static Observable<JiuResult<Void>> updateBookStatus(int userId, int bookId, int status) {
        return OkGo.<JiuResult<Void>>post(updateBookStatusUrl)
                .params("userid", userId)
                .params("bookid", bookId)
                .params("amount", status)
                .converter(new ResponseTypeToken<JiuResult<Void>>() {
                })
                .adapt(new ObservableBody<JiuResult<Void>>());
    }
}
