package com.mirotro.academy.ui.base;

import io.reactivex.disposables.CompositeDisposable;

/**
 * Base of every presenter: holds the attached view and the subscriptions of its requests.
 * Detaching drops the view and disposes those subscriptions, so no late result reaches a closed
 * screen; the presenter can be attached again afterwards.
 */
public class BasePresenter<V> {

    private V view;

    /** Subscriptions of this presenter's requests; public because screens cancel searches with it. */
    public CompositeDisposable compositeDisposable = new CompositeDisposable();

    public void attachView(V view) {
        this.view = view;
    }

    public void detachView() {
        this.view = null;
        // clear(), not dispose(): the container stays usable, so after a new attachView new
        // requests can be added again.
        compositeDisposable.clear();
    }

    /**
     * The attached view, or null once detached.
     */
    public V getView() {
        // Callers check for null, since a result can arrive after the screen detached.
        return view;
    }
}
