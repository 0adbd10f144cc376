/*
 * Binds the three row types of the author page: type 1 is the author header, type 2 a section
 * title and type 4 one of the author's books. The concerned flag is the only state kept beyond the
 * rows. The owning activity sets it, and the header reads it on every bind to choose the follow
 * button's background and label. Child click targets registered here, the follow button and each
 * book's container, go to the item child click listener set on the adapter.
 */
package com.mirotro.academy.ui.bookdetail.author;

import android.content.Context;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pelvovo.app.R;
import com.mirotro.academy.ImageLoader;
import com.mirotro.academy.app.AppConstants;
import com.mirotro.academy.model.jiuhuai.JiuBookBean;
import com.mirotro.academy.model.pojo.AuthorPageBean;
import com.mirotro.academy.model.pojo.ResultAuthorInfo;
import com.mirotro.academy.util.NumberFormatUtils;

import java.util.List;

public class AuthorAdapter extends BaseMultiItemQuickAdapter<AuthorPageBean, BaseViewHolder> {
    private Context context;
    /**
     * Read only while the header is bound, so a change has no visible effect until that row is
     * rebound.
     */
    private boolean concerned;

    public AuthorAdapter(Context ctx, List<AuthorPageBean> pageBeanList) {
        super(pageBeanList);
        this.context = ctx;
        // 作者详情
        addItemType(1, R.layout.item_author_header);
        // 作者书籍标题
        addItemType(2, R.layout.item_author_title);
        //作者书籍
        addItemType(4, R.layout.item_author_book);
    }

    public void setConcerned(boolean isConcerned) {
       this.concerned = isConcerned;
    }

    public boolean isConcerned() {
        return concerned;
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, AuthorPageBean pageBean) {
        switch (baseViewHolder.getItemViewType()) {
            case 1:
                // 作者详情
                ResultAuthorInfo authorInfos = pageBean.getAuthorInfo();
                // The response code arrives as a string, so a non-numeric value makes parseInt
                // throw. Any code other than the success code leaves the header unfilled and its
                // follow button unregistered.
                int authorCode = Integer.parseInt(authorInfos.getRes().getCode());
                if(authorCode == AppConstants.SUCCESS_CODE){
                    ResultAuthorInfo.ResBean.DataBean authorInfo = authorInfos.getRes().getData();
                    ImageLoader.with(context).load(authorInfo.getPhotoUrl())
                            .placeholder(R.mipmap.img_user)
                            .circleCrop()
                            .error(R.mipmap.img_user) .circleCrop().dontAnimate()
                            .into((ImageView) baseViewHolder.getView(R.id.img_icon_author));
                    baseViewHolder.setText(R.id.tv_author_nick_name,authorInfo.getAuthorname());
                    // The totals are formatted with NumberFormatUtils.formatWan and prefixed with
                    // an empty string so that setText receives a String.
                    baseViewHolder.setText(R.id.tv_world_count,""+ NumberFormatUtils.formatWan(authorInfo.getTotalWordsCount())); //总字数
                    baseViewHolder.setText(R.id.tv_fans_count, ""+NumberFormatUtils.formatWan(authorInfo.getFanCount())); //粉丝
                    baseViewHolder.setText(R.id.tv_concern_count,""+NumberFormatUtils.formatWan(authorInfo.getFollowersCount())); //关注
                    // An empty intro shows the no-intro string instead.
                    if (authorInfo.getAuthorIntro().isEmpty()) {
                        baseViewHolder.setText(R.id.author_concern_intro,context.getResources().getString(R.string.intro_author_no_text));
                    } else {
                        baseViewHolder.setText(R.id.author_concern_intro, authorInfo.getAuthorIntro());
                    }

                    // Concerned authors get the second background with the author_concern_rtext
                    // label, and all others get the first background with author_concern_text. The
                    // button is then registered on each header bind so that taps reach the child
                    // click listener.
                    if (concerned) {
                        baseViewHolder.setBackgroundRes(R.id.concern_author_act,R.drawable.bg_concern_author2);
                        baseViewHolder.setText(R.id.concern_author_act,context.getResources().getString(R.string.author_concern_rtext)); //关注
                    } else {
                        baseViewHolder.setBackgroundRes(R.id.concern_author_act,R.drawable.bg_concern_author);
                        baseViewHolder.setText(R.id.concern_author_act,context.getResources().getString(R.string.author_concern_text)); //关注
                    }

                    //注册点击事件
                    baseViewHolder.addOnClickListener(R.id.concern_author_act);
                }

                break;

            case 2:
                baseViewHolder.setText(R.id.author_title,pageBean.getTitle());
                break;

            case 4:
                //作者拥有书籍
                JiuBookBean recommedInfo = pageBean.getBookRecommed();
                ImageLoader.with(context)
                        .load(recommedInfo.getBookPhoto())
                        .placeholder(R.mipmap.default_img)
                        .error(R.mipmap.default_img)
                        .centerCrop()
                        .into((ImageView) baseViewHolder.getView(R.id.image_book));

                // An empty intro falls back to the no-intro string. Publish type 2 and 1 each have
                // their own string, as do finish states 2 and 1, and every other value, 0
                // included, falls to the matching _0 string.
                baseViewHolder.setText(R.id.tv_book_name, recommedInfo.getBookname());
                //简介
                if (recommedInfo.getIntro().isEmpty()) {
                    baseViewHolder.setText(R.id.tv_book_desc,context.getResources().getString(R.string.intro_author_no_text));
                } else {
                    baseViewHolder.setText(R.id.tv_book_desc, recommedInfo.getIntro());
                }

                //发布类型
                if (recommedInfo.getIspub() == 2) {
                    baseViewHolder.setText(R.id.tv_book_type,context.getResources().getString(R.string.is_pub_2));
                } else if (recommedInfo.getIspub() == 1) {
                    baseViewHolder.setText(R.id.tv_book_type,context.getResources().getString(R.string.is_pub_1));
                } else {
                    baseViewHolder.setText(R.id.tv_book_type,context.getResources().getString(R.string.is_pub_0));
                }

                //书籍字数
                baseViewHolder.setText(R.id.tv_book_word, NumberFormatUtils.formatWan(recommedInfo.getCharacters()));
                //是否完本
                if (recommedInfo.getIsfinish() == 2) {
                    baseViewHolder.setText(R.id.tv_book_stuts,context.getResources().getString(R.string.is_finish_2));
                } else if (recommedInfo.getIsfinish() == 1) {
                    baseViewHolder.setText(R.id.tv_book_stuts,context.getResources().getString(R.string.is_finish_1));
                } else {
                    baseViewHolder.setText(R.id.tv_book_stuts,context.getResources().getString(R.string.is_finish_0));
                }

                // Registering the book's container as a child click target is how a tap on a book
                // row reaches the listener that opens its detail page.
                baseViewHolder.addOnClickListener(R.id.con_book);

                break;
        }
    }
}
