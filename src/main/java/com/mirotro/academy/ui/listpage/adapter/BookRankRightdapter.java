/*
 * Binds rows of a ranked book list, showing the rank, the title, an author/category/length line, a
 * monthly ticket count and a cover. The rankType and hideTicketTag setters only store their values
 * and trigger no redraw, so set them before rows bind or refresh the list afterwards.
 */
package com.mirotro.academy.ui.listpage.adapter;

import android.support.v7.widget.AppCompatImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pelvovo.app.R;
import com.mirotro.academy.ImageLoader;
import com.mirotro.academy.model.jiuhuai.JiuBookBean;
import com.mirotro.academy.util.NumberFormatUtils;

public class BookRankRightdapter extends BaseQuickAdapter<JiuBookBean, BaseViewHolder> {


    /**
     * When true, the top row never shows the ticket tag, even in rank type 0.
     */
    private boolean hideTicketTag = false;
    /**
     * Rank type 0 turns on the ticket count and the first-place tag. Any other value clears the
     * count and hides the tag.
     */
    private int rankType;

    public BookRankRightdapter(int layoutResId) {
        super(layoutResId);
    }


    /**
     * 是否隐藏第一名的月票标记
     */
    public void setHideTicketTag(boolean hideTicketTag) {
        this.hideTicketTag = hideTicketTag;
    }

    /**
     * Rows already on screen keep their old look until they are rebound.
     */
    public void setRankType(int type) {
        rankType = type;
    }

    @Override
    protected void convert(BaseViewHolder helper, JiuBookBean item) {
        // Adds the 1-based rank in front of the title: the row at position 0 for a book named "X"
        // reads "1.X".
        helper.setText(R.id.tv_book_name,helper.getLayoutPosition()+1+"."+item.getBookname());
        // The tag appears only on the top row when the rank type is 0 and hiding is off. The else
        // branch hides it so a reused row never carries it.
        if (rankType == 0 && helper.getLayoutPosition() == 0 && !hideTicketTag) {
            helper.setVisible(R.id.tv_book_ticket_tag,true);
        } else {
            helper.setVisible(R.id.tv_book_ticket_tag,false);
        }
        // Joins the author, the category and the formatWan-formatted character count with
        // full-width bars.
        helper.setText(R.id.tv_book_and_words, item.getAuthorname()
                + "｜"
                + item.getCatename()
                + "｜"
                + NumberFormatUtils.formatWan(Long.valueOf(item.getCharacters())));
        if (rankType == 0) {

            helper.setText(R.id.tv_number_ticket, NumberFormatUtils.formatThousands(String.valueOf(item.getYuepiaoCount())));
        } else {
            // Cleared explicitly so a reused row never keeps an earlier count.
            helper.setText(R.id.tv_number_ticket,"");
        }
        AppCompatImageView imageView = helper.getView(R.id.image_book);
        ImageLoader.with(mContext)
                .load(item.getBookPhoto())
                .placeholder(R.mipmap.default_img)
                .centerCrop()
                .error(R.mipmap.default_img)
                .fitCenter()
                .into(imageView);
    }
}
