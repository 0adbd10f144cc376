// Stand-in for XFrame com.youth.xframe.widget.loadingview.XLoadingView (the app's copy, which adds
// setTextLoading): a FrameLayout around the content declared inside it in the layout that shows
// one of four states: the content, or a loading / empty / error view built in code. Tapping the
// error view calls the retry listener.
package com.youth.xframe.widget.loadingview;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

public class XLoadingView extends FrameLayout {

    private static final String TEXT_LOADING = "加载中...";
    private static final String TEXT_EMPTY = "暂无数据";
    private static final String TEXT_ERROR = "加载失败，点击重试";

    private final List<View> contentViews = new ArrayList<>();
    private View loadingView;
    private TextView loadingText;
    private View emptyView;
    private View errorView;
    private String textLoading = TEXT_LOADING;
    private OnClickListener onRetryClickListener;

    public XLoadingView(Context context) {
        this(context, null);
    }

    public XLoadingView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public XLoadingView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        for (int i = 0; i < getChildCount(); i++) {
            contentViews.add(getChildAt(i));
        }
    }

    public void showContent() {
        show(null);
    }

    public void showLoading() {
        if (loadingView == null) {
            LinearLayout layout = newStateLayout();
            layout.addView(new ProgressBar(getContext()));
            loadingText = newText(textLoading);
            layout.addView(loadingText);
            loadingView = layout;
            addView(loadingView);
        }
        show(loadingView);
    }

    public void showEmpty() {
        if (emptyView == null) {
            emptyView = newTextState(TEXT_EMPTY, false);
        }
        show(emptyView);
    }

    public void showError() {
        if (errorView == null) {
            errorView = newTextState(TEXT_ERROR, true);
        }
        show(errorView);
    }


    /** The text under the spinner of the loading state. */
    public void setTextLoading(String text) {
        textLoading = text;
        if (loadingText != null) {
            loadingText.setText(text);
        }
    }

    /** Called when the user taps the error or no-network view. */
    public void setOnRetryClickListener(OnClickListener onRetryClickListener) {
        // Only the error view calls this listener in this stub. XFrame's XLoadingView also has a
        // no-network state (showNoNetwork) that retries on tap; this stub does not have that
        // state.
        this.onRetryClickListener = onRetryClickListener;
    }

    private void show(View state) {
        for (View content : contentViews) {
            content.setVisibility(state == null ? VISIBLE : GONE);
        }
        View[] states = {loadingView, emptyView, errorView};
        for (View view : states) {
            if (view != null) {
                view.setVisibility(view == state ? VISIBLE : GONE);
            }
        }
    }

    private View newTextState(String text, boolean retry) {
        LinearLayout layout = newStateLayout();
        layout.addView(newText(text));
        if (retry) {
            layout.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onRetryClickListener != null) {
                        onRetryClickListener.onClick(v);
                    }
                }
            });
        }
        addView(layout);
        return layout;
    }

    private LinearLayout newStateLayout() {
        LinearLayout layout = new LinearLayout(getContext());
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setGravity(Gravity.CENTER);
        layout.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        layout.setClickable(true);
        return layout;
    }

    private TextView newText(String text) {
        TextView view = new TextView(getContext());
        view.setText(text);
        view.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        view.setTextColor(0xFF999999);
        view.setGravity(Gravity.CENTER);
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12,
                getResources().getDisplayMetrics());
        view.setPadding(padding, padding, padding, padding);
        return view;
    }
}
