/*
 * Bottom-sheet dialog for voting on a book with 1 to 5 votes or the whole count reported by the
 * server. onViewCreated reads the book id, fills the list and requests user info. It then shows
 * the locally cached coin balance and builds the adapter and a three-column grid. Tapping an
 * option stores its count, and the send button passes that count to the presenter's vote. Success
 * closes the sheet; errors leave it open with a fixed hint appended.
 */
package com.mirotro.academy.ui.home.shelf.dialog.fragment;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.BottomSheetDialog;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.TextView;

import com.pelvovo.app.R;
import com.mirotro.academy.f.dao.UserManager;
import com.mirotro.academy.model.jiuhuai.JiuResult;
import com.mirotro.academy.model.pojo.NewUserInfoBean;
import com.mirotro.academy.ui.base.BasePresenterBottomSheetFragment;
import com.mirotro.academy.widget.decoration.GridSpaceDecoration;
import com.youth.xframe.widget.XToast;

import java.util.ArrayList;
import java.util.List;

/**
 * 投票弹框
 */
@SuppressLint("ValidFragment")
public class VoteDialog extends BasePresenterBottomSheetFragment<RewardView, RewardPresenter> implements RewardView {


    /**
     * initData3 appends to this list and nothing here clears it; index 5 must stay the last option
     * for showUserInfo.
     */
    List<CommItem> items = new ArrayList<>();

    private CommItemQuickAdapter adapter;

    private RecyclerView recyclerView;

    private TextView userCoinView;
    private TextView rewardText;

    private View rewardView;

    private int selectedCount = 0;    // 投票数值
    /**
     * Holds the book id passed to the constructor, read from the arguments in onViewCreated.
     */
    private int type = 0;


    public VoteDialog() {
    }

    @SuppressLint("ValidFragment")
    public VoteDialog(int bookId) {
        Bundle args = new Bundle();
        args.putInt("book_id", bookId);
        setArguments(args);
    }

    /**
     * Only fills the list and starts the request; onViewCreated builds the adapter from the list
     * afterwards.
     */
    private void initData3() {
        items.add(new CommItem(1, "1票", null, 1));
        items.add(new CommItem(1, "2票", null, 2));
        items.add(new CommItem(1, "3票", null, 3));
        items.add(new CommItem(1, "4票", null, 4));
        items.add(new CommItem(1, "5票", null, 5));
        items.add(new CommItem(1, "全部", null, 0));
        int user_id = UserManager.getInstance().getUser().user_id;

        presenter.loadUserInfo(user_id);
    }

    @Override
    public void showResult(JiuResult<Void> data) {
        XToast.normal(data.getRes().message);
        selectedCount = 0;
        rewardView.setBackgroundResource(R.drawable.bg_book_border_reward_end1);
        // An empty selected name clears the highlight before the sheet closes.
        adapter.setSelectedName("");
        dismissAllowingStateLoss();
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        return new BottomSheetDialog(getContext(), R.style.BottomSheet);
    }

    @Override
    public void onError(String msg) {
        // Every error gets the same fixed suffix, including a failed user-info load. Only the
        // count is reset, so the highlight stays until another tap.
        XToast.normal(msg+"(可以通过打赏获得)");
        selectedCount = 0;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Needs the arguments from the book-id constructor; the no-argument constructor leaves
        // getArguments() null.
        type = getArguments().getInt("book_id");
        initData3();
        int coin = UserManager.getInstance().getUser().coin;
        userCoinView = view.findViewById(R.id.user_coin_num);
        // Shows the cached coin balance until showUserInfo replaces the text with the vote count
        // from the server.
        String userCoin = String.format(getString(R.string.comm_user_coin_reward_text), UserManager.getInstance().getUser().coin);
        SpannableString spanString = new SpannableString(userCoin);
        ForegroundColorSpan span = new ForegroundColorSpan(Color.parseColor("#F10000"));
        // Colors from index 2 up to two characters before the end; a 10-character string gets
        // characters 2 to 7 colored. The text needs at least 4 characters.
        spanString.setSpan(span, 2, userCoin.length() - 2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        userCoinView.setText(spanString);
        rewardText = view.findViewById(R.id.act_reward);
        rewardView = view.findViewById(R.id.act_reward_view);
        rewardView.setBackgroundResource(R.drawable.bg_book_border_reward_end1);
        rewardText.setText("投票");
        adapter = new CommItemQuickAdapter(items);
        recyclerView = view.findViewById(R.id.mListView);
        // 设置为网格布局，每行 3 列
        GridLayoutManager manager = new GridLayoutManager(requireContext(), 3);
        recyclerView.setLayoutManager(manager);
        recyclerView.setAdapter(adapter);
        // 设置内容区域分隔线
        GridSpaceDecoration.Builder builder = new GridSpaceDecoration.Builder();
        builder.setSpacing(16);
        builder.setOuterSpacing(10, 10);//设置外层宽度
        builder.setInnerSpacing(15, 16);//设置中间宽度
        GridSpaceDecoration decoration = builder.build();
        recyclerView.addItemDecoration(decoration);
        adapter.setOnItemChildClickListener((adapter1, view1, position) -> {
            CommItem item = adapter.getItem(position);
            // Before the user info arrives the last option's count is 0, so choosing it leaves the
            // send button rejecting the tap.
            selectedCount = item.getCount();
            rewardView.setBackgroundResource(R.drawable.bg_book_border_reward_end2);
            rewardText.setText(String.format(getString(R.string.comm_user_tp_num_text), item.getName()));
            adapter.setSelectedName(item.getName());
        });

        rewardView.setOnClickListener(v -> {

            // Rejects both no selection and a zero-count last option, without calling the
            // presenter.
            if (selectedCount == 0) {
                XToast.normal("请选择一项");
                return;
            }
            int user_id = UserManager.getInstance().getUser().user_id;
            presenter.vote(user_id, type, selectedCount);
        });
    }

    @Override
    protected RewardPresenter createPresenter() {
        return new RewardPresenter();
    }

    @Override
    public void showUserInfo(NewUserInfoBean data) {
        // This count replaces the coin text set in onViewCreated and becomes the amount sent for
        // the last option.
        int coins = data.getRes().getData().getYuepiaoNumber();
        String strCoin = String.format(getString(R.string.comm_user_2_text), coins);
        SpannableString spanString = new SpannableString(strCoin);
        ForegroundColorSpan span = new ForegroundColorSpan(Color.parseColor("#F10000"));
        // Colors from index 3 up to two characters before the end; a 12-character string gets
        // characters 3 to 9 colored. The text needs at least 5 characters.
        spanString.setSpan(span, 3, strCoin.length() - 2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        userCoinView.setText(spanString);

        // Assumes the list holds at least six items; position 5 is the last option added in
        // initData3.
        CommItem commItem = adapter.getData().get(5);
        commItem.setCount(coins);
    }

    @Override
    protected int provideLayoutId() {
        return R.layout.book_shelf_frag_reard_view;
    }
}
