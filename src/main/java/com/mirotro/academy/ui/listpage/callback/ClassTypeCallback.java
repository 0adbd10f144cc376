/*
 * Receives a loaded ClassTypeBean, or an error message if loading fails.
 */
package com.mirotro.academy.ui.listpage.callback;

import com.mirotro.academy.model.pojo.ClassTypeBean;

public interface ClassTypeCallback {
    void onClassTypeLoaded(ClassTypeBean bannerBean);
    void onError(String error);

}
