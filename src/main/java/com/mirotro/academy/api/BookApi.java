/*
 * Builds RxJava Observables that POST form parameters to the book endpoints under
 * AppConstants.BASE_URL. These cover book and author details, comments, author notes, bookmarks,
 * fan rankings, chapter likes and author follow actions. Every method runs the same OkGo chain:
 * post to a URL, attach parameters, optionally set a cache mode, parse the body with a
 * ResponseTypeToken converter, then adapt with ObservableBody so subscribers get only the parsed
 * body. The class holds no state besides the static URL strings, so the methods are independent
 * and can be called in any order.
 */
package com.mirotro.academy.api;

import com.mirotro.academy.app.AppConstants;
import io.reactivex.Observable;
import com.mirotro.academy.model.jiuhuai.AuthorSaidBean;
import com.mirotro.academy.model.jiuhuai.JiuBookBean;
import com.mirotro.academy.model.jiuhuai.JiuResult;
import com.mirotro.academy.model.pojo.BookCommentBean;
import com.mirotro.academy.model.pojo.BookmarksBean;
import com.mirotro.academy.model.pojo.CommentsByChapterBean;
import com.mirotro.academy.model.pojo.FanRankingean;
import com.mirotro.academy.model.pojo.ResultAuthorInfo;
import com.mirotro.academy.model.pojo.ResultCommentInfo;
import com.mirotro.academy.response.ResponseTypeToken;

import com.lzy.okgo.OkGo;
import com.lzy.okrx2.adapter.ObservableBody;
import com.lzy.okgo.cache.CacheMode;
import com.lzy.okgo.model.HttpParams;

import java.util.List;

public class BookApi {
    /**
     * Each URL is concatenated once, when the class is initialised, so a later change to BASE_URL
     * is not reflected in these fields.
     */
    private static String bookCommentsUrl = AppConstants.BASE_URL + "book/bookComments";
    private static String unfollowAuthorUrl = AppConstants.BASE_URL + "book/unfollowAuthor";
    private static String bookChapterCommentsUrl = AppConstants.BASE_URL + "book/bookChapterComments";
    private static String cancelFollowAuthorUrl = AppConstants.BASE_URL + "book/cancelFollowAuthor";
    private static String authorInfoUrl = AppConstants.BASE_URL + "book/authorInfo";
    private static String commentListUrl = AppConstants.BASE_URL + "book/commentList";
    private static String authorBooksUrl = AppConstants.BASE_URL + "book/authorBooks";
    private static String bookInfoUrl = AppConstants.BASE_URL + "book/bookInfo";
    private static String authorSaidUrl = AppConstants.BASE_URL + "book/authorSaid";

    private static String fanRankingUrl = AppConstants.BASE_URL + "book/fanRanking";
    private static String bookmarksUrl = AppConstants.BASE_URL + "book/bookmarks";
    private static String chapterLikeUrl = AppConstants.BASE_URL + "book/chapterLike";
    private static String deleteBookmarkUrl = AppConstants.BASE_URL + "book/deleteBookmark";
    private static String followAuthorUrl = AppConstants.BASE_URL + "book/followAuthor";

    public static Observable<JiuResult<JiuBookBean>> fetchBookInfo(int bookId){
        // Nothing is sent until the returned Observable is subscribed. The empty braces make an
        // anonymous ResponseTypeToken subclass, so the full generic type JiuResult<JiuBookBean>
        // stays recorded for the converter instead of being erased.
        return OkGo.<JiuResult<JiuBookBean>>post(bookInfoUrl)
                .params("bookid", bookId)
                .converter(new ResponseTypeToken<JiuResult<JiuBookBean>>(){})
                .adapt(new ObservableBody<JiuResult<JiuBookBean>>());
    }

    public static Observable<JiuResult<List<JiuBookBean>>> fetchAuthorBooks(int authorId){
        // Parameter keys are sent exactly as written, and their casing differs by endpoint
        // (authorId here, bookid elsewhere, bookId in likeChapter), so copy the key of the
        // endpoint being called.
        return OkGo.<JiuResult<List<JiuBookBean>>>post(authorBooksUrl)
                .params("authorId", authorId)
                .converter(new ResponseTypeToken<JiuResult<List<JiuBookBean>>>(){})
                .adapt(new ObservableBody<JiuResult<List<JiuBookBean>>>());
    }
    public static Observable<JiuResult<JiuBookBean>> fetchBookInfoCached(int bookId){
        // Uses the same URL and bookid parameter as fetchBookInfo; only the
        // IF_NONE_CACHE_REQUEST_UPGRADE cache mode is added. No cacheKey is set, so the library's
        // default key applies, unlike the chapter requests in ChapterApi, which set explicit keys.
        return OkGo.<JiuResult<JiuBookBean>>post(bookInfoUrl)
                .params("bookid", bookId)
                .cacheMode(CacheMode.IF_NONE_CACHE_REQUEST_UPGRADE)
                .converter(new ResponseTypeToken<JiuResult<JiuBookBean>>(){})
                .adapt(new ObservableBody<JiuResult<JiuBookBean>>());
    }
    public static Observable<ResultAuthorInfo> fetchAuthorInfo(int authorId) {
        // Filling an HttpParams and passing it whole has the same effect as the chained params
        // calls used by the other methods.
        HttpParams httpParams = new HttpParams();
        httpParams.put("authorId", authorId);
        return OkGo.<ResultAuthorInfo>post(authorInfoUrl)
                .params(httpParams)
                .converter(new ResponseTypeToken<ResultAuthorInfo>() {
                })
                .adapt(new ObservableBody<ResultAuthorInfo>());
    }
    public static Observable<BookmarksBean> fetchBookmarks(int bookId, int userId) {
        // Sends no continuationToken and a fixed pageSize of 1000, so this makes one request for
        // one page; bookmarks the server leaves out of that page are not fetched here.
        return OkGo.<BookmarksBean>post(bookmarksUrl)
                .params("bookid", bookId)
                .params("userid", userId)
                .params("pageSize", 1000)
                .converter(new ResponseTypeToken<BookmarksBean>() {
                })
                .adapt(new ObservableBody<BookmarksBean>());
    }

    public static Observable<JiuResult<List<CommentsByChapterBean>>> fetchBookChapterComments(int bookId, int continuationToken) {
        // Returns 10 items per page ordered by the "latest" rank type. The method keeps no paging
        // state: the caller passes the continuationToken for the page it wants, and that value is
        // sent unchanged.
        return OkGo.<JiuResult<List<CommentsByChapterBean>>>post(bookChapterCommentsUrl)
                .params("bookid", bookId)
                .params("rankType", "latest")
                .params("pageSize", 10)
                .params("continuationToken", continuationToken)
                .converter(new ResponseTypeToken<JiuResult<List<CommentsByChapterBean>>>(){})
                .adapt(new ObservableBody<JiuResult<List<CommentsByChapterBean>>>());
    }

    /**
     * Sends the same userid and authorId parameters as unfollowAuthor and cancelFollowAuthor; only
     * the endpoint differs. The Void type argument means only the JiuResult envelope is of use.
     */
    public static Observable<JiuResult<Void>> followAuthor(int userId, int authorId) {
        HttpParams httpParams = new HttpParams();
        httpParams.put("userid", userId);
        httpParams.put("authorId", authorId);
        return OkGo.<JiuResult<Void>>post(followAuthorUrl)
                .params(httpParams)
                .converter(new ResponseTypeToken<JiuResult<Void>>() {
                })
                .adapt(new ObservableBody<JiuResult<Void>>());
    }

    public static Observable<JiuResult<Void>> unfollowAuthor(int userId, int authorId) {
        return OkGo.<JiuResult<Void>>post(unfollowAuthorUrl)
                .params("authorId", authorId)
                .params("userid", userId)
                .converter(new ResponseTypeToken<JiuResult<Void>>(){})
                .adapt(new ObservableBody<JiuResult<Void>>());
    }
    /**
     * Unlike fetchBookComments, the caller chooses the rank type, sent as rankType, while pageSize
     * stays fixed at 10. The body is parsed as ResultCommentInfo rather than a JiuResult.
     */
    public static Observable<ResultCommentInfo> fetchCommentInfo(String type, int bookId, int token) {
        HttpParams httpParams = new HttpParams();
        httpParams.put("bookid", bookId);
        httpParams.put("rankType", type);
        httpParams.put("pageSize", 10);
        httpParams.put("continuationToken", token);
        return OkGo.<ResultCommentInfo>post(commentListUrl)
                .params(httpParams)
                .converter(new ResponseTypeToken<ResultCommentInfo>() {
                })
                .adapt(new ObservableBody<ResultCommentInfo>());
    }

    public static Observable<JiuResult<Void>> cancelFollowAuthor(int userId, int authorId) {
        return OkGo.<JiuResult<Void>>post(cancelFollowAuthorUrl)
                .params("authorId", authorId)
                .params("userid", userId)
                .converter(new ResponseTypeToken<JiuResult<Void>>(){})
                .adapt(new ObservableBody<JiuResult<Void>>());
    }

    public static Observable<JiuResult<List<AuthorSaidBean>>> fetchAuthorSaid(int bookId, int continuationToken) {
        // Pages by continuationToken with 10 items per page, like the comment methods, but sends
        // no rankType.
        return OkGo.<JiuResult<List<AuthorSaidBean>>>post(authorSaidUrl)
                .params("bookid", bookId)
                .params("pageSize", 10)
                .params("continuationToken", continuationToken)
                .converter(new ResponseTypeToken<JiuResult<List<AuthorSaidBean>>>(){})
                .adapt(new ObservableBody<JiuResult<List<AuthorSaidBean>>>());
    }

    public static Observable<JiuResult<List<BookCommentBean>>> fetchBookComments(int bookId, int continuationToken) {
        return OkGo.<JiuResult<List<BookCommentBean>>>post(bookCommentsUrl)
                .params("bookid", bookId)
                .params("rankType", "latest")
                .params("pageSize", 10)
                .params("continuationToken", continuationToken)
                .converter(new ResponseTypeToken<JiuResult<List<BookCommentBean>>>(){})
                .adapt(new ObservableBody<JiuResult<List<BookCommentBean>>>());
    }
    public static Observable<JiuResult<Void>> likeChapter(int userId, int bookId, int chapterId) {
        return OkGo.<JiuResult<Void>>post(chapterLikeUrl)
                .params("bookId", bookId)
                .params("chapterId", chapterId)
                .params("userid", userId)
                .converter(new ResponseTypeToken<JiuResult<Void>>(){})
                .adapt(new ObservableBody<JiuResult<Void>>());
    }
    /**
     * Only the bookmark id and the user id are sent, not the book, so bookmarkId alone must
     * identify the bookmark.
     */
    public static Observable<JiuResult<Void>> deleteBookmark(int userId, int bookmarkId) {
        return OkGo.<JiuResult<Void>>post(deleteBookmarkUrl)
                .params("bookmarkId", bookmarkId)
                .params("userid", userId)
                .converter(new ResponseTypeToken<JiuResult<Void>>(){})
                .adapt(new ObservableBody<JiuResult<Void>>());
    }

    public static Observable<JiuResult<FanRankingean>> fetchFanRanking(int userId, int bookId, int type, int continuationToken) {
        // The type argument is sent as cateid, together with a fixed pageSize of 10 and the
        // caller's continuationToken.
        return OkGo.<JiuResult<FanRankingean>>post(fanRankingUrl)
                .params("bookid", bookId)
                .params("userid", userId)
                .params("cateid", type)
                .params("pageSize", 10)
                .params("continuationToken", continuationToken)
                .converter(new ResponseTypeToken<JiuResult<FanRankingean>>(){})
                .adapt(new ObservableBody<JiuResult<FanRankingean>>());
    }
}
