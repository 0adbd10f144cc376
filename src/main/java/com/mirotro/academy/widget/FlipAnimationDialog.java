/*
 * Bottom-anchored, full-width dialog listing five CheckedTextView options. onCreate inflates and
 * binds the views, sizes the window, highlights the option at selectedIndex and registers this
 * dialog as the click handler of every option. A click passes the option's 0-based position as the
 * which argument to the listener, resets the text colors and dismisses. Without a listener, clicks
 * do nothing and the dialog stays open.
 */
package com.mirotro.academy.widget;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.CheckedTextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.pelvovo.app.R;

public class FlipAnimationDialog extends Dialog implements View.OnClickListener {

    @Bind(R.id.flip_animation_1)
    CheckedTextView mCheckedTextView1;
    @Bind(R.id.flip_animation_2)
    CheckedTextView mCheckedTextView2;
    @Bind(R.id.flip_animation_3)
    CheckedTextView mCheckedTextView3;
    @Bind(R.id.flip_animation_4)
    CheckedTextView mCheckedTextView4;
    @Bind(R.id.flip_animation_5)
    CheckedTextView mCheckedTextView5;

    private DialogInterface.OnClickListener clickListener;
    /**
     * 0-based position of the option highlighted in onCreate; values 0..4 map to the five views,
     * and any other value highlights none.
     */
    private int selectedIndex;

    public FlipAnimationDialog(Context context) {
        super(context);
    }

    public void setOnClickListener(DialogInterface.OnClickListener listener) {
        this.clickListener = listener;
    }

    /**
     * Resets all text colors first so that at most one option is colored, then checks and colors
     * the option at the index. Only the colors are reset; the checked state of the other options
     * is left as it was.
     */
    private void setSelectedIndex(int selectedIndex) {

        resetColors();
        switch (selectedIndex) {
            case 0:
                mCheckedTextView1.setChecked(true);
                mCheckedTextView1.setTextColor(Color.parseColor("#FF7989"));
                break;
            case 1:
                mCheckedTextView2.setTextColor(Color.parseColor("#FF7989"));
                mCheckedTextView2.setChecked(true);
                break;
            case 2:
                mCheckedTextView3.setTextColor(Color.parseColor("#FF7989"));
                mCheckedTextView3.setChecked(true);
                break;
            case 3:
                mCheckedTextView4.setTextColor(Color.parseColor("#FF7989"));
                mCheckedTextView4.setChecked(true);
                break;
            case 4:
                mCheckedTextView5.setTextColor(Color.parseColor("#FF7989"));
                mCheckedTextView5.setChecked(true);
                break;
            default:
        }
    }


    @Override
    public void onClick(View view) {
        if (clickListener != null) {
            // Ids map to 0..4 in the same order as setSelectedIndex's cases, so which equals the
            // index that setSelectedIndex would highlight for that option; an unknown id sends
            // nothing but still dismisses.
            switch (view.getId()) {
                case R.id.flip_animation_1:
                    clickListener.onClick(this, 0);
                    break;
                case R.id.flip_animation_2:
                    clickListener.onClick(this, 1);
                    break;
                case R.id.flip_animation_3:
                    clickListener.onClick(this, 2);
                    break;
                case R.id.flip_animation_4:
                    clickListener.onClick(this, 3);
                    break;
                case R.id.flip_animation_5:
                    clickListener.onClick(this, 4);
                    break;
                default:
            }
            // Runs after the listener has been told, then the dialog closes.
            resetColors();
            dismiss();
        }
    }

    @SuppressLint("ResourceAsColor")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_flip_animation);
        ButterKnife.bind(this);
        // -1 by -2 means MATCH_PARENT width and WRAP_CONTENT height, and Gravity.BOTTOM pins the
        // window to the bottom edge.
        getWindow().setLayout(-1, -2);
        getWindow().setGravity(Gravity.BOTTOM);
        setCanceledOnTouchOutside(true);

        // Must come after ButterKnife.bind, since it uses the bound views.
        setSelectedIndex(selectedIndex);

        mCheckedTextView1.setOnClickListener(this);
        mCheckedTextView2.setOnClickListener(this);
        mCheckedTextView3.setOnClickListener(this);
        mCheckedTextView4.setOnClickListener(this);
        mCheckedTextView5.setOnClickListener(this);
    }

    /**
     * Gives every option the unselected text color; checked flags are not touched.
     */
    private void resetColors() {
        mCheckedTextView1.setTextColor(Color.parseColor("#666666"));
        mCheckedTextView2.setTextColor(Color.parseColor("#666666"));
        mCheckedTextView3.setTextColor(Color.parseColor("#666666"));
        mCheckedTextView4.setTextColor(Color.parseColor("#666666"));
        mCheckedTextView5.setTextColor(Color.parseColor("#666666"));
    }
}
