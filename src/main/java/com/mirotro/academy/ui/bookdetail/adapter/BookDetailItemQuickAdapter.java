/*
 * Fills a book detail list in which each BookDetailBean reports one of five item types, and the
 * constructor maps each type to its own layout. convert switches on the row's view type and binds
 * the matching part of the bean: the book header, the author card, a comment, the recommendation
 * title or one recommended book. Buttons in comment rows and the author card are only registered
 * as child click targets, so they reach whatever item child listener is set on this adapter. The
 * header's catalogue button and each recommended row navigate directly through Navigator.
 */
package com.mirotro.academy.ui.bookdetail.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pelvovo.app.R;
import com.mirotro.academy.ImageLoader;
import com.mirotro.academy.app.AppConstants;
import com.mirotro.academy.model.jiuhuai.JiuBookBean;
import com.mirotro.academy.model.pojo.BookDetailBean;
import com.mirotro.academy.model.pojo.ResultAuthorInfo;
import com.mirotro.academy.model.pojo.ResultCommentInfo;
import com.mirotro.academy.ui.read.util.ChapterFormatter;
import com.mirotro.academy.util.NumberFormatUtils;
import com.mirotro.academy.util.TimeUtils;
import com.mirotro.academy.util.Navigator;
import com.mirotro.academy.widget.ExpandableTextView;

import java.util.List;

/**
 * 书籍详情适配器
 */
public class BookDetailItemQuickAdapter extends BaseMultiItemQuickAdapter<BookDetailBean, BaseViewHolder> {
    private Context context;
    public BookDetailItemQuickAdapter(Context context,   List data) {
        super(data);
        this.context = context;
        // The numbers must match the item types the beans report, since the view type read in
        // convert selects both the layout and the branch that binds it.
        addItemType(1, R.layout.item_bookdetail_head);
        //作者信息
        addItemType(5, R.layout.item_book_detail_author);
        //评论
        addItemType(2, R.layout.comment_list_item_1);
        //推荐标题
        addItemType(6, R.layout.item_book_detail_titile);
        //推荐
        addItemType(4, R.layout.item_bookdetail_recommd);
    }

    @Override
    protected void convert(BaseViewHolder helper,  BookDetailBean item) {
        int type = helper.getItemViewType();
        switch (type){
            case 2://评论
                // These are registered on every bind, so the adapter's child click listener
                // receives taps on this row's edit icon, edit text and show-all footer.
                helper.addOnClickListener(R.id.img_comment_item_edit);
                helper.addOnClickListener(R.id.comment_item_edit);
                helper.addOnClickListener(R.id.comment_item_show_all);
                boolean showTitle = item.showTitle;
                boolean empty = item.showEmpty;
                boolean footer = item.showFooter;
                // setGone shows a view when the flag is true and hides it otherwise. An empty row
                // shows only the empty placeholder, any other row shows the comment body, and the
                // show-all footer appears only when showFooter is set.
                helper.setGone(R.id.comment_item_empty, empty)
                        .setGone(R.id.comment_item_comment, !empty)
                        .setGone(R.id.comment_item_show_all, footer);
                // Empty rows stop here, so a placeholder bean needs no comment data. For other
                // rows the title shows only when showTitle is set.
                if (!empty) {
                    helper.setGone(R.id.comment_item_title, showTitle);
                    ResultCommentInfo.ResBean.DataBean comment = item.getCommentInfo();
                    int size = comment.getList()==null ? 0: comment.getList().size();
                    ImageLoader.with(context).load(comment.getAppUser().getPhotourl())
                            .placeholder(R.mipmap.img_user)
                            .circleCrop()
                            .error(R.mipmap.img_user) .circleCrop().dontAnimate()
                            .into((ImageView) helper.getView(R.id.comment_item_avatar));
                    helper.setText(R.id.comment_item_name, comment.getAppUser().getNickname());
                    helper.setText(R.id.comment_item_time, TimeUtils.formatDateTime(comment.getCreateDate()));
                    helper.setText(R.id.comment_item_content, comment.getReplyMsg());
                }
                break;
            case 1://书籍详情头部
                JiuBookBean book = item.getBookDetail();
                ImageView coverView = helper.getView(R.id.book_cover);
                ImageLoader.with(context)
                        .load(book.getBookPhoto())
                        .placeholder(R.mipmap.default_img)
                        .error(R.mipmap.default_img)
                        .centerCrop()
                        .into(coverView);

                helper.setText(R.id.tv_book_name, book.getBookname());

                // Author and category are joined by a bar, so author A and category B show as A|B.
                helper.setText(R.id.tv_book_type, (book.getAuthorname()+"|"+book.getCatename()));

                // Appending an empty string turns the count into a String, so the text overload of
                // setText is used rather than one that would read an int as a string resource id.
                helper.setText(R.id.tv_recommended_tickets, (book.getRecommendationCount() + ""));

                helper.setText(R.id.tv_month_tickets, (book.getYuepiaoCount()+ ""));

                helper.setText(R.id.tv_serialize_tickets,NumberFormatUtils.formatWan(book.getCharacters())+"" );

                ExpandableTextView expendView = helper.getView(R.id.expend_view);
                // TextUtils.isEmpty is true for both a null and an empty intro, and either case
                // shows the no-intro string instead.
                expendView.setText(TextUtils.isEmpty(book.getIntro())?context.getString(R.string.detail_no_intro):book.getIntro());
                // The latest-chapter line is built from the update time, the finish flag and the
                // last chapter, then trimmed of surrounding whitespace.
                helper.setText(R.id.book_detail_latest_chapter, ChapterFormatter.formatUpdateTime(context, book.getUpdatetime(), book.getIsfinish(), book.getLastchapter()).trim());
                //打开目录
                helper.getView(R.id.book_meum_chapter).setOnClickListener(view -> {
                    // The listener captures this row's book, so the catalogue opens with that
                    // book's id, chapter count and state.
                    if(context != null){
                        Navigator.openBookIndex(context,book.getId(), book.getChapters(), book.getState());
                    }
                });
                break;
            case 6:
                // The title row reads nothing from the bean: it always shows the recommend string
                // and makes its divider line visible.
                helper.setText(R.id.tv_book_title, context.getString(R.string.detail_recommend));
                helper.setVisible(R.id.line_tuijian,true);

                break;

            case 5://书籍作者
                ResultAuthorInfo authorInfos = item.getAuthorInfo();
                // The response code is a string parsed to an int, so a non-numeric code throws
                // NumberFormatException here. Only a success code fills the card and registers its
                // four click targets; otherwise the row keeps its layout as inflated and its
                // buttons are not registered.
                int authorCode = Integer.valueOf(authorInfos.getRes().getCode());
                if(authorCode == AppConstants.SUCCESS_CODE){
                    ResultAuthorInfo.ResBean.DataBean authorInfo = authorInfos.getRes().getData();
                    ImageLoader.with(context).load(authorInfo.getPhotoUrl())
                            .placeholder(R.mipmap.img_user)
                            .circleCrop()
                            .error(R.mipmap.img_user) .circleCrop().dontAnimate()
                            .into((ImageView) helper.getView(R.id.author_icon));
                    helper.setText(R.id.author_nick_name, authorInfo.getAuthorname());
                    // Both count lines fill a resource template with a single value, and the fan
                    // count is turned into a String first.
                    helper.setText(R.id.author_books, String.format(context.getString(R.string.detail_author_books_text), authorInfo.getBookRelatedByAuthor()));
                    helper.setText(R.id.tv_fans_count, String.format(context.getString(R.string.detail_author_fans_text), authorInfo.getFanCount()+""));
                    //注册点击事件
                    helper.addOnClickListener(R.id.view_author_info_top);
                    //赞赏
                    helper.addOnClickListener(R.id.to_reward);
                    //月票
                    helper.addOnClickListener(R.id.monthly_ticket);
                    //粉丝
                    helper.addOnClickListener(R.id.ll_fans);
                }
                break;

            case 4:
                JiuBookBean recommedInfo = item.getRecommedInfo();
                ImageLoader.with(context)
                        .load(recommedInfo.getBookPhoto())
                        .placeholder(R.mipmap.default_img)
                        .error(R.mipmap.default_img)
                        .centerCrop()
                        .into((ImageView) helper.getView(R.id.image_book));
                helper.setText(R.id.tv_book_name, recommedInfo.getBookname());
                helper.setText(R.id.tv_book_desc, recommedInfo.getTags());
                // Tapping anywhere in the row opens the detail page for the recommended book's id.
                helper.itemView.setOnClickListener(itemView->{
                    Navigator.openBookDetail(context, recommedInfo.getId());
                });
                break;
        }
    }
}
