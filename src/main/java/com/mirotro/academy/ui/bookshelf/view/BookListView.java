package com.mirotro.academy.ui.bookshelf.view;

import com.network.core.db.table.BookLocalTable;
import com.mirotro.academy.model.jiuhuai.JiuBookBean;
import com.mirotro.academy.model.jiuhuai.JiuResult;

import java.util.List;

/**
 * 首页书架视图接口
 */
public interface BookListView {

    /**
     * 显示图书列表（刷新）
     */
    void showBooks(JiuResult<List<JiuBookBean>> result, boolean isHotRecommendr);

    /**
     * 显示更多图书（加载更多）
     */
    void showMoreBooks(JiuResult<List<JiuBookBean>> result, boolean isHotRecommendr);

    /**
     * 显示错误信息
     */
    void showError(int errorCode, boolean isLoadMore, String message);

    /**
     * 更新下载书籍状态
     *
     * @param isDown 是否下载完成
     * @param id     书籍id
     */
    void updateDownloadState(boolean isDown, int id);

    /**
     * 隐藏正在加载
     */
    void hideLoading();

    /**
     * 显示本地书架信息
     */
    void showLocalBooks(List<BookLocalTable> books);

    /**
     * 显示弹窗公告
     *
     * @param urlKey url
     */
    void showNotice(String urlKey);

    /**
     * 显示message
     *
     * @param msg msg
     */
    void showMessage(String msg);


    /**
     * Delivers the result of a single book lookup rather than a list, so it has no refresh or
     * load-more flag.
     */
    void showBookDetail(JiuResult<JiuBookBean> bean);

}
