/*
 * Shows a full-width dialog at the bottom of the screen with two mutually exclusive options, and
 * reports the chosen one as index 0 or 1. onCreate reads the package-visible selectedIndex to set
 * the initial checks and colors. Each option's click handler updates the index, the checks and the
 * colors, forwards the index to the registered DialogInterface.OnClickListener, and then dismisses
 * the dialog.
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
import android.view.ViewGroup;
import android.widget.CheckedTextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.pelvovo.app.R;

public class FlipLanuageSettingDialog extends Dialog {
    /**
     * A value of 0 selects mOverlay and 1 selects mTranslation; any other value leaves both
     * unchecked on creation.
     */
    int selectedIndex;

    private DialogInterface.OnClickListener clickListener;

    @Bind(R.id.flip_animation_overlay)
    CheckedTextView mOverlay;
    @Bind(R.id.flip_animation_translation)
    CheckedTextView mTranslation;

    @SuppressLint("ResourceAsColor")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_setting_language);
        // This must follow setContentView, because the @Bind fields are looked up in the content
        // that was just set.
        ButterKnife.bind(this);//自动绑定id
        // Size and gravity are applied to the window once content exists, so the dialog spans the
        // screen width and sits at the bottom edge.
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        getWindow().setGravity(Gravity.BOTTOM);
        this.setCanceledOnTouchOutside(true);

        if (selectedIndex == 0) {
            mOverlay.setChecked(true);
            mTranslation.setChecked(false);
        } else if (selectedIndex == 1) {
            mTranslation.setChecked(true);
            mOverlay.setChecked(false);
        }
        // When selectedIndex is neither 0 nor 1, no box is checked, neither branch in
        // updateCheckedColors runs, and the layout's own colors stay.
        updateCheckedColors();
        mTranslation.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                FlipLanuageSettingDialog.this.selectedIndex = 1;
                mOverlay.setChecked(false);
                mTranslation.setChecked(true);
                // With no listener set, the check moves but the colors are not refreshed and the
                // dialog stays open.
                if (clickListener != null) {
                    updateCheckedColors();
                    clickListener.onClick(FlipLanuageSettingDialog.this, 1);
                    FlipLanuageSettingDialog.this.dismiss();
                }
            }
        });
        mOverlay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                FlipLanuageSettingDialog.this.selectedIndex = 0;
                mOverlay.setChecked(true);
                mTranslation.setChecked(false);
                if (clickListener != null) {
                    updateCheckedColors();
                    clickListener.onClick(FlipLanuageSettingDialog.this, 0);
                    FlipLanuageSettingDialog.this.dismiss();
                }
            }
        });
    }

    /**
     * Gives the checked option the highlight color and the other option #666666. mOverlay is
     * tested first; if neither is checked, nothing changes.
     */
    public void updateCheckedColors() {
        if (mOverlay.isChecked()) {
            mOverlay.setTextColor(Color.parseColor("#FF7989"));
            mTranslation.setTextColor(Color.parseColor("#666666"));
        } else if (mTranslation.isChecked()) {
            mTranslation.setTextColor(Color.parseColor("#FF7989"));
            mOverlay.setTextColor(Color.parseColor("#666666"));
        }
    }

    /**
     * The listener receives this dialog and the chosen index, 0 or 1.
     */
    public void setOnClickListener(DialogInterface.OnClickListener listener) {
        this.clickListener = listener;
    }

    public FlipLanuageSettingDialog(Context context) {
        super(context);
    }

}
