/*
 * Callbacks CabinetPresenter uses to deliver banner data or an error message.
 */
package com.mirotro.academy.ui.home.cabinet;

import com.mirotro.academy.model.pojo.BannerBean;

import java.util.List;

public interface CabinetView {
    void showBanners(List<BannerBean> banners);

    void onError(String msg);
}
