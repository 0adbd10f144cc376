/*
 * Shows a list of payment methods and returns the chosen one to the calling screen. The method
 * index arrives as the "tag_pay_method" extra and marks the matching row. It leaves again as the
 * same extra with AppConstants.CHANGE_PAY_RESULT_CODE when a row is tapped or the toolbar back
 * button is used. initView builds the adapter that initData fills, so initView has to run first.
 */
package com.mirotro.academy.ui.mine.recharge.changepay;

import android.content.Intent;
import android.graphics.Rect;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.pelvovo.app.R;
import com.mirotro.academy.app.AppConstants;
import com.mirotro.academy.model.pojo.PayMethodBean;
import com.mirotro.academy.ui.base.BaseActivity;
import com.mirotro.academy.util.DisplayUtils;

import java.util.ArrayList;
import java.util.List;

public class ChangePayActivity extends BaseActivity<ChangePayView, ChangePayPresenter> implements ChangePayView {

    @Bind(R.id.toolbar)
    Toolbar toolbar;
    @Bind(R.id.purchase_list)
    RecyclerView mRecyclerView;
    @Bind(R.id.toolbar_title)
    TextView mToolbarTitle;

    private ChangePayAdapter payAdapter;

    /**
     * Index into the list built in initData, where 0 is the first entry and 1 the second. It stays
     * 0 when the intent carries no extra.
     */
    private int selectedPayMethod = 0;


    @Override
    protected int provideContentViewId() {
        return R.layout.fragment_recharge;
    }

    @Override
    protected ChangePayPresenter createPresenter() {
        return new ChangePayPresenter();
    }

    @Override
    public void initData() {
        super.initData();
        List<PayMethodBean> payMethodBeans = new ArrayList<>();
        payMethodBeans.add(new PayMethodBean(R.mipmap.ali_pay, "支付宝支付"));
        payMethodBeans.add(new PayMethodBean(R.mipmap.login_img_wx_view, "微信支付"));
        payAdapter.setNewData(payMethodBeans);
        // Marks the row whose index came in with the intent; an index outside 0..1 marks no row.
        payAdapter.setSelectIndex(selectedPayMethod);
    }

    @Override
    public void initView() {
        super.initView();
        selectedPayMethod = getIntent().getIntExtra("tag_pay_method", 0);

        toolbar.setNavigationOnClickListener(v -> {
            Intent intent = new Intent();
            // Navigating back reports the method that was preselected on entry.
            intent.putExtra("tag_pay_method", selectedPayMethod);
            setResult(AppConstants.CHANGE_PAY_RESULT_CODE, intent);
            finish();
        });
        mToolbarTitle.setText(this.getString(R.string.tv_pay_item_name));
        payAdapter = new ChangePayAdapter(R.layout.item_chage_pay, new ArrayList<>());
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                // The base call zeroes the Rect, so each row gets 10dp on the left, right and top
                // and nothing below.
                super.getItemOffsets(outRect, view, parent, state);
                outRect.left  = (int) DisplayUtils.dipToPxFloat(10f);
                outRect.right = (int) DisplayUtils.dipToPxFloat(10f);
                outRect.top = (int) DisplayUtils.dipToPxFloat(10f);
            }
        });
        mRecyclerView.setAdapter(payAdapter);
        mRecyclerView.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                // No header is added, so the tapped position equals the index in initData's list,
                // and that index becomes the result.
                payAdapter.setSelectIndex(position);
                Intent intent = new Intent();
                intent.putExtra("tag_pay_method", position);
                setResult(AppConstants.CHANGE_PAY_RESULT_CODE, intent);
                finish();
            }
        });
    }


}
