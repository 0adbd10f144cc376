/*
 * Binds one bookmark row: chapter name, excerpt, and creation time formatted by
 * TimeUtils.formatDateTime.
 */
package com.mirotro.academy.ui.bookdetail.bookIndex;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pelvovo.app.R;
import com.mirotro.academy.model.pojo.BookmarksBean;
import com.mirotro.academy.util.TimeUtils;

public class TagAdatper extends BaseQuickAdapter<BookmarksBean.ResBean.DataBean, BaseViewHolder> {

    public TagAdatper(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, BookmarksBean.ResBean.DataBean item) {
        helper.setText(R.id.tag_title, item.getChapterName());
        helper.setText(R.id.tag_desc, item.getAbstractContent());
        helper.setText(R.id.tag_time, TimeUtils.formatDateTime(item.getCreateTime()));
        // Taps on delete_tag go to the adapter's item-child click listener rather than the row's
        // item click, so the screen can tell delete from open.
        helper.addOnClickListener(R.id.delete_tag);
    }

}
