/*
 * Bottom-sheet dialog for rewarding a book with one of six preset amounts. onViewCreated reads the
 * book id, fills the items list and requests user info, then builds the adapter and a three-column
 * grid. Tapping an option stores its amount. The send button checks the cached coin balance and
 * then calls the presenter's reward. Unlike the other two dialogs, success keeps the sheet open,
 * while any error closes it, including a failed user-info request.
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
 * 打赏弹框
 */
@SuppressLint("ValidFragment")
public class RewardDialog extends BasePresenterBottomSheetFragment<RewardView, RewardPresenter> implements RewardView {


    /**
     * initData2 appends to this list and nothing here clears it, so each onViewCreated on the same
     * instance adds six more options.
     */
    List<CommItem> items = new ArrayList<>();

    private CommItemQuickAdapter adapter;

    private RecyclerView recyclerView;

    private TextView userCoinView;

    private TextView rewardText;

    private View rewardView;

    private int selectedCount = 0;    // 打赏数值
    /**
     * Holds the book id passed to the constructor and sent as the book argument, read from the
     * arguments in onViewCreated.
     */
    private int type = 0;
    /**
     * Read once from UserManager in onViewCreated and never updated by showUserInfo; only this
     * value gates the send button.
     */
    private int userCoin = 0;         // 用户书币

    public RewardDialog() {
    }

    @SuppressLint("ValidFragment")
    public RewardDialog(int bookId) {
        Bundle args = new Bundle();
        args.putInt("book_id", bookId);
        setArguments(args);
    }

    /**
     * Runs before the adapter exists, so it only fills the list; onViewCreated creates the adapter
     * from that list afterwards.
     */
    private void initData2() {
        items.add(new CommItem(1, "100点", null, 100));
        items.add(new CommItem(1, "500点", null, 500));
        items.add(new CommItem(1, "1000点", null, 1000));
        items.add(new CommItem(1, "5000点", null, 5000));
        items.add(new CommItem(1, "10000点", null, 10000));
        items.add(new CommItem(1, "50000点", null, 50000));
        int user_id = UserManager.getInstance().getUser().user_id;

        presenter.loadUserInfo(user_id);

    }

    @Override
    public void showResult(JiuResult<Void> data) {
        XToast.normal("打赏:" + data.getRes().message);
        // Clears the choice but leaves the sheet open, with the button text as last set.
        selectedCount = 0;
        rewardView.setBackgroundResource(R.drawable.bg_book_border_reward_end1);
        adapter.setSelectedName("");
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        return new BottomSheetDialog(getContext(), R.style.BottomSheet);
    }

    @Override
    public void onError(String msg) {
        XToast.normal(msg);
        selectedCount = 0;
        // Closes the sheet on any failure, including the user-info request started from initData2.
        dismissAllowingStateLoss();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Needs the arguments from the book-id constructor; the no-argument constructor leaves
        // getArguments() null.
        type = getArguments().getInt("book_id");
        initData2();
        userCoin = UserManager.getInstance().getUser().coin;
        userCoinView = view.findViewById(R.id.user_coin_num);
        rewardText = view.findViewById(R.id.act_reward);
        rewardView = view.findViewById(R.id.act_reward_view);
        rewardView.setBackgroundResource(R.drawable.bg_book_border_reward_end1);
        // Created after initData2 so it wraps the already filled list.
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
            rewardView.setBackgroundResource(R.drawable.bg_book_border_reward_end2);
            // 打赏数量
            selectedCount = item.getCount();
            rewardText.setText(String.format(getString(R.string.comm_user_reward_num_text), item.getName()));
            adapter.setSelectedName(item.getName());

        });

        rewardView.setOnClickListener(v -> {
            if (selectedCount == 0) {
                XToast.normal(getString(R.string.comm_please_chose_ones_text));
                return;
            } else if (userCoin < 10) {
                XToast.normal(getString(R.string.comm_not_enough_coins_text));
                return;
            }
            int user_id = UserManager.getInstance().getUser().user_id;
            presenter.reward(user_id, type, selectedCount);
        });
    }

    @Override
    protected RewardPresenter createPresenter() {
        return new RewardPresenter();
    }

    @Override
    public void showUserInfo(NewUserInfoBean data) {
        String strCoin = String.format(getString(R.string.comm_user_coin_reward_text), data.getRes().getData().getCurrencyBalance());
        SpannableString spanString = new SpannableString(strCoin);
        ForegroundColorSpan span = new ForegroundColorSpan(Color.parseColor("#F10000"));
        // Colors from index 3 up to the last character, which is excluded; a 10-character string
        // gets characters 3 to 8 colored. The text needs at least 4 characters.
        spanString.setSpan(span, 3, strCoin.length() - 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        userCoinView.setText(spanString);
    }

    @Override
    protected int provideLayoutId() {
        return R.layout.book_shelf_frag_reard_view;
    }
}
