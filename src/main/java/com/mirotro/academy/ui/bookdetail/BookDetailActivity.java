/*
 * Shows one book's details as a single grid list that grows piece by piece. The book id is read
 * from the intent first, initData asks the presenter to load it, and the presenter calls back
 * showBook, showAuthor, showComments and showBookList, each appending rows to the same adapter.
 * Child clicks inside those rows go to one listener. Actions that need an account check for a
 * logged-in user first and otherwise show one shared login dialog.
 */
package com.mirotro.academy.ui.bookdetail;

import android.content.Intent;
import android.net.Uri;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;

import butterknife.Bind;

import com.mirotro.academy.f.dao.UserManager;
import com.mirotro.academy.model.jiuhuai.JiuBookBean;
import com.mirotro.academy.model.jiuhuai.JiuResult;
import com.mirotro.academy.model.pojo.BookDetailBean;
import com.mirotro.academy.model.pojo.ResultAuthorInfo;
import com.mirotro.academy.model.pojo.ResultCommentInfo;
import com.mirotro.academy.ui.base.BaseActivity;
import com.mirotro.academy.ui.bookdetail.adapter.BookDetailItemQuickAdapter;
import com.mirotro.academy.ui.bookdetail.presenter.BookInfoPresenter;
import com.mirotro.academy.ui.bookdetail.view.BookDetailView;
import com.mirotro.academy.ui.home.shelf.dialog.VoteCommDialog;
import com.mirotro.academy.ui.mine.complain.ComplainActivity;
import com.mirotro.academy.util.CommonDialog;
import com.mirotro.academy.util.DialogHelper;
import com.mirotro.academy.util.Navigator;
import com.mirotro.academy.widget.CommentDialog;
import com.pelvovo.app.R;
import com.youth.xframe.widget.XToast;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 书籍详情: a three-column grid of the book header, the author block, the latest comments and the
 * recommended books, filled in that order as the presenter's chain delivers them.
 */
public class BookDetailActivity extends BaseActivity<BookDetailView, BookInfoPresenter> implements BookDetailView {

    @Bind(R.id.toolbar)
    Toolbar toolbar;
    @Bind(R.id.book_detail_list)
    RecyclerView mRecyclerView;

    private BookDetailItemQuickAdapter detailAdapter;
    private CommonDialog loginDialog;
    /**
     * From the "book_id" extra, or from a book link (".../book/NNNNN.html") sent by the web pages.
     */
    private int bookId = 0;

    @Override
    protected int provideContentViewId() {
        return R.layout.activity_bookdetail;
    }

    @Override
    protected BookInfoPresenter createPresenter() {
        return new BookInfoPresenter();
    }

    @Override
    public void initView() {
        super.initView();
        Intent intent = getIntent();
        // 0 means no id was passed; only then is the intent's data link parsed.
        bookId = intent.getIntExtra("book_id", 0);
        Uri uri = intent.getData();
        if (bookId == 0 && uri != null) {
            // Only 5 or 6 digits directly before .html match: '/book/123456.html' gives 123456,
            // while '/book/1234.html' leaves bookId at 0; six digits also keep parseInt within int
            // range.
            Matcher matcher = Pattern.compile("/book/([0-9]{5,6})\\.html").matcher(uri.toString());
            if (matcher.find()) {
                bookId = Integer.parseInt(matcher.group(1));
            }
        }
        toolbar.setNavigationOnClickListener(v -> finish());
        toolbar.inflateMenu(R.menu.book_detail);
        // Returns true only for the complain item, marking it handled; other items fall through to
        // the default handling.
        toolbar.setOnMenuItemClickListener(item -> {
            if (item.getItemId() == R.id.action_complain) {
                startActivity(new Intent(BookDetailActivity.this, ComplainActivity.class));
                return true;
            }
            return false;
        });
        // Built once here and reused by each gated action below.
        loginDialog = DialogHelper.createLoginRequiredDialog(this, null);
        detailAdapter = new BookDetailItemQuickAdapter(this, new ArrayList<BookDetailBean>());
        // The layout manager goes first: the adapter hooks its span lookup into it when attached.
        mRecyclerView.setLayoutManager(new GridLayoutManager(this, 3));
        // Each row supplies its own span out of the grid's 3 columns, so a span of 3 fills a line
        // and a span of 1 puts three rows side by side.
        detailAdapter.setSpanSizeLookup((gridLayoutManager, position) -> detailAdapter.getData().get(position).getSpanSize());
        mRecyclerView.setAdapter(detailAdapter);
    }

    @Override
    public void initData() {
        super.initData();
        // bookId may still be 0 here when neither the extra nor the link gave one.
        mPresenter.loadBookInfo(bookId);
    }

    @Override
    public void initListener() {
        super.initListener();
        // One listener for every row type; the clicked child's id picks the action, and ids not
        // listed are ignored.
        detailAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            switch (view.getId()) {
                case R.id.view_author_info_top:
                    // The author id is read from the presenter's loaded book at click time, not
                    // from the row.
                    Navigator.openAuthor(this, mPresenter.getBookInfo().getAuthorId());
                    break;
                case R.id.to_reward:
                    // Tab 2 of the sheet is the reward, tab 1 the monthly vote.
                    if (UserManager.getInstance().hasUser()) {
                        new VoteCommDialog(bookId).showWithTab(getSupportFragmentManager(), 2);
                    } else {
                        loginDialog.applyThemeAndShow(false);
                    }
                    break;
                case R.id.monthly_ticket:
                    if (UserManager.getInstance().hasUser()) {
                        new VoteCommDialog(bookId).showWithTab(getSupportFragmentManager(), 1);
                    } else {
                        loginDialog.applyThemeAndShow(false);
                    }
                    break;
                case R.id.ll_fans:
                    Navigator.openFansRanking(this, bookId);
                    break;
                case R.id.img_comment_item_edit:
                // The edit icon and the edit text share one case, so both open the comment editor.
                case R.id.comment_item_edit:
                    if (UserManager.getInstance().hasUser()) {
                        CommentDialog commentDialog = new CommentDialog(this);
                        commentDialog.setListener(new CommentDialog.CommentListener() {
                            @Override
                            public void onSuccess(String message) {
                                XToast.success(message);
                            }

                            @Override
                            public void onError(String message) {
                                XToast.error(message);
                            }
                        });
                        // Mode 1 is a comment on the book itself.
                        commentDialog.open(bookId, 0, 1);
                    } else {
                        loginDialog.applyThemeAndShow(false);
                    }
                    break;
                case R.id.comment_item_show_all:
                    Navigator.openBookFans(this, bookId);
                    break;
            }
        });
    }

    @Override
    public void showBook(JiuBookBean book) {
        // Each show method appends, so rows appear in the order the presenter calls back.
        detailAdapter.addData(new BookDetailBean(BookDetailBean.TYPE_BOOK_DETAIL, book));
    }

    @Override
    public void showAuthor(ResultAuthorInfo info) {
        detailAdapter.addData(new BookDetailBean(BookDetailBean.TYPE_BOOK_AUTHOR, info));
    }

    @Override
    public void showComments(ResultCommentInfo info) {
        // Either a null result body or null data leads to the empty case below.
        List<ResultCommentInfo.ResBean.DataBean> comments = info.getRes() == null ? null : info.getRes().getData();
        if (comments == null || comments.isEmpty()) {
            // With no comments, one comment-type row marked empty stands in for the section.
            BookDetailBean emptyRow = new BookDetailBean(BookDetailBean.TYPE_BOOK_COMMIT);
            emptyRow.setShowEmpty(true);
            detailAdapter.addData(emptyRow);
            return;
        }
        List<BookDetailBean> rows = new ArrayList<>();
        for (ResultCommentInfo.ResBean.DataBean comment : comments) {
            rows.add(new BookDetailBean(BookDetailBean.TYPE_BOOK_COMMIT, comment));
        }
        // The first row carries the section title and the last the footer; with a single comment,
        // that one row gets both.
        rows.get(0).setShowTitle(true);
        rows.get(rows.size() - 1).setShowFooter(true);
        detailAdapter.addData(rows);
    }

    @Override
    public void showError(String error) {
        // Errors reported by the presenter only show a toast; rows already added stay.
        XToast.error(error);
    }

    @Override
    public void showBookList(JiuResult<List<JiuBookBean>> result) {
        List<JiuBookBean> books = result.getRes().data;
        // An empty or null recommendation list adds nothing, not even its heading.
        if (books == null || books.isEmpty()) {
            return;
        }
        List<BookDetailBean> rows = new ArrayList<>();
        rows.add(new BookDetailBean(BookDetailBean.TYPE_TITLE_TEXT, getString(R.string.detail_recommend)));
        for (JiuBookBean book : books) {
            // The three-argument constructor fills the recommend slot the adapter reads.
            rows.add(new BookDetailBean(BookDetailBean.TYPE_BOOK_RECOMMD, book, 0));
        }
        detailAdapter.addData(rows);
    }
}
