/*
 * Binds chapter-list rows that are either volume headers or chapters. Each row shows only the
 * matching layout. A chapter's lock icon is hidden when the chapter is free or its id is in
 * vipIds.
 */
package com.mirotro.academy.ui.bookdetail.bookIndex;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pelvovo.app.R;
import com.mirotro.academy.model.jiuhuai.ChapterBean;

import java.util.List;

public class CatalogAdatper extends BaseQuickAdapter<ChapterBean.ChapterListBean, BaseViewHolder> {

    // Chapter ids whose lock icon stays hidden even though they are VIP chapters
    private static List<Integer> vipIds;

    public CatalogAdatper(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, ChapterBean.ChapterListBean item) {
        // A row with no chapter name is treated as a volume header; the boolean tag lets other
        // code tell header rows from chapter rows.
        boolean isHeader = item.getChaptername() == null;
        helper.itemView.setTag(isHeader);
        String str = item.getVolumeName();
        helper.itemView.setContentDescription(str);
        if (isHeader) {
            helper.setGone(R.id.tv_header, true);
            helper.setGone(R.id.ll_chapter, false);
            helper.setText(R.id.tv_header, str);
        } else {
            helper.setGone(R.id.tv_header, false);
            helper.setGone(R.id.ll_chapter, true);
            helper.setText(R.id.item_index_name, item.getChaptername());
            // For example, isvip 1 with id 5 and vipIds [5] shows no lock, while isvip 1 with id 6
            // shows the lock.
            if (item.getIsvip() == 0 || (vipIds != null && vipIds.contains(item.getId()))) {
                helper.setVisible(R.id.item_vip_lock, false);
            } else {
                helper.setVisible(R.id.item_vip_lock, true);
            }
        }
    }

    /**
     * Only swaps the shared list; rows already bound keep their lock state until they are bound
     * again.
     */
    public void setVipIds(List<Integer> ids) {
        vipIds = ids;
    }
}
