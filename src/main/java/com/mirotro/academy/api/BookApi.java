package com.mirotro.academy.api;

import com.mirotro.academy.app.AppConstants;
import c.b.g;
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

import java.util.List;

public class BookApi {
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

    public static g<JiuResult<JiuBookBean>> fetchBookInfo(int bookId){
        return b.a_2.<JiuResult<JiuBookBean>>a(bookInfoUrl)
                .params("bookid", bookId)
                .converter(new ResponseTypeToken<JiuResult<JiuBookBean>>(){})
                .adapt(new b.c.b.a.b_2<JiuResult<JiuBookBean>>());
    }

    public static g<JiuResult<List<JiuBookBean>>> fetchAuthorBooks(int authorId){
        return b.a_2.<JiuResult<List<JiuBookBean>>>a(authorBooksUrl)
                .params("authorId", authorId)
                .converter(new ResponseTypeToken<JiuResult<List<JiuBookBean>>>(){})
                .adapt(new b.c.b.a.b_2<JiuResult<List<JiuBookBean>>>());
    }
    public static g<JiuResult<JiuBookBean>> fetchBookInfoCached(int bookId){
        return b.a_2.<JiuResult<JiuBookBean>>a(bookInfoUrl)
                .params("bookid", bookId)
                .cacheMode(b.c.a.b.b_2.IF_NONE_CACHE_REQUEST_UPGRADE)
                .converter(new ResponseTypeToken<JiuResult<JiuBookBean>>(){})
                .adapt(new b.c.b.a.b_2<JiuResult<JiuBookBean>>());
    }
    public static g<ResultAuthorInfo> fetchAuthorInfo(int authorId) {
        b.c.a.j.c_2 httpParams = new b.c.a.j.c_2();
        httpParams.put("authorId", authorId);
        return b.a_2.<ResultAuthorInfo>a(authorInfoUrl)
                .params(httpParams)
                .converter(new ResponseTypeToken<ResultAuthorInfo>() {
                })
                .adapt(new b.c.b.a.b_2<ResultAuthorInfo>());
    }
    public static g<BookmarksBean> fetchBookmarks(int bookId, int userId) {
        return b.a_2.<BookmarksBean>a(bookmarksUrl)
                .params("bookid", bookId)
                .params("userid", userId)
                .params("pageSize", 1000)
                .converter(new ResponseTypeToken<BookmarksBean>() {
                })
                .adapt(new b.c.b.a.b_2<BookmarksBean>());
    }

    public static g<JiuResult<List<CommentsByChapterBean>>> fetchBookChapterComments(int bookId, int continuationToken) {
        return b.a_2.<JiuResult<List<CommentsByChapterBean>>>a(bookChapterCommentsUrl)
                .params("bookid", bookId)
                .params("rankType", "latest")
                .params("pageSize", 10)
                .params("continuationToken", continuationToken)
                .converter(new ResponseTypeToken<JiuResult<List<CommentsByChapterBean>>>(){})
                .adapt(new b.c.b.a.b_2<JiuResult<List<CommentsByChapterBean>>>());
    }

    public static g<JiuResult<Void>> followAuthor(int userId, int authorId) {
        b.c.a.j.c_2 httpParams = new b.c.a.j.c_2();
        httpParams.put("userid", userId);
        httpParams.put("authorId", authorId);
        return b.a_2.<JiuResult<Void>>a(followAuthorUrl)
                .params(httpParams)
                .converter(new ResponseTypeToken<JiuResult<Void>>() {
                })
                .adapt(new b.c.b.a.b_2<JiuResult<Void>>());
    }

    public static g<JiuResult<Void>> unfollowAuthor(int userId, int authorId) {
        return b.a_2.<JiuResult<Void>>a(unfollowAuthorUrl)
                .params("authorId", authorId)
                .params("userid", userId)
                .converter(new ResponseTypeToken<JiuResult<Void>>(){})
                .adapt(new b.c.b.a.b_2<JiuResult<Void>>());
    }
    public static g<ResultCommentInfo> fetchCommentInfo(String type, int bookId, int token) {
        b.c.a.j.c_2 httpParams = new b.c.a.j.c_2();
        httpParams.put("bookid", bookId);
        httpParams.put("rankType", type);
        httpParams.put("pageSize", 10);
        httpParams.put("continuationToken", token);
        return b.a_2.<ResultCommentInfo>a(commentListUrl)
                .params(httpParams)
                .converter(new ResponseTypeToken<ResultCommentInfo>() {
                })
                .adapt(new b.c.b.a.b_2<ResultCommentInfo>());
    }

    public static g<JiuResult<Void>> cancelFollowAuthor(int userId, int authorId) {
        return b.a_2.<JiuResult<Void>>a(cancelFollowAuthorUrl)
                .params("authorId", authorId)
                .params("userid", userId)
                .converter(new ResponseTypeToken<JiuResult<Void>>(){})
                .adapt(new b.c.b.a.b_2<JiuResult<Void>>());
    }

    public static g<JiuResult<List<AuthorSaidBean>>> fetchAuthorSaid(int bookId, int continuationToken) {
        return b.a_2.<JiuResult<List<AuthorSaidBean>>>a(authorSaidUrl)
                .params("bookid", bookId)
                .params("pageSize", 10)
                .params("continuationToken", continuationToken)
                .converter(new ResponseTypeToken<JiuResult<List<AuthorSaidBean>>>(){})
                .adapt(new b.c.b.a.b_2<JiuResult<List<AuthorSaidBean>>>());
    }

    public static g<JiuResult<List<BookCommentBean>>> fetchBookComments(int bookId, int continuationToken) {
        return b.a_2.<JiuResult<List<BookCommentBean>>>a(bookCommentsUrl)
                .params("bookid", bookId)
                .params("rankType", "latest")
                .params("pageSize", 10)
                .params("continuationToken", continuationToken)
                .converter(new ResponseTypeToken<JiuResult<List<BookCommentBean>>>(){})
                .adapt(new b.c.b.a.b_2<JiuResult<List<BookCommentBean>>>());
    }
    public static g<JiuResult<Void>> likeChapter(int userId, int bookId, int chapterId) {
        return b.a_2.<JiuResult<Void>>a(chapterLikeUrl)
                .params("bookId", bookId)
                .params("chapterId", chapterId)
                .params("userid", userId)
                .converter(new ResponseTypeToken<JiuResult<Void>>(){})
                .adapt(new b.c.b.a.b_2<JiuResult<Void>>());
    }
    public static g<JiuResult<Void>> deleteBookmark(int userId, int bookmarkId) {
        return b.a_2.<JiuResult<Void>>a(deleteBookmarkUrl)
                .params("bookmarkId", bookmarkId)
                .params("userid", userId)
                .converter(new ResponseTypeToken<JiuResult<Void>>(){})
                .adapt(new b.c.b.a.b_2<JiuResult<Void>>());
    }

    public static g<JiuResult<FanRankingean>> fetchFanRanking(int userId, int bookId, int type, int continuationToken) {
        return b.a_2.<JiuResult<FanRankingean>>a(fanRankingUrl)
                .params("bookid", bookId)
                .params("userid", userId)
                .params("cateid", type)
                .params("pageSize", 10)
                .params("continuationToken", continuationToken)
                .converter(new ResponseTypeToken<JiuResult<FanRankingean>>(){})
                .adapt(new b.c.b.a.b_2<JiuResult<FanRankingean>>());
    }
}
