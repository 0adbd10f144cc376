/*
 * Builds the book-catalogue requests for the app server. Each static method makes a form POST
 * through OkGo to one endpoint under AppConstants.BASE_URL and adds its form values. Most methods
 * also set a cache mode and lifetime. Each attaches a ResponseTypeToken converter and wraps the
 * call with ObservableBody, so callers get an RxJava Observable of the parsed body. The class
 * keeps no per-call state, only URL strings built once at class load, so its methods can be called
 * in any order. Nothing is sent until the returned Observable is subscribed.
 */
package com.mirotro.academy.api;

import com.lzy.okgo.cache.CacheMode;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okrx2.adapter.ObservableBody;
import com.mirotro.academy.app.App;
import com.mirotro.academy.app.AppConstants;
import com.mirotro.academy.model.jiuhuai.JiuBookBean;
import com.mirotro.academy.model.jiuhuai.JiuResult;
import com.mirotro.academy.model.pojo.BannerBean;
import com.mirotro.academy.model.pojo.CarmentBean;
import com.mirotro.academy.model.pojo.ClassTypeBean;
import com.mirotro.academy.model.pojo.EditorRecommendationsBean;
import com.mirotro.academy.model.pojo.SearchBean;
import com.mirotro.academy.response.ResponseTypeToken;
import com.mirotro.academy.util.PrefsUtils;

import io.reactivex.Observable;

import com.lzy.okgo.OkGo;

import java.util.List;

public class BookApi2 {
    /**
     * The endpoint strings are joined with BASE_URL once, when the class loads. A BASE_URL value
     * that changes afterwards does not reach these fields.
     */
    private static String searchUrl = AppConstants.BASE_URL + "book2/search";
    private static String findClassUrl = AppConstants.BASE_URL + "book2/findClass";
    private static String rankMonthUrl = AppConstants.BASE_URL + "book2/rankMonth";
    private static String rankTypeUrl = AppConstants.BASE_URL + "book2/rankType";
    private static String cateBooksUrl = AppConstants.BASE_URL + "book2/cateBooks";
    private static String cateBooksPageUrl = AppConstants.BASE_URL + "book2/cateBooksPage";
    private static String bannersUrl = AppConstants.BASE_URL + "book2/banners";

    // 书籍编辑推荐
    private static String editorRecommendationsUrl = AppConstants.BASE_URL + "util/getEditorRecommendations";
    /**
     * The numbered variants are only picked by getEditorRecommendations for showType 1 to 3. The
     * util endpoint above is the fallback for every other value.
     */
    private static String editorRecommendationsUrl2 = AppConstants.BASE_URL + "book2/editorRecommendations2";
    private static String editorRecommendationsUrl3 = AppConstants.BASE_URL + "book2/editorRecommendations3";
    private static String editorRecommendationsUrl1 = AppConstants.BASE_URL + "book2/editorRecommendations1";

    private static String sortBooksUrl = AppConstants.BASE_URL + "book2/sortBooks";
    private static String booksUrl = AppConstants.BASE_URL + "book2/books";
    private static String booksByParamsUrl = AppConstants.BASE_URL + "book2/booksByParams";
    private static String booksByQueryUrl = AppConstants.BASE_URL + "book2/booksByQuery";
    private static String hotSearchUrl = AppConstants.BASE_URL + "book2/hotSearch";
    private static String recommendBooksUrl = AppConstants.BASE_URL + "book2/recommendBooks";
    private static String carmentRankUrl = AppConstants.BASE_URL + "book2/carmentRank";
    private static String bannersByCateUrl = AppConstants.BASE_URL + "book2/bannersByCate";

    /**
     * Same endpoint shape as getBanners, narrowed by cateId. It uses the long cache lifetime
     * because banners are cached for longer than book lists, which use CACHE_TIME.
     */
    public static Observable<JiuResult<List<BannerBean>>> getBannersByCate(int cateId) {
        return OkGo.<JiuResult<List<BannerBean>>>post(bannersByCateUrl)
                .params("cateId",cateId)
                .cacheMode(CacheMode.IF_NONE_CACHE_REQUEST_UPGRADE)
                .cacheTime(AppConstants.CACHE_TIME_LONG)
                .converter(new ResponseTypeToken<JiuResult<List<BannerBean>>>(){})
                .adapt(new ObservableBody<>());
    }

    /**
     * Takes no parameters, so every call maps to the same cache entry until CACHE_TIME_LONG runs
     * out.
     */
    public static Observable<JiuResult<List<BannerBean>>> getBanners() {
        return OkGo.<JiuResult<List<BannerBean>>>post(bannersUrl)
                .cacheMode(CacheMode.IF_NONE_CACHE_REQUEST_UPGRADE)
                .cacheTime(AppConstants.CACHE_TIME_LONG)
                .converter(new ResponseTypeToken<JiuResult<List<BannerBean>>>(){})
                .adapt(new ObservableBody<>());
    }


    // 按展示类型选择编辑推荐地址
    public static Observable<EditorRecommendationsBean> getEditorRecommendations(int cateId, int showType) {

        // The showType checks are exact matches. For example, showType 2 posts to
        // book2/editorRecommendations2, while 0, 4 or a negative value keep the
        // util/getEditorRecommendations default.
        String url = editorRecommendationsUrl;
        if (showType == 1) {
            url = editorRecommendationsUrl1;
        }else if (showType == 2) {
            url = editorRecommendationsUrl2;
        }else if (showType == 3) {
            url = editorRecommendationsUrl3;
        }

        // Unlike the other catalogue calls, this one sets no cache mode or lifetime, so it goes to
        // the network each time it is subscribed.
        return OkGo.<EditorRecommendationsBean>post(url)
                .params("cateId",cateId)
                .converter(new ResponseTypeToken<EditorRecommendationsBean>(){})
                .adapt(new ObservableBody<>());
    }


    /**
     * sortBy and continuationToken are sent unchanged. The caller advances continuationToken to
     * move to the next page, and each token value forms its own cached request.
     */
    public static Observable<JiuResult<List<JiuBookBean>>> getBooksBySort(int sortBy, int continuationToken) {
        return OkGo.<JiuResult<List<JiuBookBean>>>post(sortBooksUrl)
                .params("sortBy", sortBy)
                .params("continuationToken", continuationToken)
                .cacheMode(CacheMode.IF_NONE_CACHE_REQUEST_UPGRADE)
                .cacheTime(AppConstants.CACHE_TIME)
                .converter(new ResponseTypeToken<JiuResult<List<JiuBookBean>>>(){})
                .adapt(new ObservableBody<>());
    }


    /**
     * Argument order here is (continuationToken, cateId), the reverse of getBannersByCate's single
     * cateId form. Callers must not swap the two ints, since both are plain int.
     */
    public static Observable<JiuResult<List<JiuBookBean>>> getBooksByCate(int continuationToken, int cateId) {
        return OkGo.<JiuResult<List<JiuBookBean>>>post(cateBooksUrl)
                .params("cateId", cateId)
                .params("continuationToken", continuationToken)
                .cacheMode(CacheMode.IF_NONE_CACHE_REQUEST_UPGRADE)
                .cacheTime(AppConstants.CACHE_TIME)
                .converter(new ResponseTypeToken<JiuResult<List<JiuBookBean>>>(){})
                .adapt(new ObservableBody<>());
    }


    /**
     * findParam is posted as is. The response is read as a ClassTypeBean rather than wrapped in
     * JiuResult like the book lists.
     */
    public static Observable<ClassTypeBean> getClassType(int findParam) {
        return OkGo.<ClassTypeBean>post(findClassUrl)
                .params("findParam", findParam)
                .cacheMode(CacheMode.IF_NONE_CACHE_REQUEST_UPGRADE)
                .cacheTime(AppConstants.CACHE_TIME)
                .converter(new ResponseTypeToken<ClassTypeBean>(){})
                .adapt(new ObservableBody<>());
    }

    /**
     * Year, month, category and page token all become form fields. Changing any one of them gives
     * a separately cached request, so month 3 and month 4 of the same year do not share a cache
     * entry.
     */
    public static Observable<JiuResult<List<JiuBookBean>>> getRankBooksByMonth(int rankYear, int rankMonth, int continuationToken, int cateId) {
        return OkGo.<JiuResult<List<JiuBookBean>>>post(rankMonthUrl)
                .params("rankYear", rankYear)
                .params("rankMonth", rankMonth)
                .params("cateId", cateId)
                .params("continuationToken", continuationToken)
                .cacheMode(CacheMode.IF_NONE_CACHE_REQUEST_UPGRADE)
                .cacheTime(AppConstants.CACHE_TIME)
                .converter(new ResponseTypeToken<JiuResult<List<JiuBookBean>>>(){})
                .adapt(new ObservableBody<>());

    }

    /**
     * Hot-search terms use the long cache lifetime, like the banners.
     */
    public static Observable<SearchBean> getHotSearch() {
        return OkGo.<SearchBean>post(hotSearchUrl)
                .cacheMode(CacheMode.IF_NONE_CACHE_REQUEST_UPGRADE)
                .cacheTime(AppConstants.CACHE_TIME_LONG)
                .converter(new ResponseTypeToken<SearchBean>(){})
                .adapt(new ObservableBody<>());
    }

    /**
     * The fixed pageSize of 10 is added before the caller's HttpParams. The endpoint receives both
     * the page size and whatever filters the caller put in httpParams.
     */
    public static Observable<JiuResult<List<JiuBookBean>>> getBooksByPage(HttpParams httpParams) {
        return OkGo.<JiuResult<List<JiuBookBean>>>post(booksUrl)
                .params("pageSize", 10)
                .params(httpParams)
                .cacheMode(CacheMode.IF_NONE_CACHE_REQUEST_UPGRADE)
                .cacheTime(AppConstants.CACHE_TIME)
                .converter(new ResponseTypeToken<JiuResult<List<JiuBookBean>>>(){})
                .adapt(new ObservableBody<>());
    }


    /**
     * Same parameters and argument order as getBooksByCate, but posted to book2/cateBooksPage.
     */
    public static Observable<JiuResult<List<JiuBookBean>>> getCategoryBooks(int continuationToken, int cateId) {
        return OkGo.<JiuResult<List<JiuBookBean>>>post(cateBooksPageUrl)
                .params("cateId",cateId)
                .params("continuationToken",continuationToken)
                .cacheMode(CacheMode.IF_NONE_CACHE_REQUEST_UPGRADE)
                .cacheTime(AppConstants.CACHE_TIME)
                .converter(new ResponseTypeToken<JiuResult<List<JiuBookBean>>>(){})
                .adapt(new ObservableBody<>());
    }


    /**
     * rankType selects the ranking, and cateId and continuationToken narrow and page it. Argument
     * order differs from getRankBooksByMonth, which takes the token before cateId.
     */
    public static Observable<JiuResult<List<JiuBookBean>>> getRankBooks(int rankType, int continuationToken, int cateId) {
        return OkGo.<JiuResult<List<JiuBookBean>>>post(rankTypeUrl)
                .params("rankType", rankType)
                .params("cateId",cateId)
                .params("continuationToken", continuationToken)
                .cacheMode(CacheMode.IF_NONE_CACHE_REQUEST_UPGRADE)
                .cacheTime(AppConstants.CACHE_TIME)
                .converter(new ResponseTypeToken<JiuResult<List<JiuBookBean>>>(){})
                .adapt(new ObservableBody<>());
    }

    /**
     * Works like getBooksByPage, including the fixed pageSize of 10, but posts to
     * book2/booksByQuery.
     */
    public static Observable<JiuResult<List<JiuBookBean>>> getBooksByQuery(HttpParams httpParams) {
        return OkGo.<JiuResult<List<JiuBookBean>>>post(booksByQueryUrl)
                .params("pageSize", 10)
                .params(httpParams)
                .cacheMode(CacheMode.IF_NONE_CACHE_REQUEST_UPGRADE)
                .cacheTime(AppConstants.CACHE_TIME)
                .converter(new ResponseTypeToken<JiuResult<List<JiuBookBean>>>(){})
                .adapt(new ObservableBody<>());
    }

    /**
     * Only the caller's HttpParams are sent, with no fixed pageSize and no cache settings. Paging
     * therefore depends entirely on what the caller puts in httpParams.
     */
    public static Observable<JiuResult<List<JiuBookBean>>> getBooksByParams(HttpParams httpParams) {
        return OkGo.<JiuResult<List<JiuBookBean>>>post(booksByParamsUrl)
                .params(httpParams)
                .converter(new ResponseTypeToken<JiuResult<List<JiuBookBean>>>(){})
                .adapt(new ObservableBody<>());
    }

    /**
     * The catId argument is sent under the form name rankType, and maxResult caps the list size
     * asked for.
     */
    public static Observable<CarmentBean> getCarmentRank(int catId, int maxResult) {
        return OkGo.<CarmentBean>post(carmentRankUrl)
                .params("rankType", catId)
                .params("maxResult",maxResult)
                .cacheMode(CacheMode.IF_NONE_CACHE_REQUEST_UPGRADE)
                .cacheTime(AppConstants.CACHE_TIME)
                .converter(new ResponseTypeToken<CarmentBean>(){})
                .adapt(new ObservableBody<>());
    }



    /**全搜索*/
    public static Observable<JiuResult<List<JiuBookBean>>> searchBooks(String keyword, int offset) {
        // offset is posted as continuationToken with a page size of 10. No cache is set, so each
        // keyword and offset pair is fetched fresh.
        return OkGo.<JiuResult<List<JiuBookBean>>>post(searchUrl)
                .params("keyword", keyword)
                .params("pageSize", 10)
                .params("continuationToken", offset)
                .converter(new ResponseTypeToken<JiuResult<List<JiuBookBean>>>(){})
                .adapt(new ObservableBody<>());
    }

    /**　好书推荐 */
    public static Observable<JiuResult<List<JiuBookBean>>> getRecommendBooks() {
        // The category comes from the stored KEY_GENDER preference, with 0 passed as the fallback.
        // The stored value is read each time the method is called, so a changed preference takes
        // effect on the next call.
        int cateId = PrefsUtils.getInt2(App.getContext(), AppConstants.KEY_GENDER,0);
        // The cache is keyed by the request, so a different stored cateId yields a separate cached
        // result.
        return OkGo.<JiuResult<List<JiuBookBean>>>post(recommendBooksUrl)
                .params("cateId",cateId)
                .cacheMode(CacheMode.IF_NONE_CACHE_REQUEST_UPGRADE)
                .cacheTime(AppConstants.CACHE_TIME)
                .converter(new ResponseTypeToken<JiuResult<List<JiuBookBean>>>(){})
                .adapt(new ObservableBody<>());
    }



}
