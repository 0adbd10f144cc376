/*
 * Binds BookDetailActivity's toolbar and list fields to their views by id, and clears them again
 * on unbind.
 */
package com.mirotro.academy.ui.bookdetail;

import android.view.View;

import butterknife.ButterKnife;

import com.pelvovo.app.R;

public class BookDetailActivity$$ViewBinder<T extends com.mirotro.academy.ui.bookdetail.BookDetailActivity> implements ButterKnife.ViewBinder<T> {
	@Override
	public void bind(final ButterKnife.Finder finder, final T target, Object source) {
		View view;
		// findRequiredView fails with an exception naming the field when the layout lacks this id.
		view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
		target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
		view = finder.findRequiredView(source, R.id.book_detail_list, "field 'mRecyclerView'");
		target.mRecyclerView = finder.castView(view, R.id.book_detail_list, "field 'mRecyclerView'");
	}

	@Override
	public void unbind(T target) {
		target.toolbar = null;
		target.mRecyclerView = null;
	}
}
