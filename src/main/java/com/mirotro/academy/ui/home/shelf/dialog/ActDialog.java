/*
 * Shows a bottom sheet of actions for one shelf book: open details, pin to top, toggle auto
 * subscription, open the fan circle, share to WeChat, vote or reward, and remove. The caller
 * passes the book's data to showAct. onViewCreated renders the cover, names and two toggle icons
 * from that data, and onClick dispatches each row. Pinning and removal go through a
 * BookShelfPresenter attached in onViewCreated and detached in onDestroyView, and their results
 * come back through showError and hideLoading. Changes that alter the shelf post an
 * UpateShelfBookBean(1) so the shelf list can reload.
 */
package com.mirotro.academy.ui.home.shelf.dialog;

import android.app.Dialog;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.support.design.widget.BottomSheetDialog;
import android.support.design.widget.BottomSheetDialogFragment;
import android.support.v4.app.FragmentManager;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.pelvovo.app.R;
import com.network.core.db.table.BookLocalTable;
import com.network.core.rxbus.RxBus;
import com.mirotro.academy.ImageLoader;
import com.mirotro.academy.f.dao.BookDao;
import com.mirotro.academy.f.dao.UserManager;
import com.mirotro.academy.model.event.UpateShelfBookBean;
import com.mirotro.academy.model.jiuhuai.JiuBookBean;
import com.mirotro.academy.model.jiuhuai.JiuResult;
import com.mirotro.academy.ui.bookshelf.view.BookListView;
import com.mirotro.academy.ui.shelf.presenter.BookShelfPresenter;
import com.mirotro.academy.util.Navigator;
import com.mirotro.academy.util.WeChatShareHelper;
import com.youth.xframe.widget.XToast;
import base.common.app.log.Logger;

import java.util.List;

/**
 * BottomSheetDialog
 */

public class ActDialog extends BottomSheetDialogFragment implements BookListView, View.OnClickListener {

    @Bind(R.id.to_book_detail)
    AppCompatTextView toBookDetail;
    @Bind(R.id.zhi_ding_act)
    View toZhiDing;
    @Bind(R.id.auto_sub)
    View toAutoSub;
    @Bind(R.id.book_circle)
    View toBookCircle;
    @Bind(R.id.book_share)
    View toBookShare;
    @Bind(R.id.vote_recommend_act)
    View toRecommedVote;
    @Bind(R.id.vote_monthly)
    View toMonthlyVote;
    @Bind(R.id.reward_act)
    View toReward;
    @Bind(R.id.del_book)
    View toDelBook;

    @Bind(R.id.book_name)
    TextView book_name;
    @Bind(R.id.tv_author_nick_name)
    TextView mTvAuthor;

    @Bind(R.id.zhi_ding_act_img)
    ImageView zhiDingActImg;
    @Bind(R.id.auto_sub_img)
    ImageView autoSubActImg;
    /**
     * Book data copied in by showAct; until then these fields keep their defaults.
     */
    private int bookId = 0;
    private int shelfPosition = 0;
    private String bookCover = "";
    private String bookName = "";
    private String authorName = "";
    /**
     * Both states use 1 for on; any other value renders and toggles as off.
     */
    private int autoSubState;
    private int topState;
    /**
     * Created with the fragment, but connected to this view only between onViewCreated and
     * onDestroyView.
     */
    private BookShelfPresenter presenter = new BookShelfPresenter();

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        return new BottomSheetDialog(getContext(), R.style.BottomSheet);
    }


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_act_do_book_shelf, container, false);
        // Fills the @Bind fields through ActDialog$$ViewBinder; they are null until this runs, and
        // onViewCreated depends on them.
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        presenter.detachView();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The presenter is attached before listeners are set, so any click already finds it
        // connected.
        presenter.attachView(this);
        bindClickListeners();

        AppCompatImageView imageView = view.findViewById(R.id.image_book);
        // A null or empty cover loads the default image resource directly instead of passing an
        // empty URL to the loader.
        if (bookCover != null && !bookCover.equals("")) {

            ImageLoader.with(requireContext())
                    .loadUrl(bookCover)
                    .placeholder(R.mipmap.default_img)
                    .centerCrop()
                    .error(R.mipmap.default_img)
                    .dontAnimate()
                    .into(imageView);
        } else {

            ImageLoader.with(requireContext())
                    .loadResource(R.mipmap.default_img)
                    .placeholder(R.mipmap.default_img)
                    .centerCrop()
                    .error(R.mipmap.default_img)
                    .dontAnimate()
                    .into(imageView);
        }

        //自动订阅
        autoSubActImg.setBackgroundResource(autoSubState == 1 ? R.mipmap.item_chose_bg : R.mipmap.item_no_chose_bg);
        //置顶
        zhiDingActImg.setBackgroundResource(topState == 1 ? R.mipmap.item_chose_bg : R.mipmap.item_no_chose_bg);
        book_name.setText(bookName);
        mTvAuthor.setText(authorName);
    }

    private void bindClickListeners() {
        // All nine action rows route to the same onClick, which switches on the view id.
        toBookDetail.setOnClickListener(this::onClick);
        toZhiDing.setOnClickListener(this::onClick);
        toAutoSub.setOnClickListener(this::onClick);
        toBookCircle.setOnClickListener(this::onClick);
        toBookShare.setOnClickListener(this::onClick);
        toRecommedVote.setOnClickListener(this::onClick);
        toMonthlyVote.setOnClickListener(this::onClick);
        toReward.setOnClickListener(this::onClick);
        toDelBook.setOnClickListener(this::onClick);
    }

    public void showAct(FragmentManager fragmentManager, int postion,
                        int bookId, String bookName, String authorName,
                        String bookCover, int autoSubState, int topState) {
        // show only commits a fragment transaction, so the view is created later and onViewCreated
        // already sees the fields assigned below.
        super.show(fragmentManager, "ActDialog");
        this.bookId = bookId;
        this.shelfPosition = postion;
        this.bookName = bookName;
        this.authorName = authorName;
        this.bookCover = bookCover;
        this.autoSubState = autoSubState;
        this.topState = topState;
    }

    @RequiresApi(api = Build.VERSION_CODES.M)
    @Override
    public void onClick(View v) {
        // Six actions need a signed-in user: pin, reward, both votes, remove and auto subscribe.
        // Without a user, a login hint is shown and the dialog stays open.
        switch (v.getId()) {

            case R.id.zhi_ding_act:
                if (!UserManager.getInstance().hasUser()) {
                    XToast.normal(getString(R.string.comm_login_tip_text));
                    return;
                }
                //先根据状态判断是否是置顶
                if (topState == 1) {
                    //取消置顶
                    presenter.setBookTop(bookId, shelfPosition, 0);
                } else {
                    //置顶
                    presenter.setBookTop(bookId, shelfPosition, 1);
                }
                // topState and the icon are not changed here; showError updates them when the
                // presenter answers.
                break;
            case R.id.reward_act:
                if (!UserManager.getInstance().hasUser()) {
                    XToast.normal(getString(R.string.comm_login_tip_text));
                    return;
                }
                // The tab index picks the page in VoteCommDialog: 0 recommend, 1 monthly, 2
                // reward. This dialog closes once the new one is shown.
                new VoteCommDialog(bookId).
                        showWithTab(getFragmentManager(), 2);
                dismiss();
                break;

            case R.id.vote_monthly:
                if (!UserManager.getInstance().hasUser()) {
                    XToast.normal(getString(R.string.comm_login_tip_text));
                    return;
                }
                new VoteCommDialog(bookId)
                        .showWithTab(getFragmentManager(), 1);
                dismiss();
                break;

            case R.id.vote_recommend_act:
                if (!UserManager.getInstance().hasUser()) {
                    XToast.normal(getString(R.string.comm_login_tip_text));
                    return;
                }
                new VoteCommDialog(bookId)
                        .showWithTab(getFragmentManager(), 0);
                dismiss();
                break;

            case R.id.book_share:

                // Sharing, the fan circle and book details need no login and use the stored id,
                // name, author and cover.
                WeChatShareHelper.shareWebpageToWeChat(getContext(), authorName, bookCover, bookId, bookName);
                dismiss();
                break;

            case R.id.book_circle:
                Navigator.openBookFans(requireContext(), bookId);
                dismiss();
                break;
            case R.id.del_book:

                if (!UserManager.getInstance().hasUser()) {
                    XToast.normal(getString(R.string.comm_login_tip_text));
                    return;
                }
                // Removal does not dismiss here; the dialog is closed in hideLoading.
                presenter.removeBook(bookId);
                break;

            case R.id.auto_sub:
                if (!UserManager.getInstance().hasUser()) {
                    XToast.normal(getString(R.string.comm_login_tip_text));
                    return;
                }

                // Auto subscription flips only locally. The new state is stored in BookDao and
                // announced on the bus, without going through the presenter.
                if (autoSubState == 1) {
                    autoSubState = 0;
                    autoSubActImg.setBackgroundResource(R.mipmap.item_no_chose_bg);
                    XToast.info("自动订阅关闭");
                } else {
                    autoSubState = 1;
                    autoSubActImg.setBackgroundResource(R.mipmap.item_chose_bg);
                    XToast.success("自动订阅开启");
                }

                BookDao.getInstance().setAutoSubscribe(bookId, autoSubState);
                RxBus.getInstance().postSticky(new UpateShelfBookBean(1));
                break;
            case R.id.to_book_detail:
                Navigator.openBookDetail(getContext(), bookId);
                dismiss();
                break;
        }

    }

    @Override
    public void showBooks(JiuResult<List<JiuBookBean>> bookBeans, boolean isLoadMore) {

    }

    @Override
    public void showLocalBooks(List<BookLocalTable> bookList) {

    }

    @Override
    public void updateDownloadState(boolean success, int bookId) {

    }

    @Override
    public void showMoreBooks(JiuResult<List<JiuBookBean>> bookBeans, boolean isLoadMore) {


    }

    @Override
    public void showBookDetail(JiuResult<JiuBookBean> result) {

    }

    @Override
    public void hideLoading() {
        // Handled as the end of a removal: shows the deletion toast, posts the shelf update and
        // closes. dismissAllowingStateLoss does not fail if the state was already saved.
        XToast.success("删除成功");
        Logger.debug("发送粘性事件书架记录需要更新");
        RxBus.getInstance().postSticky(new UpateShelfBookBean(1));
        dismissAllowingStateLoss();

    }

    @Override
    public void showError(int action, boolean success, String message) {
        // Action 0 is taken as un-pinning and any other value as pinning. On success, topState,
        // the icon and the BookDao row all follow, and then the shelf update is posted. On
        // failure, only the message is shown.
        if (success) {
            if (action == 0) {
                topState = 0;
                zhiDingActImg.setBackgroundResource(R.mipmap.item_no_chose_bg);
                XToast.info("置顶取消");
            } else {
                topState = 1;
                zhiDingActImg.setBackgroundResource(R.mipmap.item_chose_bg);
                XToast.success("置顶开启");
            }

            BookDao.getInstance().setTop(bookId, topState);

            RxBus.getInstance().postSticky(new UpateShelfBookBean(1));
        } else {

            XToast.error(message);
        }
    }

    @Override
    public void showNotice(String notice) {

    }

    @Override
    public void showMessage(String message) {

    }
}
