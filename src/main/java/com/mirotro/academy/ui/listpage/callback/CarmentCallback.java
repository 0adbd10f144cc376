/*
 * Receives a loaded CarmentBean, or an error message if loading fails.
 */
package com.mirotro.academy.ui.listpage.callback;

import com.mirotro.academy.model.pojo.CarmentBean;

public interface CarmentCallback {
    void onCarmentLoaded(CarmentBean bannerBean);
    void onError(String error);
}
