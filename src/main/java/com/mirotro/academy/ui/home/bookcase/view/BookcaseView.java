/*
 * Callbacks a presenter uses to hand bookcase data to a view; GirlFragment implements them and
 * chains its loads through them.
 */
package com.mirotro.academy.ui.home.bookcase.view;

import com.mirotro.academy.model.pojo.BannerBean;
import com.mirotro.academy.model.pojo.EditorRecommendationsBean;
import com.mirotro.academy.model.pojo.NavigationBean;

import java.util.List;

public interface BookcaseView {

    void showBanners(List<BannerBean> banners);

    void showNavigation(List<NavigationBean> navigations);

    /**
     * mPosition is the index of the recommendation request, 0 to 3.
     */
    void showEditorRecommendations(EditorRecommendationsBean rBean,int mPosition);

    void showError(String msg);
}
