/*
 * Shows a search screen's mixed list in one RecyclerView, picking a layout per item from the
 * item's type: section titles, a block of ranked hot keywords, search-history rows, a
 * clear-history row, and book cells with a cover and name. Hot-keyword taps go to the
 * OnHotKeyClickListener set through setListener. Taps on history delete icons and the clear row go
 * through the base adapter's child-click mechanism instead. Book covers load through ImageLoader
 * with a default image shown while loading and on failure.
 */
package com.mirotro.academy.ui.search.adapter;

import android.support.v7.widget.AppCompatImageView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pelvovo.app.R;
import com.mirotro.academy.ImageLoader;
import com.mirotro.academy.model.jiuhuai.JiuBookBean;
import com.mirotro.academy.model.pojo.ExhibitionBean;
import com.mirotro.academy.widget.AutoLinefeedLayout;

import java.util.List;

public class ExhibitionQuickAdapter extends BaseMultiItemQuickAdapter<ExhibitionBean, BaseViewHolder> {

    /**
     * Nullable; until setListener is called, hot-keyword taps are ignored.
     */
    private OnHotKeyClickListener listener;
    /**
     * Width applied to every hot-keyword cell, so the wrapping layout fits a fixed number of cells
     * per row.
     */
    private int itemWidth;

    public ExhibitionQuickAdapter(int itemWidth) {
        // Passing null starts the adapter with no items; data is supplied later through the base
        // adapter.
        super(null);
        this.itemWidth = itemWidth;
        // 1 and 5: titles, 2: hot keys, 3: history entry, 4: clear history, 31-34: book grid cells
        addItemType(2, R.layout.item_search_hot);
        addItemType(1, R.layout.item_book_detail_titile);
        addItemType(3, R.layout.item_search_note);
        addItemType(4, R.layout.item_search_clear);
        addItemType(5, R.layout.item_book_detail_titile);
        addItemType(31, R.layout.item_book_case_3_left);
        addItemType(32, R.layout.item_book_case_3_center);
        addItemType(33, R.layout.item_book_case_3_center_2);
        addItemType(34, R.layout.item_book_case_3_right);

    }


    public void setListener(OnHotKeyClickListener listener) {
        this.listener = listener;
    }

    @Override
    protected void convert(BaseViewHolder helper, final ExhibitionBean bean) {
        // Matches the item types registered in the constructor, so every item must carry one of
        // those types.
        int viewType = helper.getItemViewType();
        switch (viewType) {
            case 1:
            case 5:
                helper.setVisible(R.id.line_buttonm, false);
                helper.setText(R.id.tv_book_title, bean.getTitile());
                break;
            case 3:
                // The delete icon is registered as a child view, so its tap reaches the base
                // adapter's child-click listener, not OnHotKeyClickListener.
                helper.setText(R.id.tv_note, bean.getNoteTable().word);
                helper.addOnClickListener(R.id.image_delete);
                break;
            case 2:
                List<String> hots = bean.getHots();
                AutoLinefeedLayout layoutHotKeys = helper.getView(R.id.layout_hot_key);
                // Holders are reused, so the old cells are removed first; without this each rebind
                // would add another full set of keywords.
                layoutHotKeys.removeAllViews();
                for (int i = 0; i < hots.size(); i++) {
                    // Inflated with no parent, so the layout params are set by hand below, using
                    // itemWidth as the width.
                    View view = LinearLayout.inflate(mContext, R.layout.item_hot_key, null);
                    LinearLayout layout = view.findViewById(R.id.ll_hot_item);
                    ViewGroup.LayoutParams lp = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                    lp.width = itemWidth;
                    layout.setLayoutParams(lp);
                    TextView tvTag = view.findViewById(R.id.tv_tag);
                    TextView tvContent = view.findViewById(R.id.tv_hot);
                    tvTag.setText(String.valueOf(i + 1));
                    // The first three ranks get their own badge background. For example, index 0
                    // shows "1" on bg_search_circle, and index 3 onward shows its number on
                    // bg_search_circle_def.
                    if (i == 0) {
                        tvTag.setBackgroundResource(R.drawable.bg_search_circle);
                    } else if (i == 1) {
                        tvTag.setBackgroundResource(R.drawable.bg_search_circle_1);
                    } else if (i == 2) {
                        tvTag.setBackgroundResource(R.drawable.bg_search_circle_2);
                    } else {
                        tvTag.setBackgroundResource(R.drawable.bg_search_circle_def);
                    }
                    // Copied into a final local so each cell's click handler reports its own
                    // keyword.
                    final String hot = hots.get(i);
                    tvContent.setText(hot);
                    layoutHotKeys.addView(view);
                    view.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (listener != null) {
                                listener.onHotKeyClick(hot);
                            }
                        }
                    });
                }
                break;
            case 4:
                // The clear row's tap also goes through the base adapter's child-click listener.
                helper.addOnClickListener(R.id.cl_clear_note);
                break;
            case 31:
            case 32:
            case 33:
            case 34:
                // All four book-cell types bind the same way; only their layouts differ.
                JiuBookBean bookBean = bean.getBooksBean();
                helper.setText(R.id.tv_book_name, bookBean.getBookname());
                AppCompatImageView imageView = helper.getView(R.id.image_book);
                ImageLoader.with(mContext).load(bookBean.getBookPhoto()).placeholder(R.mipmap.default_img).centerCrop().error(R.mipmap.default_img).dontAnimate().into(imageView);

                break;

        }


    }

    public interface OnHotKeyClickListener {
        void onHotKeyClick(String hot);
    }


}
