/*
 * Shows a two-pane category browser: a left list of four fixed sections and a right two-column
 * grid of categories for the selected section. A section's list position is passed to the
 * presenter's loadClassTypes. Results arrive in onClassTypeLoaded and failures in onError, which
 * shows a no-network state whose retry reloads the selected section. Tapping a grid cell opens a
 * secondary list for that category's id and name.
 */
package com.mirotro.academy.ui.listpage;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;

import com.pelvovo.app.R;
import com.mirotro.academy.model.pojo.BookClassBean;
import com.mirotro.academy.model.pojo.ClassTypeBean;
import com.mirotro.academy.ui.base.BaseActivity;
import com.mirotro.academy.ui.listpage.adapter.BookClassdapter;
import com.mirotro.academy.ui.listpage.adapter.BookRightdapter;
import com.mirotro.academy.ui.listpage.callback.ClassTypeCallback;
import com.mirotro.academy.ui.listpage.model.ClassTypeModel;
import com.mirotro.academy.util.Navigator;
import com.mirotro.academy.util.ViewStateHelper;
import com.mirotro.academy.widget.decoration.GridSpaceDecoration;

import java.util.ArrayList;
import java.util.List;

/**
 * 分类书列表
 */
public class ClassGridActivity extends BaseActivity<ClassTypeCallback,ClassTypeModel> implements ClassTypeCallback {
    @Bind(R.id.toobar_title)
    TextView mToobarTitle;

    @Bind(R.id.vp_comm)
    RecyclerView mRecyclerView;
    @Bind(R.id.vp_comm_right)
    RecyclerView mGridRecyclerView;
    private BookClassdapter classAdapter;

    private ViewStateHelper stateHelper;

    private int  sectionId;

    private BookRightdapter rightAdapter;
    @Bind(R.id.toobar_shelf)
    Toolbar mToobar;

    @Bind(R.id.tv_book_count_all)
    TextView mTvBookCountAll;

    @Override
    public void initData() {
        // The four sections are built locally rather than loaded, and their positions 0 to 3 are
        // the values sent to loadClassTypes. classAdapter is created in initView, so this relies
        // on initView having run first.
        super.initData();
        List<BookClassBean> list=new ArrayList<>();
        BookClassBean classBean=new BookClassBean();

        classBean.setName("男生");
        BookClassBean classBean1=new BookClassBean();
        classBean1.setName("女生");
        BookClassBean classBean2=new BookClassBean();
        classBean2.setName("二次元");
        BookClassBean classBean3=new BookClassBean();
        classBean3.setName("出版");
        list.add(classBean);
        list.add(classBean1);
        list.add(classBean2);
        list.add(classBean3);

        classAdapter.setNewData(list);
    }

    @Override
    public void initView() {
        String title=getIntent().getStringExtra("title");
        // The "section" extra, default 1, serves both as the selected row and as the load
        // argument. With no extra, the second entry is highlighted and loaded.
        sectionId=getIntent().getIntExtra("section",1);
        mToobarTitle.setText(title);
        mToobar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        classAdapter=new BookClassdapter(R.layout.item_book_class,null);
        mRecyclerView.setAdapter(classAdapter);
        rightAdapter=new BookRightdapter(R.layout.item_book_class_right,null);
        GridSpaceDecoration.Builder builder=new GridSpaceDecoration.Builder();
        builder.setSpacing(16);
        builder.setInnerSpacing(10,10);
        builder.setOuterSpacing(15,16);
        GridSpaceDecoration gridSpaceDecoration=builder.build();
        mGridRecyclerView.addItemDecoration(gridSpaceDecoration);
        mGridRecyclerView.setAdapter(rightAdapter);
        mGridRecyclerView.setLayoutManager(new GridLayoutManager(this, 2));
        // The selection is updated before loading, so a later retry reloads the section the user
        // last tapped.
        classAdapter.setOnItemClickListener(((adapter, view, position) -> {
            classAdapter.setSelectedPosition(position);
            mPresenter.loadClassTypes(position);
        }));
        stateHelper=new ViewStateHelper(this,mGridRecyclerView);
        stateHelper.setRetryListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                stateHelper.showLoading();
                // Retry reads the adapter's selected position instead of sectionId, so it follows
                // any taps made after launch.
                mPresenter.loadClassTypes(classAdapter.getSelectedPosition());
            }
        });
        rightAdapter.setOnItemClickListener(((adapter, view, position) -> {
            ClassTypeBean.ResBean.DataBean dataBean=rightAdapter.getData().get(position);
          Navigator.openSecondaryList(this,dataBean.getId(),dataBean.getCatename());
        }));
        stateHelper.showLoading();
        // The launch section is marked selected before the first request, so retry and highlight
        // agree from the start.
        classAdapter.setSelectedPosition(sectionId);
        mPresenter.loadClassTypes(sectionId);
    }

    @Override
    protected int provideContentViewId() {
        return R.layout.activity_class_grid;
    }


    @Override
    protected ClassTypeModel createPresenter() {
        return new ClassTypeModel();
    }

    @Override
    public void onClassTypeLoaded(ClassTypeBean classTypeBean) {
        // The grid is replaced before the size check, so an empty result shows the empty state and
        // a total of 0. Example: categories with 120, 30 and 0 books show "共150部".
        List<ClassTypeBean.ResBean.DataBean> list=classTypeBean.getRes().getData();
        rightAdapter.setNewData(list);
        if (list.size()==0){
            stateHelper.showEmpty();
        }
        int bookCount=0;
        for (ClassTypeBean.ResBean.DataBean dataBean:list){
            bookCount=bookCount+dataBean.getBooknums();
        }
        mTvBookCountAll.setText("共"+bookCount+"部");

    }

    @Override
    public void onError(String e) {
        // The error text is ignored; the grid switches to the no-network view and its retry
        // reloads.
        stateHelper.showNoNetwork();
    }
}
