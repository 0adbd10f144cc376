/*
 * Bottom sheet that offers four ways to buy chapters in bulk from a start chapter, and either
 * charges the reader or sends them to recharge. showForChapter records the start chapter and shows
 * the sheet. onViewCreated attaches the presenter, requests the chapter list and shows a loading
 * view until onBatchSubscribe fills the three fixed tiles and reserves a slot for a custom count.
 * A tile click or a seek-bar choice sets selectedIndex and compares the cached coin balance with
 * that option's price to label the confirm button pay-now or subscribe. Confirming either opens
 * recharge or asks the presenter to subscribe; onMessage then notifies the listener and dismisses.
 */
package com.mirotro.academy.ui.read.dialog;

import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.support.design.widget.BottomSheetDialogFragment;
import android.support.v4.app.FragmentManager;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.pelvovo.app.R;
import com.network.core.rxbus.RxBus;
import com.mirotro.academy.f.dao.UserManager;
import com.mirotro.academy.model.event.MineEevent;
import com.mirotro.academy.ui.read.data.OffsetPair;
import com.mirotro.academy.ui.read.dialog.callback.ReaderDialogCallback;
import com.mirotro.academy.ui.read.dialog.subscribe.BatchSubscribePresenter;
import com.mirotro.academy.util.Navigator;
import com.youth.xframe.widget.XToast;

import java.util.List;
import java.util.Locale;

/**
 * Implements ReaderDialogCallback so the presenter attached in onViewCreated can report option
 * data, custom prices, warnings, failures and success back to the sheet.
 */
public class BatchSubscribeDialog extends BottomSheetDialogFragment implements ReaderDialogCallback {

    /**
     * These fields are assigned by the generated binder during ButterKnife.bind in onCreateView
     * and are null before that.
     */
    @Bind(R.id.ll_backgrund)
    FrameLayout mLiBackGround;
    @Bind(R.id.batch_subscribe_confirm)
    TextView mConfirm;
    @Bind(R.id.batch_subscribe_submit)
    View mSubmitLayout;
    @Bind(R.id.batch_subscribe_loading)
    View mLoadingLayout;
    /**
     * Tiles 1 to 3 are preset options and tile 4 opens the custom-count picker. onBatchSubscribe
     * disables any tile that has no usable price.
     */
    @Bind({R.id.cl_batch_1})
    ConstraintLayout mBatch1;
    @Bind({R.id.cl_batch_2})
    ConstraintLayout mBatch2;
    @Bind({R.id.cl_batch_3})
    ConstraintLayout mBatch3;
    @Bind({R.id.cl_batch_4})
    ConstraintLayout mBatch4;
    /**
     * A tile's name and price texts take the highlight colour when it is selected and grey when it
     * is disabled.
     */
    @Bind({R.id.item_product_name_1})
    TextView mProduct_name_1;
    @Bind({R.id.item_product_price_1})
    TextView mProduct_price_1;
    @Bind({R.id.item_product_name_2})
    TextView mProduct_name_2;
    @Bind({R.id.item_product_price_2})
    TextView mProduct_price_2;
    @Bind({R.id.item_product_name_3})
    TextView mProduct_name_3;
    @Bind({R.id.item_product_price_3})
    TextView mProduct_price_3;
    @Bind({R.id.item_product_name_4})
    TextView mProduct_name_4;
    @Bind({R.id.batch_subscribe_hint_chapter})
    TextView mHintChapter;
    /**
     * mBatch_1 shows the price of the current choice and mBatch_2 the coin balance, each with part
     * of its text coloured by spans.
     */
    @Bind({R.id.tv_batch_1})
    TextView mBatch_1;
    @Bind({R.id.tv_batch_2})
    TextView mBatch_2;
    /**
     * Read in onViewCreated, so setDimBackground must be called before the sheet is shown.
     */
    private boolean dimBackground;
    /**
     * Set by showForChapter before show. Used for the chapter-list request, custom-count pricing
     * and the final subscribe call.
     */
    private int startChapter;
    /**
     * Largest custom count, taken from onBatchSubscribe and passed to SeekBarDialog as the seek
     * bar's maximum.
     */
    private int limit;

    /**
     * Price options in tile order. Each pair's start is the chapter count sent on subscribe, and
     * its end is the price compared with coinBalance. Null until onBatchSubscribe runs.
     */
    private List<OffsetPair> subscribeOptions;
    /**
     * -1 means nothing is chosen; 0 to 2 are the fixed tiles and 3 is the custom count.
     */
    private int selectedIndex = -1;
    /**
     * Optional; called only after a successful subscribe, in onMessage.
     */
    private OnSubscribedListener subscribedListener;
    BatchSubscribePresenter presenter = new BatchSubscribePresenter();
    /**
     * Cached by refreshBalance. Every pay-now decision compares against this value rather than
     * rereading the user.
     */
    private int coinBalance;

    /**
     * Rereads the coin balance from the current user, shows it in mBatch_2 and recomputes the
     * confirm label. With no selection the label is subscribe. Otherwise it is pay-now when the
     * balance is below the selected price: balance 50 against price 80 gives pay-now, while 80
     * against 80 gives subscribe because the test is strictly less-than.
     */
    public void refreshBalance(){
        coinBalance = UserManager.getInstance().getUser().getCoin();

        SpannableStringBuilder builder = new SpannableStringBuilder(String.format(Locale.CHINA, getContext().getString(R.string.batch_price_hint_balance), coinBalance));
        // Colour runs from character 3 to three characters before the end, and the last three
        // characters are drawn at 80% size. For a 12-character text that is colour on 3 to 8 and
        // smaller text on 9 to 11. The formatted text needs at least six characters for these
        // ranges to be valid.
        builder.setSpan(new ForegroundColorSpan(Color.parseColor("#F10000")), 3, builder.length() - 3, SpannableStringBuilder.SPAN_INCLUSIVE_EXCLUSIVE);
        builder.setSpan(new RelativeSizeSpan(0.8f), builder.length() - 3, builder.length(), SpannableStringBuilder.SPAN_EXCLUSIVE_EXCLUSIVE);
        mBatch_2.setText(builder);
        if(selectedIndex==-1){
            mConfirm.setText(getString(R.string.confirm_subscribe));

        }else if(coinBalance<subscribeOptions.get(selectedIndex).getEnd()){
            mConfirm.setText(getString(R.string.button_text_pay_now));

        }else {
            mConfirm.setText(getString(R.string.confirm_subscribe));

        }

    }

    /**
     * Warnings appear as error toasts and leave the sheet open, unlike onFailure.
     */
    @Override
    public void onWarning(String msg) {
        XToast.error(msg);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_batch_subscribe, container, false);
        // Binding here makes every @Bind field and the tile click handler ready before
        // onViewCreated runs.
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Detaching keeps presenter results from reaching views that are gone. The sticky
        // MineEevent is posted on every close, whether or not anything was bought.
        presenter.detachView();
        RxBus.getInstance().postSticky(new MineEevent());
    }

    @OnClick({R.id.cl_batch_1, R.id.cl_batch_2, R.id.cl_batch_3, R.id.cl_batch_4})
    public void onViewClicked(View view) {
        mBatch1.setBackgroundResource(R.drawable.bg_batch_selected_no);
        mBatch2.setBackgroundResource(R.drawable.bg_batch_selected_no);
        mBatch3.setBackgroundResource(R.drawable.bg_batch_selected_no);
        mBatch4.setBackgroundResource(R.drawable.bg_batch_selected_no);

        // Only enabled tiles get their normal text colour back; disabled tiles keep the grey set
        // by onBatchSubscribe.
        if (mBatch1.isEnabled()) {
            mProduct_name_1.setTextColor(getResources().getColor(R.color.color_333333));
            mProduct_price_1.setTextColor(getResources().getColor(R.color.color_333333));
        }
        if (mBatch2.isEnabled()) {
            mProduct_name_2.setTextColor(getResources().getColor(R.color.color_333333));
            mProduct_price_2.setTextColor(getResources().getColor(R.color.color_333333));
        }

        if (mBatch3.isEnabled()) {

            mProduct_name_3.setTextColor(getResources().getColor(R.color.color_333333));
            mProduct_price_3.setTextColor(getResources().getColor(R.color.color_333333));
        }

        // Tile 4 has no price view, so only its name is reset.
        if (mBatch4.isEnabled()) {
            mProduct_name_4.setTextColor(getResources().getColor(R.color.color_333333));
        }

        switch (view.getId()) {
            case R.id.cl_batch_1:
                selectedIndex=0;
                mBatch1.setBackgroundResource(R.drawable.bg_batch_selected);
                mProduct_name_1.setTextColor(getResources().getColor(R.color.color_B09879));
                mProduct_price_1.setTextColor(getResources().getColor(R.color.color_B09879));
                // Choosing a fixed tile puts the default label back on tile 4 and drops any custom
                // count text from onProgressChanged. Index 3 of subscribeOptions still holds that
                // earlier custom choice.
                mProduct_name_4.setText(getResources().getString(R.string.batch_auto_recommend_balance));
                // subscribeOptions must already be loaded; a click before onBatchSubscribe would
                // throw.
                SpannableStringBuilder builder = new SpannableStringBuilder(String.format(Locale.CHINA, getContext().getString(R.string.batch_price_hint_normal), subscribeOptions.get(0).getEnd()));

                // Same span ranges as in refreshBalance: colour from character 3 to three
                // characters before the end.
                builder.setSpan(new ForegroundColorSpan(Color.parseColor("#F10000")), 3, builder.length() - 3, SpannableStringBuilder.SPAN_INCLUSIVE_EXCLUSIVE);
                mBatch_1.setText(builder);

                // A balance equal to the price is enough: balance 100 against price 100 keeps the
                // subscribe label.
                if(coinBalance<subscribeOptions.get(0).getEnd()){
                    mConfirm.setText(getString(R.string.button_text_pay_now));
                }else {
                    mConfirm.setText(getString(R.string.confirm_subscribe));
                }
                break;
            // Tiles 2 and 3 repeat tile 1's steps with their own index and price entry.
            case R.id.cl_batch_2:
                selectedIndex = 1;
                mBatch2.setBackgroundResource(R.drawable.bg_batch_selected);
                mProduct_name_2.setTextColor(getResources().getColor(R.color.color_B09879));
                mProduct_price_2.setTextColor(getResources().getColor(R.color.color_B09879));
                mProduct_name_4.setText(getResources().getString(R.string.batch_auto_recommend_balance));
                SpannableStringBuilder builder2 = new SpannableStringBuilder(String.format(Locale.CHINA,getContext().getString(R.string.batch_price_hint_normal), subscribeOptions.get(1).getEnd()));
                builder2.setSpan(new ForegroundColorSpan(Color.parseColor("#F10000")), 3, builder2.length() - 3, SpannableStringBuilder.SPAN_INCLUSIVE_EXCLUSIVE);
                mBatch_1.setText(builder2);
                if(coinBalance<subscribeOptions.get(1).getEnd()){
                    mConfirm.setText(getString(R.string.button_text_pay_now));
                }else {
                    mConfirm.setText(getString(R.string.confirm_subscribe));
                }
                break;
            case R.id.cl_batch_3:
                selectedIndex = 2;
                mBatch3.setBackgroundResource(R.drawable.bg_batch_selected);
                mProduct_name_3.setTextColor(getResources().getColor(R.color.color_B09879));
                mProduct_price_3.setTextColor(getResources().getColor(R.color.color_B09879));
                mProduct_name_4.setText(getResources().getString(R.string.batch_auto_recommend_balance));
                SpannableStringBuilder builder3 = new SpannableStringBuilder(String.format(Locale.CHINA,getContext().getString(R.string.batch_price_hint_normal), subscribeOptions.get(2).getEnd()));
                builder3.setSpan(new ForegroundColorSpan(Color.parseColor("#F10000")), 3, builder3.length() - 3, SpannableStringBuilder.SPAN_INCLUSIVE_EXCLUSIVE);
                mBatch_1.setText(builder3);
                if(coinBalance<subscribeOptions.get(2).getEnd()){
                    mConfirm.setText(getString(R.string.button_text_pay_now));
                }else {
                    mConfirm.setText(getString(R.string.confirm_subscribe));
                }

                break;
            // Tile 4 does not set selectedIndex here; selection happens only when the presenter
            // answers through onProgressChanged.
            case R.id.cl_batch_4:
                // The chapter limit is the seek bar's maximum.
                SeekBarDialog seekBarDialog = new SeekBarDialog(getContext(), limit);
                // Not cancelable, so the picker closes only through its own buttons.
                seekBarDialog.setCancelable(false);
                seekBarDialog.show();
                // SeekBarDialog delivers the picked count in which. Its price is requested from
                // the presenter and shown later by onProgressChanged.
                seekBarDialog.setOnConfirmListener(new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        presenter.loadPriceForCount(startChapter, which);
                    }
                });
                break;
        }
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The presenter must be attached before loadChapterList so that its results can reach this
        // sheet.
        presenter.attachView(this);
        presenter.loadChapterList(startChapter);
        // The option area stays hidden but keeps its space, and the loading view shows until
        // onBatchSubscribe swaps them.
        mSubmitLayout.setVisibility(View.INVISIBLE);
        mLoadingLayout.setVisibility(View.VISIBLE);
        mConfirm.setEnabled(true);
        // The button's current text decides the action, so the label set by refreshBalance, the
        // tile clicks and onProgressChanged also chooses what a tap does.
        mConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The pay-now label means the balance is too low
                if (mConfirm.getText().toString().startsWith("余")){
                    Navigator.openRecharge(getActivity());
                    return;
                }
                // Reached only when the label is not pay-now. An empty selection keeps the sheet
                // open and shows a prompt.
                if (selectedIndex == -1) {
                    XToast.normal("请选择一个订阅方式");
                    return;
                }
                // Sends the start chapter and the chosen option's start, which is its chapter
                // count; for a custom pick of 30 that is 30.
                presenter.subscribeChapters(startChapter, subscribeOptions.get(selectedIndex).getStart());

            }
        });
        // dimBackground picks a grey or a white backdrop for the sheet.
        if (dimBackground) {
            mLiBackGround.setBackgroundColor(Color.parseColor("#FFBDBDBD"));

        } else {
            mLiBackGround.setBackgroundColor(Color.parseColor("#ffffff"));
        }


    }

    /**
     * Only the most recently set listener is kept.
     */
    public void setSubscribedListener(OnSubscribedListener subscribedListener) {
        this.subscribedListener = subscribedListener;
    }

    /**
     * A failure closes the sheet. Any exception from dismissing is swallowed so the toast is still
     * shown.
     */
    @Override
    public void onFailure(String errorMsg) {
        try {
            dismissAllowingStateLoss();
        } catch (Exception e) {

        }
        XToast.normal(errorMsg);
    }

    @Override
    public void onProgressChanged(int count, int price) {
        // Index 3 is the slot reserved by onBatchSubscribe for the custom count, replaced on each
        // new choice.
        selectedIndex = 3;

        // Replacing index 3 relies on onBatchSubscribe having appended the placeholder first. The
        // pair keeps count as start and price as end, the same layout as the fixed options.
        subscribeOptions.set(3,new OffsetPair(count, price));
        mBatch4.setBackgroundResource(R.drawable.bg_batch_selected);
        mProduct_name_4.setTextColor(getResources().getColor(R.color.color_B09879));
        // The 80% size covers everything from character 5 onward; for a 20-character text that is
        // characters 5 to 19.
        SpannableStringBuilder builder = new SpannableStringBuilder(String.format(getContext().getString(R.string.batch_auto_hint_balance), count, price));
        builder.setSpan(new RelativeSizeSpan(0.8f), 5, builder.length(), SpannableStringBuilder.SPAN_EXCLUSIVE_EXCLUSIVE);
        mProduct_name_4.setText(builder);
        // The price shown and tested below is the one just stored at index 3.
        SpannableStringBuilder builder1 = new SpannableStringBuilder(String.format(Locale.CHINA, getContext().getString(R.string.batch_price_hint_normal), subscribeOptions.get(3).getEnd()));
        builder1.setSpan(new ForegroundColorSpan(Color.parseColor("#F10000")), 3, builder1.length() - 3, SpannableStringBuilder.SPAN_INCLUSIVE_EXCLUSIVE);
        mBatch_1.setText(builder1);
        if(coinBalance<subscribeOptions.get(3).getEnd()){
            mConfirm.setText(getString(R.string.button_text_pay_now));
        }else {
            mConfirm.setText(getString(R.string.confirm_subscribe));
        }
    }

    @Override
    public void onMessage(String msg) {
        // The order is toast, then listener, then dismiss, so the listener runs while the sheet is
        // still attached.
        XToast.success(msg);
        if (subscribedListener != null) {
            subscribedListener.onSubscribed();
        }
        dismissAllowingStateLoss();
    }

    /**
     * Sets startChapter before show because onViewCreated reads it. The fixed tag names the
     * fragment in the manager.
     */
    public void showForChapter(FragmentManager fragmentManager, int startChapter) {
        this.startChapter = startChapter;
        super.show(fragmentManager, "BatchSubscribeDialog");
    }

    @Override
    public void onBatchSubscribe(List<Integer> counts, String startTitle, List<OffsetPair> prices, int limit) {
        // The list passed in is kept and extended in place.
        subscribeOptions = prices;
        // Placeholder for the custom-count option at index 3
        subscribeOptions.add(new OffsetPair(-1, -1));
        this.limit = limit;
        mLoadingLayout.setVisibility(View.GONE);
        mSubmitLayout.setVisibility(View.VISIBLE);
        // A null title gets a fallback text.
        if (startTitle == null) {
            mHintChapter.setText("起始章节：无");

        } else {

            mHintChapter.setText("起始章节：" + startTitle);
        }

        // Tiles are filled only when the list holds exactly four entries, which is three prices
        // plus the placeholder. Any other size leaves the tiles unset.
        if (subscribeOptions.size() == 4) {
            mProduct_price_1.setText(String.format(getString(R.string.subscribe_price_hint_normal_1), subscribeOptions.get(0).getEnd()));
            mProduct_price_2.setText(String.format(getString(R.string.subscribe_price_hint_normal_1), subscribeOptions.get(1).getEnd()));
            mProduct_price_3.setText(String.format(getString(R.string.subscribe_price_hint_normal_1), subscribeOptions.get(2).getEnd()));

            // An end of -1 marks an option with no price, and its tile is disabled, greyed and its
            // price cleared. Tile 3 is also disabled for a price of 0.
            if (subscribeOptions.get(0).getEnd() == -1) {
                mBatch1.setEnabled(false);
                mProduct_name_1.setTextColor(getResources().getColor(R.color.grey_999999));
                mProduct_price_1.setText("");
            }
            if (subscribeOptions.get(1).getEnd() == -1) {
                mBatch2.setEnabled(false);
                mProduct_name_2.setTextColor(getResources().getColor(R.color.grey_999999));
                mProduct_price_2.setText("");
            }
            if (subscribeOptions.get(2).getEnd() == -1||subscribeOptions.get(2).getEnd() == 0) {
                mBatch3.setEnabled(false);
                mProduct_name_3.setTextColor(getResources().getColor(R.color.grey_999999));
                mProduct_price_3.setText("");
            }
            // An empty counts list disables the custom-count tile.
            if (counts.size() == 0) {
                mBatch4.setEnabled(false);
                mProduct_name_4.setTextColor(getResources().getColor(R.color.grey_999999));
            }

        }
        // Resets the price hint to 0 before any choice. On first load selectedIndex is still -1,
        // so refreshBalance then shows the balance and the subscribe label.
        SpannableStringBuilder builder = new SpannableStringBuilder(String.format(Locale.CHINA, getContext().getString(R.string.batch_price_hint_normal), 0));
        builder.setSpan(new ForegroundColorSpan(Color.parseColor("#F10000")), 3, builder.length() - 3, SpannableStringBuilder.SPAN_INCLUSIVE_EXCLUSIVE);
        mBatch_1.setText(builder);
        refreshBalance();


    }

    public void setDimBackground(boolean dimBackground) {
        this.dimBackground = dimBackground;
    }

    /**
     * Implemented by the opener to react after a successful subscribe.
     */
    public interface OnSubscribedListener {
        void onSubscribed();
    }
}
