/*
 * Binds rows of a spending ranking with a rank badge, a nickname, the amount spent and a round
 * avatar. The top three rows show medal images, and every later row shows its rank as text.
 */
package com.mirotro.academy.ui.listpage.adapter;

import android.support.v7.widget.AppCompatImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pelvovo.app.R;
import com.mirotro.academy.ImageLoader;
import com.mirotro.academy.model.pojo.CarmentBean;

public class CarmentRvAdapter extends BaseQuickAdapter<CarmentBean.ResBean.DataBean, BaseViewHolder> {

    public CarmentRvAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, CarmentBean.ResBean.DataBean item) {
        int layoutPosition = helper.getLayoutPosition();
        // The text rank is hidden first and only the last branch shows it again, because views are
        // reused across positions.
        helper.setVisible(R.id.tv_carment, false);
        // Layout positions 0, 1 and 2 each get their own medal drawable.
        if(layoutPosition == 0){
            helper.setVisible(R.id.img_carment, true);
            helper.setImageResource(R.id.img_carment, R.mipmap.ic_carment_one);
        }else if(layoutPosition == 1){
            helper.setVisible(R.id.img_carment, true);
            helper.setImageResource(R.id.img_carment, R.mipmap.ic_carment_two);
        }else if(layoutPosition == 2){
            helper.setVisible(R.id.img_carment, true);
            helper.setImageResource(R.id.img_carment, R.mipmap.ic_carment_three);
        }else {
            helper.setVisible(R.id.img_carment, false);
            helper.setVisible(R.id.tv_carment, true);
            // Layout positions start at 0, so position 3 reads "第4名".
            helper.setText(R.id.tv_carment, "第"+(layoutPosition+1)+"名");
        }
        helper.setText(R.id.tv_book_name,item.getNickname());
        // Puts the consume value inside fixed text: a consume of 30 reads "消费了30星阅币".
        helper.setText(R.id.tv_book_desc, "消费了"+item.getConsume()+"星阅币");
        AppCompatImageView imageView = helper.getView(R.id.image_book);
        // The avatar falls back to img_user while loading or on failure and is cropped to a
        // circle.
        ImageLoader.with(mContext)
                .load(item.getHeadurl())
                .placeholder(R.mipmap.img_user)
                .centerCrop()
                .error(R.mipmap.img_user)
                .centerCrop()
                .circleCrop()
                .into(imageView);
    }
}
