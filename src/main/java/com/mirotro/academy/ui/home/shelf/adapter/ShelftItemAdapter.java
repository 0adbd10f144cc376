/*
 * Renders one shelf book per row: its cover, its title, the author with a remaining-chapter count,
 * and an update-status line. The cover loads from a URL, with a default image while loading and on
 * error. The more button is registered as a child click, so the host handles it through the
 * adapter's child-click listener.
 */
package com.mirotro.academy.ui.home.shelf.adapter;

import android.support.v7.widget.AppCompatImageView;

import base.common.app.log.Logger;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pelvovo.app.R;
import com.network.core.db.table.BookLocalTable;
import com.mirotro.academy.ImageLoader;
import com.mirotro.academy.ui.read.util.ChapterFormatter;

public class ShelftItemAdapter extends BaseQuickAdapter<BookLocalTable, BaseViewHolder> {


    public ShelftItemAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, BookLocalTable item) {
        Logger.debug("-->convert刷新"+item.getReadTime());

        AppCompatImageView imageView = (AppCompatImageView) helper.getView(R.id.image_book);

        ImageLoader.with(mContext)
                .loadUrl(item.getBook_img())
                .placeholder(R.mipmap.default_img)
                .centerCrop()
                .error(R.mipmap.default_img)
                .dontAnimate()
                .into(imageView);

        helper.setText(R.id.tv_book_name, item.getBook_name());

        //剩余章节数=章节总数-已阅读章节数
        if (item.getRead_position() == 0) {

            // A read position of 0 shows the author-only text instead of a count.
            helper.setText(R.id.tv_book_desc, mContext.getString(R.string.read_no_remaining_chapters, item.getAuthorName()));
        } else {
            // Example: 120 chapters with read position 30 gives 90 remaining.
            helper.setText(R.id.tv_book_desc, mContext.getString(R.string.read_remaining_chapters,
                    item.getAuthorName(),
                    (item.getChapterCount()-item.getRead_position())));
        }
        // The relative update time and the finish flag form a status string, which fills the
        // update format together with the last chapter title.
        String status = ChapterFormatter.formatRelativeTime(item.getUpdateTime(), item.getIsFinish());
        helper.setText(R.id.tv_book_stuts, mContext.getString(R.string.updtae_chapters, status, item.getLast_chaptertitle()));
        helper.addOnClickListener(R.id.img_more);
    }


}
