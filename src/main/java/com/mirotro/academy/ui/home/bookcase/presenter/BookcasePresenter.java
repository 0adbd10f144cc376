/*
 * Loads the bookcase home data for one category and hands it to a BookcaseView. setCategoryId
 * should come before loadBanners or loadRecommendations, since both send the stored categoryId,
 * which is 0 until set. A successful banner load shows the banners and then builds the fixed
 * navigation list, so navigation appears only after banners arrive. Each subscription's Disposable
 * is added to the inherited compositeDisposable, and errors from either request go to showError.
 */
package com.mirotro.academy.ui.home.bookcase.presenter;

import com.mirotro.academy.api.BookApi2;
import com.mirotro.academy.rx.RxSchedulers;
import com.mirotro.academy.rx.SimpleObserver;
import com.mirotro.academy.model.jiuhuai.JiuResult;
import com.mirotro.academy.model.pojo.BannerBean;
import com.mirotro.academy.model.pojo.EditorRecommendationsBean;
import com.mirotro.academy.model.pojo.NavigationBean;
import com.mirotro.academy.ui.base.BasePresenter;
import com.mirotro.academy.ui.home.bookcase.view.BookcaseView;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

public class BookcasePresenter extends BasePresenter<BookcaseView> {

    /**
     * Stays 0 until setCategoryId is called.
     */
    private int categoryId;

    public void loadBanners(){


        BookApi2.getBannersByCate(categoryId)
                .compose(RxSchedulers.applySchedulers())
                .subscribe(new SimpleObserver<JiuResult<List<BannerBean>>>(){

                            @Override
                            public void handleError(String msg) {
                                getView().showError(msg);
                            }

                    @Override
                    public void onSubscribe(Disposable d) {
                        // The subscription is collected in the inherited compositeDisposable, so
                        // it can be disposed together with the presenter's others.
                        BookcasePresenter.this.compositeDisposable.add(d);
                    }

                    @Override
                    public void handleData(JiuResult<List<BannerBean>> res) {
                        // Navigation is built only after the banners are shown; a failed banner
                        // request skips it.
                        getView().showBanners(res.getRes().data);
                        loadNavigation();
                    }
                        }
                );
    }


    /**
     * [设置分类]
     */
    public void setCategoryId(int categoryId) {
        this.categoryId = categoryId;
    }

    private void loadNavigation() {
        // Built locally with no network call: four entries, whose order becomes the left-to-right
        // grid order. The icons are numeric strings that NavigationAdapter parses into image
        // resource ids.
        List<NavigationBean> beans = new ArrayList<>();
        NavigationBean category = new NavigationBean();
        category.setTitle("分类");
        category.setIcon("2131558490");
        NavigationBean rankItem = new NavigationBean();
        rankItem.setIcon("2131558491");
        rankItem.setTitle("排行");
        NavigationBean freeItem = new NavigationBean();
        freeItem.setIcon("2131558492");
        freeItem.setTitle("免费");
        NavigationBean finishedItem = new NavigationBean();
        finishedItem.setIcon("2131558493");

        finishedItem.setTitle("完本");
        beans.add(category);
        beans.add(rankItem);
        beans.add(freeItem);
        beans.add(finishedItem);
        getView().showNavigation(beans);
    }

    /**
     * homePositon is sent with the request and passed back to showEditorRecommendations, so the
     * view can tell which slot each result fills.
     */
    public void loadRecommendations(final int homePositon) {

        BookApi2.getEditorRecommendations(categoryId,homePositon)
                .compose(RxSchedulers.applySchedulers())
                .subscribe(new SimpleObserver<EditorRecommendationsBean>(){

                    @Override
                    public void onSubscribe(Disposable d) {
                        BookcasePresenter.this.compositeDisposable.add(d);
                    }

                    @Override
                    public void handleData(EditorRecommendationsBean recommendations) {
                        getView().showEditorRecommendations(recommendations,homePositon);
                    }

                    @Override
                    public void handleError(String msg) {
                        getView().showError(msg);
                    }
                });

    }
}
