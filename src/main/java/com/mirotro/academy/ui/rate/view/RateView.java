/*
 * Receives the outcome of a comment submission from RatePresenter as a message string.
 */
package com.mirotro.academy.ui.rate.view;

public interface RateView {
    void showSuccess(String message);

    void onError(String message);
}
