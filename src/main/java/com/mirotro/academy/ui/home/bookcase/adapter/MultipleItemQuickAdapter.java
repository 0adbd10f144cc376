/*
 * Renders the bookcase home list from OptimizeHomeBean items, picking a layout by item type. The
 * types are a banner carousel (100), a section title (1), a detailed book row (2), book tiles (31,
 * 32, 322, 33) and a navigation grid (4). Book and grid taps are forwarded to the one
 * ItemClickListener given through setListener. Banner taps go to a BannerClickListener, which
 * reaches the context through getAdapterContext. The click handlers read the listener field when a
 * tap happens, so setListener must have been called before the first book or grid tap.
 */
package com.mirotro.academy.ui.home.bookcase.adapter;

import android.content.Context;
import android.support.v7.widget.AppCompatImageView;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;

import cn.bingoogolapple.bgabanner.BGABanner;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pelvovo.app.R;
import com.mirotro.academy.ImageLoader;
import com.mirotro.academy.model.pojo.BannerBean;
import com.mirotro.academy.model.pojo.EditorRecommendationsBean;
import com.mirotro.academy.model.pojo.NavigationBean;
import com.mirotro.academy.model.pojo.OptimizeHomeBean;
import com.mirotro.academy.util.NumberFormatUtils;

import java.util.List;

public class MultipleItemQuickAdapter extends BaseMultiItemQuickAdapter<OptimizeHomeBean, BaseViewHolder> {

    /**
     * The single receiver for book and navigation taps; it is read at tap time, not at bind time.
     */
    private ItemClickListener listener;

    public MultipleItemQuickAdapter(Context context, List data) {
        super(data);
        // Each type id maps to one layout, and every item's type must be one of the ids registered
        // here for convert to find its views.
        addItemType(100, R.layout.layout_banner);
        addItemType(1, R.layout.item_book_case_1);
        addItemType(2, R.layout.item_book_case_2);
        addItemType(31, R.layout.item_book_case_3_left);
        addItemType(32, R.layout.item_book_case_3_center);
        // 322 is a second center-tile layout; it is bound by the same branch as 31, 32 and 33.
        addItemType(322, R.layout.item_book_case_3_center_2);
        addItemType(33, R.layout.item_book_case_3_right);
        addItemType(4, R.layout.item_book_navigation);
    }

    // exposes mContext to listeners in this package
    Context getAdapterContext() {
        return mContext;
    }

    @Override
    protected void convert(BaseViewHolder helper, OptimizeHomeBean item) {
        AppCompatImageView bookImage;
        // Fetched for every row, but only dereferenced by the tile types and type 2.
        EditorRecommendationsBean.ResBean.DataBean booksBean = item.getBooksBean();
        switch (helper.getItemViewType()) {
            case 100:
                final BGABanner banner = helper.getView(R.id.banner);
                banner.setData(R.layout.item_banner, item.getBannerData(), null);
                // Called once per banner page: loads the page's image URL with default_h_img as
                // the placeholder and error image. It then attaches a new BannerClickListener
                // bound to that page's own model, so each page opens its own link.
                banner.setAdapter((BGABanner.Adapter<View, BannerBean>) (banner1, bannerItem, model, position) -> {
                    ImageView imageView = bannerItem.findViewById(R.id.imageView);
                    ImageLoader.with(mContext).load(model.getUrl()).placeholder(R.mipmap.default_h_img)
                            .error(R.mipmap.default_h_img).into(imageView);
                   bannerItem.setOnClickListener(new BannerClickListener(MultipleItemQuickAdapter.this,model));


                });
                break;

            case 33:
            case 32:
            case 31:
            // Tiles show category, name and cover. A tap on con_book reports this row's book bean
            // together with the item's home position.
            case 322:
                helper.setText(R.id.tv_book_type, booksBean.getCatename());
                helper.setText(R.id.tv_book_name, booksBean.getBookname());

                bookImage = (AppCompatImageView) helper.getView(R.id.image_book);
                ImageLoader.with(mContext).load(booksBean.getBookPhoto())
                        .placeholder(R.mipmap.default_img).centerCrop().error(R.mipmap.default_img)
                        .dontAnimate().into(bookImage);
                //点击
                helper.getView(R.id.con_book).setOnClickListener(v -> {
                    // The handler captures this bind's booksBean and item; when a row is recycled,
                    // the rebind replaces the handler with one for the new item.
                    listener.onBookClick(booksBean,item.getHomePosition());
                });
                break;

            case 4:

                final List<NavigationBean> navigationBeanList = item.getNavigationBeanList();
                GridView gridView = (GridView) helper.getView(R.id.agridview);
                // The column count equals the entry count, so all entries sit in a single row; for
                // example, the four entries built by the presenter give four columns.
                gridView.setNumColumns(navigationBeanList.size());
                gridView.setAdapter(new NavigationAdapter(mContext, navigationBeanList));
                /*点击事件*/
                gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        // The tapped cell's position indexes the same list handed to
                        // NavigationAdapter, so the reported bean is the one shown in that cell.
                        listener.onNavigationClick(navigationBeanList.get(position));
                    }

                });

                break;
            case 2:
                // In the detailed row, the author name is placed in the tv_book_stuts view, and
                // the word count is formatted through formatWan.
                helper.setText(R.id.tv_book_stuts, booksBean.getAuthorname());
                String word = String.format(mContext.getString(R.string.detail_word_count), NumberFormatUtils.formatWan(booksBean.getCharacters()));
                helper.setVisible(R.id.tv_book_type, true);
                helper.setVisible(R.id.tv_book_stuts, true);
                helper.setText(R.id.tv_book_word, word);
                helper.setText(R.id.tv_book_name, booksBean.getBookname());
                helper.setText(R.id.tv_book_type, booksBean.getCatename());
                helper.setText(R.id.tv_book_desc, booksBean.getIntro());

                bookImage = (AppCompatImageView) helper.getView(R.id.image_book);
                ImageLoader.with(mContext).load(booksBean.getBookPhoto())
                        .placeholder(R.mipmap.default_img).centerCrop().error(R.mipmap.default_img)
                        .dontAnimate().into(bookImage);

                helper.getView(R.id.con_book).setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View view) {
                        listener.onBookClick(booksBean,item.getHomePosition());

                    }

                });

                break;

            case 1:
                View lineView = helper.getView(R.id.view_line);
                // True hides the divider (GONE); false shows it.
                lineView.setVisibility(item.isShowLine() ? View.GONE : View.VISIBLE);
                helper.setText(R.id.tv_book_name, item.getTitile());
                break;

            // Unregistered or unknown types are left unbound.
            default:
                break;
        }
    }

    /**
     * Replaces any earlier listener; handlers that are already attached pick up the new one, since
     * they read the field at tap time.
     */
    public void setListener(ItemClickListener listener) {
        this.listener = listener;
    }

    /**
     * onBookClick receives the tapped book and its item's home position; onNavigationClick
     * receives the bean of the tapped grid cell.
     */
    public interface ItemClickListener {
        void onBookClick(EditorRecommendationsBean.ResBean.DataBean bookBean, int homePositon);
        void onNavigationClick(NavigationBean navigation);
    }
}
