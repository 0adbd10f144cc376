/*
 * Binds the rows of a free-books list, choosing what to fill by each row's view type. Type 11 is a
 * full book card with status, word count, intro and cover. Type 1 is a plain title, and type 2 is
 * a title with a running LimitChronometer. Types 31 to 33 are cover tiles with a red "now free"
 * caption. Each case reads a FreeHomeBean, either through its embedded BooksBean or through the
 * item's own title and time fields.
 */
package com.mirotro.academy.ui.home.bookcase.adapter;

import android.support.v7.widget.AppCompatImageView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pelvovo.app.R;
import com.mirotro.academy.ImageLoader;
import com.mirotro.academy.model.pojo.BooksBean;
import com.mirotro.academy.model.pojo.FreeHomeBean;
import com.mirotro.academy.util.NumberFormatUtils;
import com.mirotro.academy.widget.LimitChronometer;
import com.lzy.okgo.utils.OkLogger;

public class FreeItemQuickAdapter extends BaseMultiItemQuickAdapter<FreeHomeBean, BaseViewHolder> {

    @Override
    protected void convert(BaseViewHolder helper, FreeHomeBean item) {
        // The books bean is fetched for every row but only dereferenced in types 11 and 31–33.
        // Types 1 and 2 read only the item's own title and time.
        BooksBean bookBean = item.getBooksBean();
        AppCompatImageView bookImage;
        //限免时间
        LimitChronometer limitChronometer;
        switch (helper.getItemViewType()) {
            case 11:
                helper.setText(R.id.tv_book_name, bookBean.getBook_name());
                helper.setText(R.id.tv_book_type, bookBean.getSubclass_name());
                bookImage = (AppCompatImageView) helper.getView(R.id.image_book);
                // A status of exactly 1 selects the publishing label; any other value, including
                // 0, selects the finished label.
                helper.setText(R.id.tv_book_stuts, bookBean.getBook_status() == 1 ?
                        mContext.getString(R.string.book_publishing_briefness) : mContext.getString(R.string.book_finished_briefness));

                // The raw word count goes through NumberFormatUtils.formatWan first, and the
                // result is then inserted into the detail_word_count template by String.format.
                String word = String.format(mContext.getString(R.string.detail_word_count), NumberFormatUtils.formatWan(bookBean.getBook_words()));
                helper.setVisible(R.id.tv_book_word, true);
                helper.setVisible(R.id.tv_book_stuts, true);
                helper.setText(R.id.tv_book_word, word);
                helper.setText(R.id.tv_book_desc, bookBean.getBook_intro());

                // The vertical cover is loaded center-cropped without animation, with default_img
                // shown both while loading and on error.
                ImageLoader.with(mContext).load(bookBean.getBook_cover().getVert())
                        .placeholder(R.mipmap.default_img).centerCrop().error(R.mipmap.default_img)
                        .dontAnimate().into(bookImage);

                break;
            case 1:
                helper.setText(R.id.tv_book_name, item.getTitile());
                break;
            case 2:
                limitChronometer = (LimitChronometer) helper.getView(R.id.limit_free);
                long time = item.getTime();
                // Only a positive time switches the chronometer to its styled look; zero or a
                // negative time leaves the style as it was.
                if (time > 0) {
                    OkLogger.d("time" + time);
                    limitChronometer.setStyled(true);
                    limitChronometer.setElapseTime(time);
                }
                // The elapse time is applied and the chronometer is started for every type-2 row,
                // whatever the time value.
                limitChronometer.setElapseTime(item.getTime());
                limitChronometer.start();
                helper.setText(R.id.tv_book_name, item.getTitile());
                break;
            // The three tile types bind the same fields; they differ only in the layout behind
            // their view type.
            case 33:
            case 32:
            case 31:
                helper.setText(R.id.tv_book_desc, mContext.getString(R.string.bookcase_now_free_title));
                helper.setText(R.id.tv_book_name, bookBean.getBook_name());
                bookImage = (AppCompatImageView) helper.getView(R.id.image_book);
                helper.setTextColor(R.id.tv_book_desc, mContext.getResources().getColor(R.color.color_FF5252));

                ImageLoader.with(mContext).load(bookBean.getBook_cover().getVert())
                        .placeholder(R.mipmap.default_img).centerCrop().error(R.mipmap.default_img)
                        .dontAnimate().into(bookImage);
                break;
        }
    }


    /**
     * Starts with null data and registers no item types in this class.
     */
    protected FreeItemQuickAdapter() {

        super(null);
    }
}
