/*
 * Receives one loaded page of books as a wrapped list, or an error message when the page load
 * fails.
 */
package com.mirotro.academy.ui.listpage.callback;

import com.mirotro.academy.model.jiuhuai.JiuBookBean;
import com.mirotro.academy.model.jiuhuai.JiuResult;

import java.util.List;

public interface BookPageCallback {
    void onPageLoaded(JiuResult<List<JiuBookBean>>  bannerBean);
    void onError(String error);

}
