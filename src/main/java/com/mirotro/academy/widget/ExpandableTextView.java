/*
 * Vertical layout holding a content TextView and an indicator view, found by ids read from
 * attributes, that clips long text to a set number of lines and animates between the clipped and
 * full height on click. setText marks the view for measuring. The next onMeasure measures the text
 * at full length and, only if it has more lines than collapsedMaxLines, records contentHeight,
 * shows the indicator and records collapsedHeight and offsetHeight. onClick flips expanded,
 * updates the indicator and runs ExpandCollapseAnimation, which resizes this layout and caps the
 * text height frame by frame while touches are held back from the children.
 */
package com.mirotro.academy.widget;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.support.annotation.IdRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.SparseBooleanArray;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.Transformation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pelvovo.app.R;

import base.common.app.log.Logger;

/**
 * 可折叠的TextView
 * <p/>
 */
public class ExpandableTextView extends LinearLayout implements View.OnClickListener {
    /**
     * 展开、合上指示器
     */
    interface ExpandIndicator {
        /**
         * 更新指示器状态
         *
         * @param expanded : 是否展开
         */
        void updateState(boolean expanded);

        /**
         * 和View结合
         */
        void bindView(View view);
    }

    /**
     * 展开合上动画类
     */
    class ExpandCollapseAnimation extends Animation {
        // 相关view
        private final View mTargetView;
        // 起始高度
        private final int mStartHeight;
        // 起始->结束高度差
        private final int mDeltaHeight;

        /**
         * Runs from startHeight to endHeight over animationDuration, read from the enclosing view
         * at construction time.
         */
        public ExpandCollapseAnimation(View view, int startHeight, int endHeight) {
            mTargetView = view;
            mStartHeight = startHeight;
            mDeltaHeight = endHeight - startHeight;
            setDuration(animationDuration);
        }

        /**
         * 对相关view动画,,anim插值器 0~1:动画进行时间百分比
         */
        @Override
        protected void applyTransformation(float interpolatedTime, Transformation t) {
            // Height is linear in interpolatedTime: start 200, end 450 and t 0.4 give 300. The
            // text's max height follows it, minus offsetHeight (the room the rest of the layout
            // takes), so the text is revealed or clipped in step with the layout.
            int newHeight = (int) (mStartHeight + mDeltaHeight * interpolatedTime);
            contentView.setMaxHeight(newHeight - offsetHeight);

            // Fades the text from collapsedAlpha up to opaque in both directions: with 0.7 and t
            // 0.5 the alpha is 0.85. The fade is skipped when collapsedAlpha is already 1.
            if (Float.compare(collapsedAlpha, 1.0f) != 0) {
                setAlphaCompat(contentView, collapsedAlpha + interpolatedTime * (1.0f - collapsedAlpha));
            }

            mTargetView.getLayoutParams().height = newHeight;
            mTargetView.requestLayout();
        }

        @Override
        public void initialize(int width, int height, int parentWidth, int parentHeight) {
            super.initialize(width, height, parentWidth, parentHeight);
        }

        @Override
        public boolean willChangeBounds() {
            return true;
        }

    }

    /**
     * Indicator built on a LinearLayout whose child 0 is a TextView and child 1 an ImageView. The
     * fields stay null until bindView, so updateState must only be called after it.
     */
    static class TextAndImageIndicator implements ExpandIndicator {

        @Nullable
        private ImageView imageView;
        @Nullable
        private TextView textView;
        @Nullable
        private LinearLayout container;

        private final Drawable expandDrawable;
        private final Drawable collapseDrawable;
        private final String expandText;
        private final String collapseText;

        public TextAndImageIndicator(Drawable expandDrawable, Drawable collapseDrawable,
                                     String expandText, String collapseText) {
            this.expandDrawable = expandDrawable;
            this.collapseDrawable = collapseDrawable;
            this.expandText = expandText;
            this.collapseText = collapseText;
        }

        @Override
        public void updateState(boolean expanded) {
            // true selects the expand text and drawable; onMeasure clips the text while expanded
            // is true, so these are shown in the clipped state.
            textView.setText(expanded ? expandText : collapseText);
            imageView.setImageDrawable(expanded ? expandDrawable : collapseDrawable);
        }


        @Override
        public void bindView(View view) {
            container = (LinearLayout) view;
            textView = (TextView) container.getChildAt(0);
            imageView = (ImageView) container.getChildAt(1);
        }

    }

    /**
     * 状态变化监听
     */
    public interface OnExpandStateChangeListener {
        /**
         * 折叠与展开TextView状态变化回调
         *
         * @param textView   TextView控件
         * @param isExpanded 是否展开
         */
        void onStateChanged(TextView textView, boolean isExpanded);
    }

    // The Textview the original text
    protected TextView contentView;
    // The image view expand indicator
    protected View expandView;

    // The duration of the animation
    private int animationDuration;

    // The alpha of the layout when it's collapsed
    private float collapsedAlpha;

    // 是否展开
    private boolean expanded = true;
    // 是否需要收缩，如果行数小于collapsedMaxLines，则不需要
    private boolean needsMeasure;
    // 默认最大行数
    private int collapsedMaxLines;
    // offset高度，原文本views高度与实际显示的差
    private int offsetHeight;
    // 默认收缩的高度
    private int collapsedHeight;
    // 展开时，原文本的高度
    private int contentHeight;

    // 动画ing
    private boolean animating;
    // 动画监听事件
    private OnExpandStateChangeListener stateListener;
    // 普通状态的indicator，（可以展开状态）
    private ExpandIndicator indicator;

    @Nullable
    private SparseBooleanArray expandStates;

    private int position;

    // is toggle enabled
    private boolean toggleEnabled;

    // Identifier for the content TextView
    @IdRes
    private int contentViewId = R.id.expandable_text;
    // Identifier for the expand button
    @IdRes
    private int expandViewId = R.id.expand_collapse;


    /**
     * A view built from code is not inflated, so onFinishInflate and findViews do not run and
     * contentView stays null; the null attribute set leaves every attribute at its default.
     */
    public ExpandableTextView(Context context) {
        this(context, null);
    }

    @Nullable
    public CharSequence getText() {
        // Returns an empty string until the content view has been found.
        return contentView == null ? "" : contentView.getText();
    }

    @Override
    public void onClick(View view) {
        // The indicator is visible only when the last measuring pass found more lines than
        // collapsedMaxLines, so text that fits ignores clicks.
        if (expandView.getVisibility() != View.VISIBLE) {
            return;
        }

        // Reverse the current state
        expanded = !expanded;

        // Trigger the expand/collapse indicator
        indicator.updateState(expanded);

        if (expandStates != null) {
            expandStates.put(position, expanded);
        }

        // Toggle the visibility
        animating = true;
        // Here expanded true is the clipped state, matching onMeasure, and the layout shrinks back
        // to collapsedHeight. Otherwise it grows by the hidden text: layout 200, content view 150
        // and contentHeight 400 give 200 + 400 - 150 = 450.
        Animation animation;
        if (expanded) {
            animation = new ExpandCollapseAnimation(this, getHeight(), collapsedHeight);
        } else {
            animation = new ExpandCollapseAnimation(this, getHeight(), getHeight() + contentHeight - contentView.getHeight());
        }
        // Keeps the last frame until onAnimationEnd clears it; the new size persists through the
        // layout params set in applyTransformation.
        animation.setFillAfter(true);
        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                // Starts from the dimmed alpha so the fade in applyTransformation begins at
                // collapsedAlpha.
                setAlphaCompat(contentView, collapsedAlpha);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // Clear animation here to avoid repeated applyTransformation() calls
                clearAnimation();

                // Clear the animation flag
                animating = false;

                // Notify the listener
                if (stateListener != null) {
                    // Passes true when the full text is now shown.
                    stateListener.onStateChanged(contentView, !expanded); // 监听外传真正折叠与展开类型
                }
            }
        });

        // Drops any animation still attached before starting the new one.
        clearAnimation();
        startAnimation(animation);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // findViews needs the ids, the toggle flag and the indicator that readAttributes set in
        // the constructor.
        findViews();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // While animating, all touches are taken from the children, so neither view can start a
        // second toggle mid-animation.
        return animating;
    }

    @SuppressWarnings("SuspiciousNameCombination")
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // If this TextView isn't expandable, we're done measuring
        if (!needsMeasure || getVisibility() == GONE) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            return;
        }
        needsMeasure = false;

        // Set the expand button GONE to later calculate without it
        expandView.setVisibility(GONE);
        // Max Lines to Integer.MAX_VALUE to correctly calculate TextView height when expand button is invisible
        contentView.setMaxLines(Integer.MAX_VALUE);
        // So with the TextView at full length and expand button GONE we measure with the specs we are given.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        //contentView's linesInfo 与 contentView.getLineCount()仍是Max Lines
        // If the text fits in collapsed mode, we are done.
        if (contentView.getLineCount() <= collapsedMaxLines) {
            // Returning here leaves the indicator GONE, which also makes onClick do nothing.
            return;
        }

        // Saves the text content height
        contentHeight = getTextContentHeight(contentView); //原始文本的真实高度
        //contentView's linesInfo 与 contentView.getLineCount()不包含折叠expand
        // Ellipsize text to fit into maxLines lines.
        if (expanded) {
            // Lines are capped only in the clipped state (expanded true); in the full state the
            // text keeps unlimited lines.
            contentView.setMaxLines(collapsedMaxLines); //置为最大行数,再计算高度差offsetHeight
        }

        // Now show the expand button and measure the views again
        expandView.setVisibility(VISIBLE);
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        if (expanded) {
            // getHeight reflects this pass only after layout, hence the post. offsetHeight is the
            // layout height minus the text height, meaning everything besides the text view.
            contentView.post(new Runnable() { //必须动态measure完毕才能获取偏差offsetHeight
                @Override
                public void run() {
                    offsetHeight = getHeight()- contentView.getHeight();
                }
            });
            // Measured height with capped lines and the indicator shown; the collapse animation
            // returns to this value.
            collapsedHeight = getMeasuredHeight(); //折叠的高度
        }
    }

    public void setOnExpandStateChangeListener(@Nullable OnExpandStateChangeListener listener) {
        stateListener = listener;
    }

    @Override
    public void setOrientation(int orientation) {
        // Horizontal is rejected with IllegalArgumentException, and readAttributes sets vertical.
        if (LinearLayout.HORIZONTAL == orientation) {
            throw new IllegalArgumentException("ExpandableTextView only supports Vertical Orientation.");
        }
        super.setOrientation(orientation);
    }

    public void setText(@Nullable CharSequence text) {
        // Forces the next onMeasure to redo the line count and the heights. The expanded flag is
        // kept, so text set while the full text is shown is measured in full and collapsedHeight
        // keeps its earlier value.
        needsMeasure = true;
        contentView.setText(text);

        // Empty or null text hides the whole view, and onMeasure skips GONE views.
        setVisibility(TextUtils.isEmpty(text) ? GONE : VISIBLE);
        clearAnimation();
        // Undoes the fixed height left by an earlier animation. This needs layout params, as when
        // the view has been added to a parent.
        getLayoutParams().height = LayoutParams.WRAP_CONTENT;

        requestLayout();
    }

    public ExpandableTextView(final Context context, final AttributeSet attrs) {
        super(context, attrs);
        // Must run before inflation finishes, since onFinishInflate uses the ids and the indicator
        // set here.
        readAttributes(attrs);
    }

    @TargetApi(11)
    public ExpandableTextView(final Context context, final AttributeSet attrs, final int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        readAttributes(attrs);
    }

    private static boolean supportsAlpha() {
        return Build.VERSION.SDK_INT >= 11;
    }

    @TargetApi(11)
    private static void setAlphaCompat(View view, float alpha) {
        // From API 11 on, setAlpha is used. Below that, a zero-length AlphaAnimation held with
        // fillAfter fixes the alpha and replaces any animation running on that view.
        if (supportsAlpha()) {
            view.setAlpha(alpha);
        } else {
            final AlphaAnimation alphaAnimation = new AlphaAnimation(alpha, alpha);
            alphaAnimation.setDuration(0);
            alphaAnimation.setFillAfter(true);
            view.startAnimation(alphaAnimation);
        }
    }

    private void readAttributes(AttributeSet attrs) {
        // Values are read by position within the ExpandableTextView styleable, so these indices
        // must follow that attribute order. The defaults are 8 collapsed lines, 300 ms, alpha 0.7
        // and toggling enabled.
        TypedArray attributeArray = getContext().obtainStyledAttributes(attrs,
                R.styleable.ExpandableTextView);

        collapsedMaxLines = attributeArray.getInt(10, 8);
        animationDuration = attributeArray.getInt(1, 300);

        collapsedAlpha = attributeArray.getFloat(0, 0.7f);

        contentViewId = attributeArray.getResourceId(9, R.id.expandable_text);
        expandViewId =
                attributeArray.getResourceId(4, R.id.expand_collapse);
        toggleEnabled = attributeArray.getBoolean(7, true);
        indicator = createIndicator(getContext(), attributeArray);

        attributeArray.recycle();

        setOrientation(LinearLayout.VERTICAL);

        // By default this TextView is gone
        setVisibility(GONE);
    }

    private void findViews() {
        // Both children must exist under these ids, or the calls below act on a null view.
        contentView = findViewById(contentViewId);
        // With toggling off, only the indicator responds to clicks.
        if (toggleEnabled) {
            contentView.setOnClickListener(this);
        } else {
            contentView.setOnClickListener(null);
        }

        expandView = findViewById(expandViewId);
        indicator.bindView(expandView); // 指示器与expandView组合

        // Update the indicator
        indicator.updateState(expanded);
        expandView.setOnClickListener(this);
    }

    /**
     * 测算TextView高度。 获取完整显示文本内容的实际TextView高度（实际展开高度，包含paddingTop and paddingBottom）
     */
    private static int getTextContentHeight(@NonNull TextView textView) {
        // getLineTop at lineCount is the bottom of the last line, which is the full text height;
        // the compound paddings are added to it. Ten 20-pixel lines with 8 top and 8 bottom give
        // 216. A layout must exist, so this is called only after measuring.
        return textView.getLayout().getLineTop(textView.getLineCount())
                + textView.getCompoundPaddingTop() + textView.getCompoundPaddingBottom();
    }

    /**
     * getDrawable and getString return null for unset attributes, so the indicator may show no
     * text or image in a state.
     */
    private static ExpandIndicator createIndicator(@NonNull Context context, TypedArray attributeArray) {

        // Get indicator drawables
        Drawable expandDrawable =
                attributeArray.getDrawable(5);
        Drawable collapseDrawable =
                attributeArray.getDrawable(2);

        String expandDesc = attributeArray.getString(6);
        String collapseDesc = attributeArray.getString(3);

        Logger.log("--collapseDrawable------->" + collapseDrawable);

        return new TextAndImageIndicator(expandDrawable, collapseDrawable, expandDesc, collapseDesc);

    }
}
