/*
 * Renders each reading record as a row with book name, cover, last chapter read and an
 * add-to-shelf button. The button's look, enabled state and tag depend on whether the book id is
 * in localBookIds. The activity fills that list from the shelf table and adds ids as books are
 * added, then requests a rebind so convert redraws the button.
 */
package com.mirotro.academy.ui.mine.minereadlog;

import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pelvovo.app.R;
import com.mirotro.academy.ImageLoader;
import com.mirotro.academy.model.jiuhuai.JiuBookBean;
import com.mirotro.academy.model.jiuhuai.JiuRecordBean;

import java.util.List;

public class MineReadLogAdapter extends BaseQuickAdapter<JiuRecordBean, BaseViewHolder> {

    /**
     * Null until setLocalBookIds is called; while null, every row shows as addable.
     */
    private List<Integer> localBookIds;

    public MineReadLogAdapter(int layoutResId) {
        super(layoutResId);
    }

    public void setLocalBookIds(List<Integer> localBookIds) {
        this.localBookIds = localBookIds;
    }

    public List<Integer> getLocalBookIds() {
        return this.localBookIds;
    }

    @Override
    protected void convert(BaseViewHolder helper, JiuRecordBean item) {
        JiuBookBean book = item.getBookinfo();
        helper.setText(R.id.store_item_book_name, book.getBookname());

        // Shows the default image while the cover loads and when loading fails, with a cross-fade
        // on success.
        ImageLoader.with(mContext).load(book.getBookPhoto())
                .transition(DrawableTransitionOptions.withCrossFade())
                .apply(((RequestOptions) new RequestOptions().placeholder(R.mipmap.default_img))
                        .error(R.mipmap.default_img))
                .into((ImageView) helper.getView(R.id.store_item_book_cover));


        // Inserts the record's chapter name into a localized format string.
        helper.setText(R.id.store_item_book_chapter, String.format(mContext.getString(R.string.read_progress_chapter), item.getChaptername()));
        View addButton = helper.getView(R.id.add_book_shelf);

        // Added state: the button is disabled with tag true. Otherwise it is enabled with tag
        // false, and its click is forwarded to the activity's child-click listener. The activity
        // reads this tag to decide whether to add the book.
        if(localBookIds != null && localBookIds.contains(book.getId())){
            addButton.setEnabled(false);
            helper.setTag(R.id.add_book_shelf, true);
            helper.getView(R.id.add_book_shelf).setBackgroundResource(R.drawable.bg_item_added_shelf_view);
            helper.getView(R.id.add_book_shelf_img).setBackgroundResource(R.mipmap.add_book_shelfed_img);
        }else {
            addButton.setEnabled(true);
            helper.setTag(R.id.add_book_shelf, false);
            helper.addOnClickListener(R.id.add_book_shelf);
            helper.getView(R.id.add_book_shelf).setBackgroundResource(R.drawable.bg_item_add_shelf_view);
            helper.getView(R.id.add_book_shelf_img).setBackgroundResource(R.mipmap.book_shelf_add_act);
        }

    }

}
