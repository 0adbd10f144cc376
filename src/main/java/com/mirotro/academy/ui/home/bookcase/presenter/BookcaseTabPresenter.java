/*
 * A presenter typed to a BookcaseMarker view, adding nothing to BasePresenter.
 */
package com.mirotro.academy.ui.home.bookcase.presenter;

import com.mirotro.academy.ui.base.BasePresenter;
import com.mirotro.academy.ui.home.bookcase.view.BookcaseMarker;

public class BookcaseTabPresenter extends BasePresenter<BookcaseMarker> {

}
