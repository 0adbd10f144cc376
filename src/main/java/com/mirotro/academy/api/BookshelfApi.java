package com.mirotro.academy.api;

import c.b.g;
import com.mirotro.academy.app.App;
import com.mirotro.academy.app.AppConstants;
import com.mirotro.academy.model.jiuhuai.JiuBookBean;
import com.mirotro.academy.model.jiuhuai.JiuResult;
import com.mirotro.academy.response.ResponseTypeToken;
import com.mirotro.academy.util.PrefsUtils;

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

    public static g<JiuResult<JiuBookBean>> fetchLastReadBook() {
        int userId = PrefsUtils.getInt2(App.getContext(), AppConstants.KEY_USER_ID, 0);
        return b.a_2.<JiuResult<JiuBookBean>>a(lastReadBookUrl)
                .params("", userId)
                .converter(new ResponseTypeToken<JiuResult<JiuBookBean>>(){})
                .adapt(new b.c.b.a.b_2<JiuResult<JiuBookBean>>());
    }
    public static g<JiuResult<List<JiuBookBean>>> fetchBookshelf() {
        int userId = PrefsUtils.getInt2(App.getContext(), AppConstants.KEY_USER_ID, 0);
        return b.a_2.<JiuResult<List<JiuBookBean>>>a(bookshelfUrl)
                .params("", userId)
                .converter(new ResponseTypeToken<JiuResult<List<JiuBookBean>>>(){})
                .adapt(new b.c.b.a.b_2<JiuResult<List<JiuBookBean>>>());
    }
    public static g<JiuResult<Void>> recommendBooks(int userId, int bookId, int isRecommendation) {
        return b.a_2.<JiuResult<Void>>a(recommendBooksUrl)
                .params("userid", userId)
                .params("bookid", bookId)
                .params("recommendationCount", isRecommendation)
                .converter(new ResponseTypeToken<JiuResult<Void>>(){})
                .adapt(new b.c.b.a.b_2<JiuResult<Void>>());
    }
    public static g<JiuResult<Void>> setBookStatus(int userId, int bookId, int status) {
        return b.a_2.<JiuResult<Void>>a(bookStatusUrl)
                .params("userid", userId)
                .params("bookid", bookId)
                .params("", status)
                .converter(new ResponseTypeToken<JiuResult<Void>>(){})
                .adapt(new b.c.b.a.b_2<JiuResult<Void>>());
    }

    public static g<JiuResult<List<JiuBookBean>>> fetchUserBooks(int userId){
        return b.a_2.<JiuResult<List<JiuBookBean>>>a(userBooksUrl)
                .params("userid", userId)
                .converter(new ResponseTypeToken<JiuResult<List<JiuBookBean>>>(){})
                .adapt(new b.c.b.a.b_2<JiuResult<List<JiuBookBean>>>());
    }
    public static g<JiuResult<Void>> addBook(int userId, int bookId) {
        return b.a_2.<JiuResult<Void>>a(addBookUrl)
                .params("userid", userId)
                .params("bookid", bookId)
                .converter(new ResponseTypeToken<JiuResult<Void>>() {
                })
                .adapt(new b.c.b.a.b_2<JiuResult<Void>>());
    }

    public static g<JiuResult<Void>> removeBook(int userId, int bookId) {
        return b.a_2.<JiuResult<Void>>a(removeBookUrl)
                .params("userid", userId)
                .params("bookid", bookId)
                .converter(new ResponseTypeToken<JiuResult<Void>>() {
                })
                .adapt(new b.c.b.a.b_2<JiuResult<Void>>());
    }
    public static g<JiuResult<Void>> setBookTop(int userId, int bookId, int isTop) {
        return b.a_2.<JiuResult<Void>>a(setBookTopUrl)
                .params("userid", userId)
                .params("bookid", bookId)
                .params("isTop", isTop)
                .converter(new ResponseTypeToken<JiuResult<Void>>() {
                })
                .adapt(new b.c.b.a.b_2<JiuResult<Void>>());
    }
    public static g<JiuResult<Void>> updateBookStatus(int userId, int bookId, int status) {
        return b.a_2.<JiuResult<Void>>a(updateBookStatusUrl)
                .params("userid", userId)
                .params("bookid", bookId)
                .params("", status)
                .converter(new ResponseTypeToken<JiuResult<Void>>() {
                })
                .adapt(new b.c.b.a.b_2<JiuResult<Void>>());
    }
}
