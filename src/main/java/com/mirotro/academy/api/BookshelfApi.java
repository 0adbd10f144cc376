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

    private static String userBooksUrl = "";
    private static String removeBookUrl = "";
    private static String bookshelfUrl = "";
    private static String lastReadBookUrl ="";
    private static String bookStatusUrl = "";
    private static String recommendBooksUrl = "";

    private static String setBookTopUrl = "";

    private static String updateBookStatusUrl = "";
    private static String addBookUrl = "";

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
