package com.mirotro.academy.ui.read.widget.page;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.support.annotation.IdRes;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Checkable;
import android.widget.LinearLayout;

/**
 * Single-choice group over any Checkable children. Each child's click is routed here, and at most
 * one child stays checked, tracked by its id.
 */
public class RadioGroupLayout extends LinearLayout implements View.OnClickListener{
    /**
     * -1 means no child has been checked yet.
     */
    private int checkedId=-1;

    private OnCheckedChangeListener listener;
    public RadioGroupLayout(Context context) {
        super(context);
    }

    public RadioGroupLayout(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public RadioGroupLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public RadioGroupLayout(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    public void onClick(View v) {
        // Clicks on non-Checkable children are ignored. The listener fires on every click of a
        // Checkable child, even when it was already checked.
        if (v instanceof Checkable){
            setChecked(v.getId());
            if (listener != null) {
                listener.onCheckedChanged(this, checkedId);
            }
        }
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        int count = getChildCount();
        for (int i = 0; i < count; i++) {
            View view = getChildAt(i);
            // Children without an id get one so that setChecked can find them with findViewById.
            // Below API 17, where generateViewId is unavailable, the hashCode is used instead.
            if (view.getId() == View.NO_ID) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                    view.setId(View.generateViewId());
                } else {
                    view.setId(view.hashCode());
                }
            }
            // This replaces any click listener the child already had.
            view.setOnClickListener(this);
        }
    }

    public void setChecked(@IdRes int id) {
        // Re-selecting the current id does nothing, so the checked view is never unchecked by
        // itself.
        if (id ==checkedId)return;
        View view=findViewById(id);
        // An unknown or non-Checkable id leaves the state unchanged.
        if (view==null||!(view instanceof Checkable)) return;
        ((Checkable)view).setChecked(true);
        // The previous id is looked up again here, so it must still resolve to a Checkable
        // descendant.
        if (checkedId!=-1){
            ((Checkable)findViewById(checkedId)).setChecked(false);
        }
        checkedId=id;
    }
    /**
     * <p>Register a callback to be invoked when the checked radio button
     * changes in this group.</p>
     *
     * @param listener the callback to call on checked state change
     */
    public void setOnCheckedChangeListener(RadioGroupLayout.OnCheckedChangeListener listener) {
        this.listener=listener;
    }
    /**
     * <p>Interface definition for a callback to be invoked when the checked
     * radio button changed in this group.</p>
     */
    public interface OnCheckedChangeListener {

        /**
         * <p>Called when the checked radio button has changed.</p>
         *
         * @param group the group in which the checked radio button has changed
         * @param checkedId the unique identifier of the newly checked radio button
         */
        void onCheckedChanged(RadioGroupLayout group, @IdRes int checkedId);
    }
}
