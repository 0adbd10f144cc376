/*
 * Empty presenter for BookIndexView; it inherits all behaviour from BasePresenter.
 */
package com.mirotro.academy.ui.bookdetail.bookIndex;

import com.mirotro.academy.ui.base.BasePresenter;

public class BookIndexPresenter extends BasePresenter<BookIndexView> {
}
