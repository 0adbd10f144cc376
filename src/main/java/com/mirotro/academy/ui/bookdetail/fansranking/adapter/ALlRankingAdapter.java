/*
 * Binds one fan-ranking entry to each list row: a fan-value label with a smaller suffix, a rank
 * marker, the avatar cropped to a circle, and the nickname. The row's position alone decides the
 * rank shown, so ranks follow the order of the adapter's data. The first three rows get a medal
 * image and a colour. All other rows get a number text instead.
 */
package com.mirotro.academy.ui.bookdetail.fansranking.adapter;

import android.graphics.Color;
import android.graphics.Typeface;
import android.support.v7.widget.AppCompatImageView;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.text.style.StyleSpan;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pelvovo.app.R;
import com.mirotro.academy.ImageLoader;
import com.mirotro.academy.model.pojo.FanRankingean;

public class ALlRankingAdapter extends BaseQuickAdapter<FanRankingean.ListBean, BaseViewHolder> {

    public ALlRankingAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, FanRankingean.ListBean item) {
        TextView tv_fans = helper.getView(R.id.tv_fans);
        int layoutPosition = helper.getLayoutPosition();
        // The label is the value followed by a space and a three-character suffix, four characters
        // after the number. For value 120 the text is "120 粉丝值", length 7.
        SpannableStringBuilder priceSspP = new SpannableStringBuilder(item.getFansvalue() + " 粉丝值");
        // Covers only the last three characters, so for length 7 it spans 4 to 7 and leaves the
        // space at normal size.
        priceSspP.setSpan(new RelativeSizeSpan(0.5f), priceSspP.length() - 3, priceSspP.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        // Rows are recycled, so the number text is hidden first; otherwise a top-three row could
        // keep a number left by an earlier row.
        helper.setVisible(R.id.tv_carment, false);
        if (layoutPosition == 0) {
            helper.setVisible(R.id.img_carment, true);
            helper.setImageResource(R.id.img_carment, R.mipmap.ic_fan_1);
            priceSspP.setSpan(new ForegroundColorSpan(Color.parseColor("#F29E58")), 0, priceSspP.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        } else if (layoutPosition == 1) {
            helper.setVisible(R.id.img_carment, true);
            helper.setImageResource(R.id.img_carment, R.mipmap.ic_fan_2);
            priceSspP.setSpan(new ForegroundColorSpan(Color.parseColor("#758498")), 0, priceSspP.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        } else if (layoutPosition == 2) {
            helper.setVisible(R.id.img_carment, true);
            helper.setImageResource(R.id.img_carment, R.mipmap.ic_fan_3);
            priceSspP.setSpan(new ForegroundColorSpan(Color.parseColor("#B28065")), 0, priceSspP.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        } else {
            // Ranks after the third swap the medal image for the rank number, which is 1-based:
            // position 3 shows "4".
            helper.setVisible(R.id.img_carment, false);
            helper.setVisible(R.id.tv_carment, true);
            helper.setText(R.id.tv_carment, "" + (layoutPosition + 1));
            // Only the number part, 0 to length-4, is made smaller. Top-three rows keep it full
            // size.
            priceSspP.setSpan(new RelativeSizeSpan(0.7f), 0, priceSspP.length() - 4, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        }
        // Bolds the number alone. With "120 粉丝值" the span is 0 to 3.
        priceSspP.setSpan(new StyleSpan(Typeface.BOLD), 0, priceSspP.length() - 4, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        tv_fans.setText(priceSspP);

        AppCompatImageView image_book = helper.getView(R.id.image_book);
        // The same default image serves while loading and on a failed or missing avatar.
        ImageLoader.with(mContext).load(item.getHeadimg()).placeholder(R.mipmap.img_user).centerCrop().error(R.mipmap.img_user).centerCrop().circleCrop().into(image_book);
        helper.setText(R.id.tv_book_name, item.getNickname() + "");

    }
}
