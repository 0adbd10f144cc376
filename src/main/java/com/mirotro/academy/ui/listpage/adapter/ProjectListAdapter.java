/*
 * Renders a mixed topic list with header rows for topic info and rows for the topic's books.
 * convert switches on the row's view type: type 1 reads getTopic_info and type 2 reads
 * getBooksBean. Each item must therefore carry a non-null bean of the kind its type reads, or the
 * first getter call on it throws NullPointerException.
 */
package com.mirotro.academy.ui.listpage.adapter;

import android.support.v7.widget.AppCompatImageView;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pelvovo.app.R;
import com.mirotro.academy.ImageLoader;
import com.mirotro.academy.model.TopicInfoBean;
import com.mirotro.academy.model.pojo.BooksBean;
import com.mirotro.academy.model.pojo.ProjectLocalBean;

public class ProjectListAdapter extends BaseMultiItemQuickAdapter<ProjectLocalBean, BaseViewHolder>   {

    /**
     * Protected, so only subclasses and classes in this package can create it. It starts with no
     * data list.
     */
    protected ProjectListAdapter() {
        super(null);
    }


    @Override
    protected void convert(BaseViewHolder helper, ProjectLocalBean item) {
        // The switch has no default, so a view type other than 1 or 2 leaves the row unbound.
        switch (helper.getItemViewType()) {
            // 专题信息
            case 1:
                TopicInfoBean topic_info = item.getTopic_info();
                helper.setText(R.id.tv_title, topic_info.getShort_name());
                helper.setText(R.id.tv_hint,topic_info.getShort_intro());
                ImageView imageView = helper.getView(R.id.img_project);
                // Header rows fall back to the wide default_h_img, while book rows use
                // default_img.
                ImageLoader.with(mContext)
                        .load(topic_info.getTop_cover())
                        .placeholder(R.mipmap.default_h_img)
                        .centerCrop()
                        .error(R.mipmap.default_h_img)
                        .fitCenter()
                        .into(imageView);
                break;
            // 专题书籍
            case 2:
                BooksBean booksBean = item.getBooksBean();
                helper.setText(R.id.tv_book_name,booksBean.getTopic_book_name());
                helper.setText(R.id.tv_book_type,booksBean.getSubclass_name());
                helper.setText(R.id.tv_book_desc,booksBean.getTopic_book_short_intro());
                AppCompatImageView imageView1 = helper.getView(R.id.image_book);
                // Loads the vertical variant of the book cover, so getBook_cover() must not be
                // null.
                ImageLoader.with(mContext)
                        .load(booksBean.getBook_cover().getVert())
                        .placeholder(R.mipmap.default_img)
                        .centerCrop()
                        .error(R.mipmap.default_img)
                        .fitCenter()
                        .into(imageView1);
                break;
        }
    }
}
