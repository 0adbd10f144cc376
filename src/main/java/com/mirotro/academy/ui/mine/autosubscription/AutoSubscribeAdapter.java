/*
 * Adapter for the auto-subscription list. Each row shows the book name and a switch that is
 * checked when autoSubscribe is 1. Switch changes go to a single OnSwitchListener along with the
 * row's position.
 */
package com.mirotro.academy.ui.mine.autosubscription;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pelvovo.app.R;
import com.network.core.db.table.BookLocalTable;

import java.util.List;

public class AutoSubscribeAdapter extends BaseQuickAdapter<BookLocalTable, BaseViewHolder> {


    private OnSwitchListener listener;

    public AutoSubscribeAdapter(int layoutResId, List<BookLocalTable> data) {
        super(layoutResId, data);
    }

    public void setOnSwitchListener(OnSwitchListener listener) {
        this.listener = listener;
    }

    @Override
    protected void convert(BaseViewHolder helper, BookLocalTable item) {
        // The old listener is cleared before setChecked, so rebinding a recycled row does not
        // report a change the user never made.
        helper.setOnCheckedChangeListener(R.id.auto_subscribe_switch, null);
        helper.setText(R.id.auto_subscribe_name, item.getBook_name())
                .setChecked(R.id.auto_subscribe_switch, item.getAutoSubscribe() == 1);

        helper.setOnCheckedChangeListener(R.id.auto_subscribe_switch, (v, isChecked) -> {
            if (listener != null) {
                // The position is read when the switch changes, not when the row was bound.
                listener.onSwitchChanged(helper.getLayoutPosition(), isChecked) ;
            }
        });
    }

    public interface OnSwitchListener {
        void onSwitchChanged(int pos, boolean isChecked);
    }
}
