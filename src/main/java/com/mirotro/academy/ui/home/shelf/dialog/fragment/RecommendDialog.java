/*
 * Bottom-sheet dialog for recommending a book with 1 to 5 votes or the whole count reported by the
 * server. onViewCreated reads the book id, builds the options and requests user info, then wires a
 * three-column grid. Tapping an option stores its count and highlights it, and the send button
 * passes that count to the presenter's recommend. Replies come back through showUserInfo, which
 * fills in the balance and the last option's count, and through showResult or onError. Success
 * closes the sheet; errors leave it open.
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
 * 推荐弹框
 */
@SuppressLint("ValidFragment")
public class RecommendDialog extends BasePresenterBottomSheetFragment<RewardView, RewardPresenter> implements RewardView {

    private CommItemQuickAdapter adapter;

    private RecyclerView recyclerView;

    private TextView userCoinView;
    private TextView rewardText;

    private View rewardView;

    /**
     * Zero means nothing is chosen; the send button will not call the presenter while it is zero,
     * and every result resets it.
     */
    private int selectedCount = 0;    // 推荐数值
    /**
     * Holds the book id sent with the recommendation, read from the arguments in onViewCreated.
     */
    private int recommendId = 0;


    public RecommendDialog() {
    }

    @SuppressLint("ValidFragment")
    public RecommendDialog(int bookId) {
        Bundle args = new Bundle();
        args.putInt("book_id", bookId);
        setArguments(args);
    }

    /**
     * Must run before the recycler view gets its adapter, since the adapter is created here; the
     * last option starts at 0 until showUserInfo fills it.
     */
    private void initData4() {
        List<CommItem> items = new ArrayList<>();
        items.add(new CommItem(1, "1票", null, 1));
        items.add(new CommItem(1, "2票", null, 2));
        items.add(new CommItem(1, "3票", null, 3));
        items.add(new CommItem(1, "4票", null, 4));
        items.add(new CommItem(1, "5票", null, 5));
        items.add(new CommItem(1, "全部", null, 0));
        adapter = new CommItemQuickAdapter(items);
        int user_id = UserManager.getInstance().getUser().user_id;
        presenter.loadUserInfo(user_id);

    }

    @Override
    public void showResult(JiuResult<Void> data) {
        XToast.normal("推荐投票:" + data.getRes().message);
        selectedCount = 0;
        rewardView.setBackgroundResource(R.drawable.bg_book_border_reward_end1);
        // An empty name matches no option, which removes the highlight before the sheet is
        // dismissed.
        adapter.setSelectedName("");
        dismissAllowingStateLoss();
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        return new BottomSheetDialog(getContext(), R.style.BottomSheet);
    }

    @Override
    public void onError(String msg) {
        XToast.normal(msg);
        // Only the count is cleared; the highlight and button background stay, so the user must
        // tap an option again before resending. A failed user-info request also lands here.
        selectedCount = 0;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Requires the arguments set by the book-id constructor; with the no-argument constructor
        // getArguments() returns null here.
        recommendId = getArguments().getInt("book_id");
        initData4();
        int coin = UserManager.getInstance().getUser().coin;
        userCoinView = view.findViewById(R.id.user_coin_num);

        rewardText = view.findViewById(R.id.act_reward);
        rewardView = view.findViewById(R.id.act_reward_view);
        rewardView.setBackgroundResource(R.drawable.bg_book_border_reward_end1);
        rewardText.setText("推荐");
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

        // Reads the count from the tapped option; choosing the last option before the user info
        // arrives yields 0, which the send button rejects.
        adapter.setOnItemChildClickListener((adapter1, view1, position) -> {
            selectedCount = adapter.getItem(position).getCount();
            CommItem item = adapter.getItem(position);
            rewardView.setBackgroundResource(R.drawable.bg_book_border_reward_end2);
            rewardText.setText(String.format(getString(R.string.comm_user_rec_num_text), item.getName()));
            adapter.setSelectedName(item.getName());

        });

        rewardView.setOnClickListener(v -> {

            // Catches both the case of no selection and a zero-count last option.
            if (selectedCount == 0) {
                XToast.normal("请选择一项");
                return;
            }
            int user_id = UserManager.getInstance().getUser().user_id;
            presenter.recommend(user_id, recommendId, selectedCount);
        });
    }

    @Override
    protected RewardPresenter createPresenter() {
        return new RewardPresenter();
    }

    @Override
    public void showUserInfo(NewUserInfoBean data) {
        // The commend number is shown here and also becomes the amount sent for the last option.
        int coin = data.getRes().getData().getCommendNumber();
        String strCoin = String.format(getString(R.string.comm_user_1_text), coin);
        SpannableString spanString = new SpannableString(strCoin);
        ForegroundColorSpan span = new ForegroundColorSpan(Color.parseColor("#F10000"));
        // Colors from index 3 up to three characters before the end; a 12-character string gets
        // characters 3 to 8 colored. The text must be at least 6 characters long or setSpan
        // throws.
        spanString.setSpan(span, 3, strCoin.length() - 3, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        userCoinView.setText(spanString);

        // Index 5 is the last of the six options added in initData4.
        CommItem commItem = adapter.getData().get(5);
        commItem.setCount(coin);
    }

    @Override
    protected int provideLayoutId() {
        return R.layout.book_shelf_frag_reard_view;
    }
}
