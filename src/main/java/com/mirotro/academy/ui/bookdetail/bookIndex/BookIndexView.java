/*
 * Marker view interface with no methods, used as BookIndexPresenter's view type.
 */
package com.mirotro.academy.ui.bookdetail.bookIndex;

public interface BookIndexView {
}
