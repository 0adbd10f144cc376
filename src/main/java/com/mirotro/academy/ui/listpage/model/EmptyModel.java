/*
 * A presenter with no requests or state, for views that need none.
 */
package com.mirotro.academy.ui.listpage.model;

import com.mirotro.academy.ui.base.BasePresenter;

public class EmptyModel extends BasePresenter<Object> {

}
