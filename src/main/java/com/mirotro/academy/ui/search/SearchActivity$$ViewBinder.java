/*
 * Binds the four views of the search screen. Each one is looked up in the source by resource id,
 * cast to the type of its field and stored on the target. The quoted text passed with each lookup
 * names the field for the finder's messages when a required view is missing.
 */
package com.mirotro.academy.ui.search;

import com.pelvovo.app.R;

public class SearchActivity$$ViewBinder<T extends com.mirotro.academy.ui.search.SearchActivity> implements butterknife.ButterKnife.ViewBinder<T> {

    @Override
    public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
        android.view.View view;
        view = finder.findRequiredView(source, R.id.toolbar, "field 'mToolbar'");
        target.mToolbar = finder.castView(view, R.id.toolbar, "field 'mToolbar'");
        view = finder.findRequiredView(source, R.id.search_view, "field 'etSearch'");
        target.etSearch = finder.castView(view, R.id.search_view, "field 'etSearch'");
        view = finder.findRequiredView(source, R.id.rv_content, "field 'mRecyclerView'");
        target.mRecyclerView = finder.castView(view, R.id.rv_content, "field 'mRecyclerView'");
        view = finder.findRequiredView(source, R.id.rv_exhibition, "field 'mRvExhibition'");
        target.mRvExhibition = finder.castView(view, R.id.rv_exhibition, "field 'mRvExhibition'");
    }

    @Override
    public void unbind(T target) {
        target.mToolbar = null;
        target.etSearch = null;
        target.mRecyclerView = null;
        target.mRvExhibition = null;
    }

}
