/*
 * Binds option items into a grid. It maps view types to layouts and fills the label and optional
 * sub-label of type 1 cells. It also gives a highlighted border to the cell whose label equals the
 * selected name. Dialogs call setSelectedName after a tap, which rebinds all cells so only the
 * matching one keeps that border.
 */
package com.mirotro.academy.ui.home.shelf.dialog.fragment;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pelvovo.app.R;

import java.util.List;

public class CommItemQuickAdapter extends BaseMultiItemQuickAdapter<CommItem, BaseViewHolder> {

    private String selectedName;

    public CommItemQuickAdapter(List<CommItem> data) {
        super(data);
        // Types 2, 3 and 4 share one header layout; only type 1 uses the option layout.
        addItemType(4, R.layout.book_comm_header_top_view);
        addItemType(3, R.layout.book_comm_header_top_view);
        addItemType(1, R.layout.book_comm_rewared_view); // 打赏，投票列表视图
        addItemType(2, R.layout.book_comm_header_top_view);
    }

    @Override
    protected void convert(BaseViewHolder helper, CommItem item) {
        switch (helper.getItemViewType()) {

            case 4:
                helper.setText(R.id.tv_nick_name, "?????????????????");
                break;
            case 3:

                break;
            case 1:

                // 渲染列表项
                helper.setText(R.id.item_name, item.getName());
                String subName = item.getSubName();
                // A null or empty sub-label hides the view; the dialogs pass null, so the
                // sub-label is hidden for every option.
                if (subName != null && subName.length() > 0) {
                    helper.setVisible(R.id.item_sub_name, true);
                    helper.setText(R.id.item_sub_name, subName);
                } else {
                    helper.setGone(R.id.item_sub_name, false);
                }

                // Only selectedName is trimmed. An empty string, as set after a successful send,
                // matches no label and so clears the highlight.
                if (selectedName != null && selectedName.trim().equals(item.getName())) {
                    helper.getView(R.id.item_view).setBackgroundResource(R.drawable.bg_book_comm_border_read_end2);
                } else {
                    helper.getView(R.id.item_view).setBackgroundResource(R.drawable.bg_book_comm_border_read_end);

                }
                // Registers the cell for child-click callbacks; the dialogs'
                // OnItemChildClickListener only fires because of this.
                helper.addOnClickListener(R.id.item_view);
                break;
            case 2:

                break;

        }
    }

    public void setSelectedName(String name) {
        this.selectedName = name;
        notifyDataSetChanged();
    }
}
