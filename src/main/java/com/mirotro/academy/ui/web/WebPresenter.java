/*
 * Presenter for the web screen that adds nothing to BasePresenter.
 */
package com.mirotro.academy.ui.web;

import com.mirotro.academy.ui.base.BasePresenter;

public class WebPresenter extends BasePresenter<WebViewInterFace> {

}
