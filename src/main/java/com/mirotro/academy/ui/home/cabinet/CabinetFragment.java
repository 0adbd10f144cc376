/*
 * Shows the cabinet screen, a menu list with a banner header. initRootView inflates the header,
 * builds one menu row per icon with titles from a string array, and asks the presenter for
 * banners. The presenter answers through showBanners, which gives the data to the BGABanner. The
 * item adapter set on that banner in initView loads each image and attaches a BannerClickListener.
 * initView dereferences the banner field that initRootView assigns.
 */
package com.mirotro.academy.ui.home.cabinet;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;

import io.reactivex.disposables.CompositeDisposable;

import cn.bingoogolapple.bgabanner.BGABanner;

import com.pelvovo.app.R;
import com.mirotro.academy.ImageLoader;
import com.mirotro.academy.model.entity.CabineEntiy;
import com.mirotro.academy.model.pojo.BannerBean;
import com.mirotro.academy.ui.base.BasePresenterFragment;
import com.mirotro.academy.ui.home.cabinet.adapter.CabineAdapter;
import com.mirotro.academy.util.Navigator;
import com.mirotro.academy.widget.WrapContentLinearLayoutManager;

import java.util.ArrayList;
import java.util.List;

public class CabinetFragment extends BasePresenterFragment<CabinetView, CabinetPresenter> implements CabinetView {


    @Bind(R.id.rc_cabinet)
    RecyclerView mRvMinelist;
    @Bind(R.id.toolbar_title)
    TextView mToolbarTitle;

    /**
     * One icon gives one menu row; the titles array must have at least as many entries as icons.
     */
    private int[] icons = {R.mipmap.ic_cabinet_3};

    CabineAdapter cabinetAdapter;
    BGABanner banner;

    public CabinetFragment() {
        new CompositeDisposable();
    }

    /**
     * 生成菜单数据
     */
    private List<CabineEntiy> buildItems() {
        String[] titles = getResources().getStringArray(R.array.cabine_titles);
        List<CabineEntiy> items = new ArrayList<>();

        for (int i = 0; i < icons.length; i++) {
            CabineEntiy item = new CabineEntiy(icons[i], titles[i], true , null, 0);
            items.add(item);
        }
        return items;
    }


    @Override
    public void initRootView(View root) {
        mToolbarTitle.setText(getString(R.string.tab_bookcabinet));
        //创建BGABanner
        View headView = View.inflate(getContext(), R.layout.view_cabinet_header, null);
        banner = ((BGABanner) headView.findViewById(R.id.banner));
        // Menu rows are built before the header is added, and the header then sits above them.
        cabinetAdapter = new CabineAdapter(R.layout.item_cabinet, buildItems());

        mRvMinelist.setLayoutManager(new WrapContentLinearLayoutManager(getContext()));

        cabinetAdapter.addHeaderView(headView);
        // Only position 0 has an action, opening the garment page.
        cabinetAdapter.setOnItemClickListener((adapter, view, position) -> {
            switch (position){
                case 0:
                    Navigator.openGarment(getActivity());
                    break;
            }
        });
        mRvMinelist.setAdapter(cabinetAdapter);
        presenter.loadBanners();

    }

    @Override
    public void showBanners(List<BannerBean> banners) {
        // Banner items are drawn from item_banner, with no tip texts.
        banner.setData(R.layout.item_banner, banners, null);
    }

    @Override
    public void onError(String msg) {

    }

    @Override
    public void initView() {
        super.initView();
        banner.setAdapter((BGABanner.Adapter<View, BannerBean>) (banner1, itemView, bean, position) -> {
            final ImageView imageView = itemView.findViewById(R.id.imageView);
            ImageLoader.with(getContext())
                    .load(bean.getUrl())
                    .placeholder(R.mipmap.default_h_img)
                    .error(R.mipmap.default_h_img)
                    .into(imageView);

            // Each bound item gets its own listener carrying that item's bean.
            itemView.setOnClickListener(new BannerClickListener(this,bean));

        });

    }


    @Override
    protected CabinetPresenter createPresenter() {
        return new CabinetPresenter();
    }

    @Override
    protected int provideLayoutId() {
        return R.layout.frag_cabinet;
    }


}
