/*
 * Lists a book's bookmarks, opens the reader at a tapped bookmark's chapter, and deletes bookmarks
 * on request. The first load starts from onFragmentFirstVisible rather than from initView, and it
 * goes through ViewStateHelper, which wraps the list with loading, empty and no-network states.
 * BookmarkPresenter answers through showBookmarks, showDeleteResult or onError. A row is removed
 * from the adapter only after the server confirms its deletion.
 */
package com.mirotro.academy.ui.bookdetail.bookIndex;

import android.os.Bundle;
import android.view.View;

import butterknife.Bind;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.pelvovo.app.R;
import com.mirotro.academy.model.pojo.BookmarksBean;
import com.mirotro.academy.ui.base.LazyLoadFragment;
import com.mirotro.academy.ui.bookdetail.bookIndex.bookmark.BookmarkPresenter;
import com.mirotro.academy.ui.bookdetail.bookIndex.bookmark.BookmarkView;
import com.mirotro.academy.util.Navigator;
import com.mirotro.academy.util.ViewStateHelper;
import com.mirotro.academy.widget.WrapContentLinearLayoutManager;
import com.mirotro.academy.widget.scroller.FastScrollRecyclerView;
import com.youth.xframe.widget.XToast;

import java.util.ArrayList;
import java.util.List;

public class BookTagFragment extends LazyLoadFragment<BookmarkView, BookmarkPresenter> implements BookmarkView {
    @Bind(R.id.book_index_list)
    FastScrollRecyclerView mIndexList;
    private TagAdatper tagAdapter;
    private int bookId;
    private ViewStateHelper emptyViewHelper;

    @Override
    protected int provideLayoutId() {
        return R.layout.fragment_book_tag;
    }

    @Override
    public void initView() {
        super.initView();
        Bundle bundle = getArguments();
        // Needs the book_id argument set by BookIndexActivity, since the bundle is read without a
        // null check.
        bookId = bundle.getInt("book_id");

    }

    @Override
    public void initData() {
        super.initData();
        // tagAdapter comes from initRootView, so that must already have run when initData installs
        // these listeners.
        tagAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                BookmarksBean.ResBean.DataBean bean = tagAdapter.getData().get(position);
                // Opens by chapter id, not by list position, so the bookmark order has no effect
                // on which chapter opens.
                Navigator.openReaderAtChapterId(requireContext(), bookId, bean.getChapterId());
            }
        });

        tagAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            switch (view.getId()) {
                case R.id.delete_tag:
                    BookmarksBean.ResBean.DataBean bean = tagAdapter.getData().get(position);
                    // The bookmark id comes back to showDeleteResult, which removes the same row
                    // once the server confirms.
                    presenter.deleteBookmark(bean.getBookmarkId());
                    break;
            }
        });
    }

    @Override
    protected void onFragmentFirstVisible() {
        super.onFragmentFirstVisible();
        // The first bookmark request is sent here, when the page is first shown, rather than when
        // the fragment is created.
        emptyViewHelper.showLoading();
        presenter.loadBookmarks(bookId);
    }

    @Override
    public void initRootView(View root) {
        super.initRootView(root);
        tagAdapter = new TagAdatper(R.layout.item_book_tag);
        mIndexList.setLayoutManager(new WrapContentLinearLayoutManager(requireContext()));
        mIndexList.setAdapter(tagAdapter);
        // Wraps the list so that loading, empty and no-network states can replace it, and retry
        // reloads the same book.
        emptyViewHelper = new ViewStateHelper(requireContext(), mIndexList);
        emptyViewHelper.setRetryListener(v -> {
            emptyViewHelper.showLoading();
            presenter.loadBookmarks(bookId);
        });
    }

    @Override
    protected BookmarkPresenter createPresenter() {
        return new BookmarkPresenter();
    }

    @Override
    public void showBookmarks(BookmarksBean bookmarksBean) {
        // A null result is treated as an empty list, which always ends in the empty state.
        if (bookmarksBean == null) {
            ArrayList<BookmarksBean.ResBean.DataBean> data = new ArrayList<>();
            tagAdapter.setNewData(data);
            if (tagAdapter.getData().size() == 0) {
                emptyViewHelper.showEmpty();
            }
            return;
        }

        List<BookmarksBean.ResBean.DataBean> data = bookmarksBean.getRes().getData();
        tagAdapter.setNewData(data);
        if (tagAdapter.getData().size() == 0) {
            emptyViewHelper.showEmpty();
        }
        // The whole list arrives in one response, so load-more is marked as finished.
        tagAdapter.loadMoreEnd();
    }

    @Override
    public void showDeleteResult(boolean success, String msg, int bookmarkId) {
        if (success) {
            XToast.success(msg);
            // The row is removed only after the server reports success. It is found by its id,
            // since the list may change while the delete is pending.
            List<BookmarksBean.ResBean.DataBean> rows = tagAdapter.getData();
            for (int i = 0; i < rows.size(); i++) {
                if (rows.get(i).getBookmarkId() == bookmarkId) {
                    tagAdapter.remove(i);
                    break;
                }
            }
            // Deleting the last row switches to the empty state.
            if (tagAdapter.getData().size() == 0) {
                emptyViewHelper.showEmpty();
            }
        } else {
            XToast.error(msg);
        }
    }

    @Override
    public void onError(String errMsg) {
        // Any load error shows the no-network state, whose retry listener reloads the bookmarks.
        emptyViewHelper.showNoNetwork();
    }
}
