/*
 * Shows a bottom sheet that asks the user to pay for one chapter. It compares the chapter price
 * from tipsBean with the user's coin balance to decide whether the main button subscribes or opens
 * recharge. Subscribing goes through CustomSubscribePresenter. The outcome comes back through the
 * DownloadDialogCallback methods, each of which shows a toast and dismisses the dialog. On every
 * dismiss, the auto-buy checkbox is saved per chapter: ids the user left unchecked are kept as a
 * JSON list in preferences, and restoreCheckBox reads that list to preset the box the next time
 * the dialog opens. Call setNightMode and setCallback before showing the dialog, because colours
 * are chosen in onCreate and dismiss calls the callback.
 */
package com.mirotro.academy.ui.read.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v7.widget.AppCompatCheckBox;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.text.style.UnderlineSpan;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.TextView;

import base.common.app.log.Logger;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.pelvovo.app.R;
import com.network.core.db.table.UserTable;
import com.mirotro.academy.app.App;
import com.mirotro.academy.app.AppConstants;
import com.mirotro.academy.f.dao.UserManager;
import com.mirotro.academy.model.pojo.SubscribeTipsBean;
import com.mirotro.academy.ui.read.dialog.callback.DownloadDialogCallback;
import com.mirotro.academy.ui.read.dialog.subscribe.CustomSubscribePresenter;
import com.mirotro.academy.util.AppUtils;
import com.mirotro.academy.util.Navigator;
import com.mirotro.academy.util.PrefsUtils;
import com.youth.xframe.widget.XToast;
import com.youth.xframe.widget.loadingview.XLoadingView;

import java.util.List;
import java.util.Locale;

public class SubscribeDialog extends Dialog implements DownloadDialogCallback {

    @Bind(R.id.subscribe_submit)
    TextView mButton;
    @Bind(R.id.subscribe_checkbox)
    AppCompatCheckBox mCheckBox;
    @Bind(R.id.subscribe_batch_button)
    TextView mBatchButton;
    @Bind(R.id.subscribe_hint)
    TextView mHint;
    @Bind(R.id.subscribe_hint_2)
    TextView mHint2;
    @Bind(R.id.subscribe_title)
    TextView mTitle;
    @Bind(R.id.subscribe_display_price)
    TextView mDisplayPrice;
    @Bind(R.id.subscribe_display_surplus)
    TextView mDisplaySurplus;
    @Bind(R.id.subscribe_status)
    XLoadingView mXLoadingView;

    /**
     * Identifies the chapter being bought. It is sent to the presenter and is also the key stored
     * in the skip list.
     */
    private int chapterId;
    private int bookId;
    private String bookTitle;
    private SubscribeTipsBean tipsBean;
    private CustomSubscribePresenter presenter;
    private Callback callback;
    private boolean nightMode;
    private Activity activity;

    /**
     * 取消了单章自动购买的章节 id，保存在本地配置中
     */
    private List<Integer> skipSubscribeIds;
    /**
     * Created in restoreCheckBox and used again in dismiss to write the list back as JSON.
     */
    private Gson gson;

    public void setCallback(Callback callback) {
        this.callback = callback;
    }

    /**
     * Both start at -1 so the button label is left alone until a real price is known. The label is
     * only set when price >= 0.
     */
    private int surplusCoin = -1;
    private long price = -1;
    /**
     * Passed through unchanged as the first argument of subscribeChapter.
     */
    private int subscribeType;

    public SubscribeDialog(Activity activity, int chapterId, int bookId, String bookTitle, SubscribeTipsBean tipsBean, int type) {
        super(activity, R.style.BottomSheet);
        this.activity = activity;
        this.chapterId = chapterId;
        this.bookId = bookId;
        this.bookTitle = bookTitle;
        this.tipsBean = tipsBean;
        this.subscribeType = type;
    }

    /**
     * Depends on onCreate having run, since presenter, mCheckBox and the window setup all come
     * from there.
     */
    @Override
    public void dismiss() {
        super.dismiss();
        callback.dismiss();
        AppUtils.restoreStatusBar(this.getWindow().getDecorView());
        presenter.detachView();
        // Only the unchecked state is recorded. A checked box leaves the stored list as it is, so
        // a chapter already in the list stays there.
        if (mCheckBox.isChecked()) {
            // 选中了单章自动购买
        } else {
            // 没有选中单章自动购买
            if (skipSubscribeIds != null) {
                // The contains check keeps duplicates out, so dismissing the same chapter again
                // does not rewrite preferences.
                if (!skipSubscribeIds.contains(chapterId)) {
                    skipSubscribeIds.add(chapterId);
                    String json = gson.toJson(skipSubscribeIds);
                    PrefsUtils.putString2(getContext(), AppConstants.KEY_SKIP_AUTO_SUBSCRIBE, json);//这方法是统计多次点击不提示的list
                }

            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_subscribe);
        // The views must be bound here, before any of the code below touches the annotated fields.
        ButterKnife.bind(this);
        presenter = new CustomSubscribePresenter();
        presenter.attachView(this);
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        getWindow().setGravity(Gravity.BOTTOM);

        // price has to be set before the two refresh calls, because both compare it with
        // surplusCoin to choose the button label.
        price = tipsBean.getJiuhuaibi();

        AppUtils.applyStatusBar(this.getWindow().getDecorView());

        // The user is read once here, and the click handler reuses this user's user_id for every
        // tap.
        UserTable userTable = UserManager.getInstance().getUser();
        // refreshSurplus runs first so that surplusCoin holds the real balance, not -1, when
        // refreshPriceViews picks the label.
        refreshSurplus();
        refreshPriceViews();
        mButton.setOnClickListener((view) -> {
            // With price 30 and balance 20, the tap opens recharge. With balance 50, it shows
            // loading and calls the presenter. That matches the pay-now and subscribe labels set
            // by the same comparison.
            if (price > surplusCoin) {
                Navigator.openRecharge(activity);
            } else {
                mXLoadingView.showLoading();

                // The checkbox state at the moment of the tap is sent as the auto-buy flag.
                presenter.subscribeChapter(subscribeType, userTable.user_id, bookId, chapterId, mCheckBox.isChecked(), false);
            }
        });

        mBatchButton.setOnClickListener((view) -> {
            if (callback != null) {

                callback.onBatchClick();
            }
        });
        mBatchButton.setTextColor(Color.parseColor(nightMode ? "#812525" : "#DF3B20"));
        mHint.setTextColor(nightMode ? Color.parseColor("#564436") : Color.parseColor("#DC8E63"));
        mHint2.setTextColor(nightMode ? Color.parseColor("#564436") : Color.parseColor("#DC8E63"));
        mCheckBox.setTextColor(nightMode ? Color.parseColor("#564436") : Color.parseColor("#A5846C"));
        mDisplaySurplus.setTextColor(nightMode ? Color.parseColor("#564436") : Color.parseColor("#A5846C"));
        mDisplayPrice.setTextColor(nightMode ? Color.parseColor("#564436") : Color.parseColor("#A5846C"));
        mButton.setTextColor(Color.parseColor(nightMode ? "#C1C1C1" : "#ffffff"));
        if (nightMode) {
            mTitle.setTextColor(Color.parseColor("#636363"));
            mXLoadingView.setBackgroundColor(Color.parseColor("#101010"));
        } else {
            mTitle.setTextColor(Color.parseColor("#333333"));
            mXLoadingView.setBackgroundColor(Color.parseColor("#f4f3f1"));

        }

        // Runs last so the saved choice overrides the checkbox's default from the layout.
        restoreCheckBox();
    }

    private void restoreCheckBox() {
        // With no saved value the default "[]" gives an empty list, which falls through to a
        // checked box.
        String json = PrefsUtils.getString2(getContext(), AppConstants.KEY_SKIP_AUTO_SUBSCRIBE, "[]");//这方法是统计多次点击不提示的list
        gson = new Gson();
        skipSubscribeIds = gson.fromJson(json, new TypeToken<List<Integer>>() {
        }.getType());
        // The box is unchecked only for chapters that were left unchecked on an earlier dismiss.
        // Every other chapter starts checked.
        if (skipSubscribeIds != null && skipSubscribeIds.size() > 0) {

            if (skipSubscribeIds.contains(chapterId)) {
                mCheckBox.setChecked(false);
            } else {
                mCheckBox.setChecked(true);
            }
        } else {
            mCheckBox.setChecked(true);
        }
    }


    private void refreshPriceViews() {

        mHint.setText(R.string.hint_text_chapter_need_subscribe);

        // 批量订阅
        SpannableString sb = new SpannableString(getContext().getString(R.string.batch_subscribe_1));
        sb.setSpan(new UnderlineSpan(), 0, sb.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        mBatchButton.setText(sb);

        mTitle.setText(bookTitle);

        // The colour span runs from index 3 to the end, so the first three characters of the
        // formatted text keep the view's own colour.
        SpannableStringBuilder ssb = new SpannableStringBuilder(String.format(Locale.CHINA, getContext().getString(R.string.subscribe_price_hint_normal), price));
        ssb.setSpan(new ForegroundColorSpan(nightMode ? 0xFF812525 : 0xFFE35101),
                3, ssb.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        mDisplayPrice.setText(ssb);

        if (price >= 0) {
            mButton.setText(price <= surplusCoin ? R.string.button_text_subscribe : R.string.button_text_pay_now);
        }

        // Switches the loading view back to content. The click handler switches it to loading
        // while a subscription is in progress.
        mXLoadingView.showContent();


    }

    @Override
    public void onChapterSelected(int currency) {
        // Called on success. callback.onSuccess runs before dismiss, so the owner hears about the
        // purchase before it hears about the dismissal.
        XToast.normal(App.getInstance().getResources().getString(R.string.subscribe_surplus_success));
        if (callback != null) {
            callback.onSuccess();
        }
        dismiss();
    }

    @Override
    public void onMessage(String error) {
        XToast.normal(error);
        dismiss();
    }

    public void setFragmentManager(FragmentManager fragmentManager) {

    }

    @Override
    public void onDownloadRequested(int i, int i1, int i2, boolean b1, String s, boolean b2) {
        XToast.normal(s);
        dismiss();
    }

    /**
     * Public so the balance can be read again, for example after a recharge. It updates both the
     * balance text and the button label without touching the price.
     */
    public void refreshSurplus() {
        // The balance is always read fresh from UserManager rather than reusing the user captured
        // in onCreate.
        surplusCoin = UserManager.getInstance().getUser().getCoin();

        SpannableStringBuilder ssb = new SpannableStringBuilder(String.format(Locale.CHINA, getContext().getString(R.string.subscribe_surplus_hint), surplusCoin));
        ssb.setSpan(new ForegroundColorSpan(nightMode ? 0xFF812525 : 0xFFE35101),
                3, ssb.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);

        mDisplaySurplus.setText(ssb);
        Logger.log("mTotal");
        // Uses the same rule as refreshPriceViews: subscribe when price <= surplusCoin, otherwise
        // pay now.
        if (price >= 0) {
            mButton.setText(price <= surplusCoin ? R.string.button_text_subscribe : R.string.button_text_pay_now);
        }
    }

    public void setNightMode(boolean nightMode) {
        this.nightMode = nightMode;
    }

    /**
     * dismiss is called on every dismissal, including after success or an error. onBatchClick is
     * called from the underlined batch button, and onSuccess is called before the dialog closes
     * after a successful purchase.
     */
    public interface Callback {
        void dismiss();

        void onBatchClick();

        void onSuccess();
    }
}
