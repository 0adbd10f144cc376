/*
 * Binds reward log rows and puts a year-month tag above a row when its date starts a new group
 * compared with the row before. Parts 0 and 1 of TimeUtils.splitDate label the tag, parts 1 and 2
 * form the date line, and part 3 the time line.
 */
package com.mirotro.academy.ui.mine.recordlog;

import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pelvovo.app.R;
import com.mirotro.academy.model.pojo.RewardLogBean;
import com.mirotro.academy.util.TimeUtils;

public class RecordAdapter extends BaseQuickAdapter<RewardLogBean, BaseViewHolder> {

    public RecordAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, RewardLogBean item) {
        String itemDate = item.getTime();
        TextView tvTag = helper.getView(R.id.tv_tag);
        String[] splitDate = TimeUtils.splitDate(itemDate);
        if (itemDate != null) {
            //判断position值
            int position = helper.getLayoutPosition();
            // The first row always carries the tag, since no row comes before it.
            if (position == 0) {
                tvTag.setVisibility(View.VISIBLE);
                helper.setText(R.id.tv_tag, splitDate[0] + "年" + splitDate[1] + "月");
            } else {
                //判断年月
                String beforeDate = mData.get(position - 1).getTime();
                if (beforeDate != null) {
                    String[] beforeSplit = TimeUtils.splitDate(beforeDate);
                    // The year is compared first, then the month on its own. If the previous row
                    // has month 3 and this one has month 2 in the same year, the tag shows, while
                    // equal months hide it. A tag shows only when the earlier row has the later
                    // year or month, which fits a list sorted newest first.
                    if (Integer.parseInt(beforeSplit[0]) > Integer.parseInt(splitDate[0])) {
                        tvTag.setVisibility(View.VISIBLE);
                        helper.setText(R.id.tv_tag, splitDate[0] + "年" + splitDate[1] + "月");
                    } else if (Integer.parseInt(beforeSplit[1]) > Integer.parseInt(splitDate[1])) {
                        tvTag.setVisibility(View.VISIBLE);
                        helper.setText(R.id.tv_tag, splitDate[0] + "年" + splitDate[1] + "月");
                    } else {
                        tvTag.setVisibility(View.GONE);
                    }
                } else {
                    tvTag.setVisibility(View.GONE);
                }
            }
        } else {
            tvTag.setVisibility(View.GONE);
        }
        helper.setText(R.id.item_record_detail_name, item.getDetail());
        helper.setText(R.id.item_record_time_date, splitDate[1] + "-" + splitDate[2]);
        helper.setText(R.id.item_record_time_second, splitDate[3]);
        helper.setText(R.id.item_record_detail_coin, item.getAmount());

    }
}
