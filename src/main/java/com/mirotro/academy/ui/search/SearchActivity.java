/*
 * Runs a search screen with two lists in the same spot: an exhibition grid shown while the box is
 * empty, and a results list shown while a keyword is in the box. The grid fills through a chain of
 * callbacks. initData loads notes, showNotes asks for suggestion keywords, and showSearchInfo asks
 * for hot books, so the sections arrive in that order. Typing resets the page to 0 and searches;
 * showSearchBooks then replaces or appends results and stores the next page token. Note save and
 * delete callbacks edit the grid's list in place by item type. Listeners and callbacks use the
 * adapters and status helper that initView creates, so initView must run first.
 */
package com.mirotro.academy.ui.search;

import android.graphics.Rect;
import android.support.v7.widget.AppCompatEditText;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.Selection;
import android.text.Spannable;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;

import base.common.app.log.Logger;

import butterknife.Bind;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.pelvovo.app.R;
import com.network.core.db.table.NoteTable;
import com.mirotro.academy.model.jiuhuai.JiuBookBean;
import com.mirotro.academy.model.jiuhuai.JiuResult;
import com.mirotro.academy.model.pojo.ExhibitionBean;
import com.mirotro.academy.model.pojo.SearchBean;
import com.mirotro.academy.ui.base.BaseActivity;
import com.mirotro.academy.ui.listpage.adapter.CommRvAdapter;
import com.mirotro.academy.ui.search.adapter.ExhibitionQuickAdapter;
import com.mirotro.academy.ui.search.presenter.SearchPresenter;
import com.mirotro.academy.ui.search.view.SearchView;
import com.mirotro.academy.util.Navigator;
import com.mirotro.academy.util.ViewStateHelper;
import com.mirotro.academy.widget.TextWatcherAdapter;
import com.mirotro.academy.widget.WrapContentLinearLayoutManager;

import com.youth.xframe.widget.XToast;
import com.youth.xframe.utils.XDensityUtils;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class SearchActivity extends BaseActivity<SearchView, SearchPresenter> implements SearchView, BaseQuickAdapter.RequestLoadMoreListener {

    @Bind(R.id.toolbar)
    Toolbar mToolbar;
    @Bind(R.id.search_view)
    AppCompatEditText etSearch;
    @Bind(R.id.rv_content)
    RecyclerView mRecyclerView;
    @Bind(R.id.rv_exhibition)
    RecyclerView mRvExhibition;

    /**
     * Adapter for the results list. It is replaced on the first page and appended to on later
     * pages.
     */
    private CommRvAdapter listAdapter;
    /**
     * Adapter for the grid, which mixes note title (1), keyword row (2), note (3), type 4,
     * hot-books title (5) and book entries.
     */
    private ExhibitionQuickAdapter exhibitionAdapter;
    /**
     * Wraps the results list, so showLoading and showEmpty act on it and not on the grid.
     */
    private ViewStateHelper statusHelper;

    @Override
    protected int provideContentViewId() {
        return R.layout.activity_search;
    }

    @Override
    protected SearchPresenter createPresenter() {
        return new SearchPresenter();
    }

    @Override
    public void showNotes(List<NoteTable> mNotes) {
        if (mNotes != null && mNotes.size() > 0) {
            exhibitionAdapter.addData(new ExhibitionBean(getResources().getString(R.string.search_note_title), null, null, 1));
            for (NoteTable note : mNotes) {
                exhibitionAdapter.addData(new ExhibitionBean(null, note, null, 3));
            }
            exhibitionAdapter.addData(new ExhibitionBean(null, null, null, 4));
        }
        Logger.debug("执行热门加载");
        mPresenter.loadSearchInfo();
    }

    @Override
    public void showSearchError(String message) {
        listAdapter.loadMoreFail();
        XToast.normal(getResources().getString(R.string.xloading_no_network_text));
    }

    @Override
    public void showSearchInfo(SearchBean searchBean) {
        List<String> data = new ArrayList<>();
        List<SearchBean.ResBean.DataBean> mSearchBeans = searchBean.getRes().getData();
        for (SearchBean.ResBean.DataBean bean : mSearchBeans) {
            data.add(bean.getKeyWord());
        }
        exhibitionAdapter.addData(0, new ExhibitionBean(null, null, data, 2));
        mPresenter.loadHotWords();
    }

    @Override
    public void showHotWords(JiuResult<List<JiuBookBean>> mJiuBookBeans) {
        List<JiuBookBean> mBooks = mJiuBookBeans.getRes().data;
        exhibitionAdapter.addData(new ExhibitionBean(getResources().getString(R.string.search_alluser_look), null, null, 5));
        for (int i = 0; i < mBooks.size(); i++) {
            exhibitionAdapter.addData(new ExhibitionBean(mBooks.get(i), i));
        }
    }

    @Override
    public void showNoteSaved(String note, long index) {

        boolean isNew = true;
        for (ExhibitionBean bean : exhibitionAdapter.getData()) {
            if (bean.getItemType() == 1) {
                isNew = false;
            }
        }
        if (isNew) {
            if (exhibitionAdapter.getData().size() > 0) {
                exhibitionAdapter.addData(1, new ExhibitionBean(getResources().getString(R.string.search_note_title), null, null, 1));
                exhibitionAdapter.addData(2, new ExhibitionBean(null, null, null, 4));
            } else {
                exhibitionAdapter.addData(0, new ExhibitionBean(getResources().getString(R.string.search_note_title), null, null, 1));
                exhibitionAdapter.addData(1, new ExhibitionBean(null, null, null, 4));
            }
        }
        if (index >= 0) {
            List<ExhibitionBean> exhibitionBeans = exhibitionAdapter.getData();
            NoteTable noteTable = new NoteTable(index, note);
            if (exhibitionBeans.size() > 1) {
                exhibitionAdapter.addData(2, new ExhibitionBean(null, noteTable, null, 3));
            } else {
                exhibitionAdapter.addData(1, new ExhibitionBean(null, noteTable, null, 3));
            }
        }
    }

    @Override
    public void showNotesDeleted(boolean isAllDeleted, int itemType) {
        List<ExhibitionBean> exhibitionBeans = exhibitionAdapter.getData();
        if (isAllDeleted) {
            if (itemType > 0) {
                exhibitionBeans.remove(itemType);
                exhibitionAdapter.notifyItemRemoved(itemType);
                boolean hasNote = false;
                for (ExhibitionBean bean : exhibitionBeans) {
                    if (bean.getItemType() == 3) {
                        hasNote = true;
                    }
                }
                if (!hasNote) {
                    for (Iterator<ExhibitionBean> i = exhibitionBeans.iterator(); i.hasNext(); ) {
                        int type = i.next().getItemType();
                        if (type == 1) {
                            i.remove();
                        }
                        if (type == 4) {
                            i.remove();
                        }
                    }
                    exhibitionAdapter.notifyDataSetChanged();
                }
            } else {
                for (Iterator<ExhibitionBean> i = exhibitionBeans.iterator(); i.hasNext(); ) {
                    int type = i.next().getItemType();
                    if (type == 3 || type == 1 || type == 4) {
                        i.remove();
                    }
                }
                exhibitionAdapter.notifyDataSetChanged();
            }
        } else {
            XToast.error(getResources().getString(R.string.booklog_error));
        }

    }

    @Override
    public void showSearchBooks(JiuResult<List<JiuBookBean>> mJiuBookBeans) {
        String keyWord = etSearch.getText().toString();
        if (mJiuBookBeans != null && !TextUtils.isEmpty(keyWord) && keyWord.length() != 0) {
            List<JiuBookBean> mBooks = mJiuBookBeans.getRes().data;
            if (mRecyclerView.getVisibility() == View.GONE) mRecyclerView.setVisibility(View.VISIBLE);
            if (mRvExhibition.getVisibility() == View.VISIBLE) mRvExhibition.setVisibility(View.GONE);
            // Page 0 means a fresh keyword. The keyword is saved as a note, the results replace
            // the old list, and an empty result shows the empty state.
            if (mPresenter.getPage() == 0) {
                if (keyWord != null) {
                    mPresenter.saveNote(keyWord);
                }
                listAdapter.setNewData(mBooks);
                if (mBooks.size() == 0) {
                    statusHelper.showEmpty();
                }
            } else {
                listAdapter.addData(mBooks);
                // A later page with fewer than 10 books ends loading. For example, 7 books calls
                // loadMoreEnd, while 10 calls loadMoreComplete and allows another request.
                if (mBooks.size() < 10) {
                    listAdapter.loadMoreEnd();
                } else {
                    listAdapter.loadMoreComplete();
                }
            }
            // The next token is the page the following load-more asks for.
            mPresenter.setPage(mJiuBookBeans.getRes().nextToken);
        } else {
            mRvExhibition.setVisibility(View.VISIBLE);
            mRecyclerView.setVisibility(View.GONE);
        }
    }

    @Override
    public void initData() {
        mPresenter.loadNotes(null);
    }

    @Override
    public void initListener() {

        exhibitionAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            ExhibitionBean data = exhibitionAdapter.getData().get(position);
            switch (view.getId()) {
                // The clear-all view passes a null list and -1, which reaches the remove-all
                // branch of showNotesDeleted.
                case R.id.cl_clear_note:
                    mPresenter.deleteNotes(null, -1);
                    break;
                // Deletes only this row's note and passes its grid position, so the matching entry
                // can be removed by index.
                case R.id.image_delete:
                    NoteTable note = data.getNoteTable();
                    List<NoteTable> deleteNote = new ArrayList<>();
                    deleteNote.add(note);
                    mPresenter.deleteNotes(deleteNote, position);
                    break;
                default:
                    break;
            }
        });

        // Type 3 is a note row, and tapping it fills the box, which starts a search through the
        // text watcher. Types 31 to 34 are book rows that open the detail page.
        exhibitionAdapter.setOnItemClickListener((adapter, view, position) -> {
            int type = exhibitionAdapter.getItemViewType(position);
            ExhibitionBean entry = exhibitionAdapter.getData().get(position);
            switch (type) {
                case 3:
                    etSearch.setText(entry.getNoteTable().word);
                    Editable etext = etSearch.getText();
                    // Moves the cursor to the end of the filled text so that further typing
                    // appends to it.
                    if (etext instanceof Spannable) {
                        Selection.setSelection((Spannable) etext, etext.length());
                    }
                    break;
                case 31:
                case 32:
                case 33:
                case 34:
                    JiuBookBean bookBean = entry.getBooksBean();
                    if (bookBean != null) {
                        Navigator.openBookDetail(SearchActivity.this, bookBean.getId());
                    }
                    break;
                default:
                    break;
            }
        });
        // Fills the box with a keyword handed back by the grid adapter. As with a note tap, the
        // text watcher then runs the search.
        exhibitionAdapter.setListener(keyWord -> {
            etSearch.setText(keyWord);
            Editable etext = etSearch.getText();
            if (etext instanceof Spannable) {
                Selection.setSelection((Spannable) etext, etext.length());
            }
        });

        etSearch.addTextChangedListener(new TextWatcherAdapter(s -> {
            String keyWord = etSearch.getText().toString();
            if (mPresenter != null && mPresenter.compositeDisposable != null && mPresenter.compositeDisposable.isDisposed()) {
                mPresenter.compositeDisposable.dispose();
            }
            // Clearing the box goes through showSearchBooks(null) to bring the grid back. Any
            // other text restarts at page 0 with the new keyword. The lists are swapped at once,
            // before the response arrives.
            if (TextUtils.isEmpty(keyWord)) {
                showSearchBooks(null);
            } else {
                statusHelper.showLoading();
                mPresenter.setPage(0);
                mPresenter.setKeyword(keyWord);
                mPresenter.searchBooks();
                mRvExhibition.setVisibility(View.GONE);
                mRecyclerView.setVisibility(View.VISIBLE);
            }
        }));

    }

    @Override
    public void onLoadMoreRequested() {
        if (mPresenter != null && mPresenter.compositeDisposable != null && mPresenter.compositeDisposable.isDisposed()) {
            mPresenter.compositeDisposable.dispose();
        }
        mPresenter.searchBooks();
    }

    @Override
    public void initView() {


        mToolbar.setNavigationOnClickListener(v -> finish());

        listAdapter = new CommRvAdapter(R.layout.item_book_case_2);
        mRecyclerView.setLayoutManager(new WrapContentLinearLayoutManager(this));
        RecyclerView.ItemDecoration itemDecoration = new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);

                int position = parent.getChildLayoutPosition(view);
                // Only the child at layout position 0 gets a 26dp top offset, which leaves a gap
                // above the first result.
                if (position == 0) {
                    outRect.top = XDensityUtils.dp2px(26.0F);
                }
            }
        };
        mRecyclerView.addItemDecoration(itemDecoration);
        mRecyclerView.setAdapter(listAdapter);
        listAdapter.setOnLoadMoreListener(this, mRecyclerView);
        listAdapter.setOnItemClickListener((adapter, view, position) -> {
            // Guards the cast and lookup against a click arriving while the list is empty.
            if (adapter.getData().size() > 0) {
                JiuBookBean bookBean = (JiuBookBean) adapter.getData().get(position);
                if (bookBean != null) {
                    Navigator.openBookDetail(SearchActivity.this, bookBean.getId());
                }
            }
        });

        DisplayMetrics outMetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(outMetrics);
        // Half the screen width in pixels is handed to the grid adapter.
        int spanWidth = outMetrics.widthPixels / 2;
        exhibitionAdapter = new ExhibitionQuickAdapter(spanWidth);
        mRvExhibition.setLayoutManager(new GridLayoutManager(this, 4));
        // The grid has 4 columns, and each entry sets how many of them it spans. An entry
        // returning 4 takes a full row, and one returning 2 shares a row with one other.
        exhibitionAdapter.setSpanSizeLookup((gridLayoutManager, i) -> exhibitionAdapter.getData().get(i).getSpanSize());
        mRvExhibition.setAdapter(exhibitionAdapter);
        statusHelper = new ViewStateHelper(this, mRecyclerView);
    }

    @Override
    public void showError(String error) {
        XToast.normal(error);

    }
}
