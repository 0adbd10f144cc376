/*
 * Shows a prompt with a tip text and two buttons. The constructor inflates the layout and binds
 * the fields at once, so callers can set text and listeners before showing. onCreate then installs
 * that prebuilt view, and applyThemeAndShow picks day or night backgrounds before showing. The
 * bound fields are cleared when the window detaches, so the setters work only between construction
 * and detach.
 */
package com.mirotro.academy.util;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.pelvovo.app.R;

public class CommonDialog extends Dialog {
    private View contentView;

    @Bind(R.id.dialog_common_button_negative)
    TextView mNegativeButton;

    @Bind(R.id.dialog_common_button_positive)
    TextView mPostiveButton;

    @Bind(R.id.dialog_common_tip_text)
    TextView mTipTextView;

    public CommonDialog(Context context) {
        super(context, R.style.Theme_AppCompat_Dialog_Loading);
        setCancelable(true);

        // The layout is inflated here with no parent rather than in onCreate. onCreate runs only
        // on the first show, and the setters need the bound views before that.
        contentView = getLayoutInflater().inflate(R.layout.dialog_common, null);
        ButterKnife.bind(this, contentView);
    }

    public void setTipText(CharSequence text) {
        mTipTextView.setText(text);
    }

    public void setPositiveButton(CharSequence text, View.OnClickListener listener) {
        mPostiveButton.setText(text);
        mPostiveButton.setOnClickListener(listener);
    }

    public void setNegativeButton(CharSequence text, View.OnClickListener listener) {
        mNegativeButton.setText(text);
        mNegativeButton.setOnClickListener(listener);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(contentView);
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        ButterKnife.unbind(this);
    }

    public void applyThemeAndShow(boolean nightMode) {
        // These views are looked up by id on each call; the positive button found here is the same
        // view as mPostiveButton.
        LinearLayout llt = contentView.findViewById(R.id.ll_top);
        LinearLayout llb = contentView.findViewById(R.id.ll_buttom);
        TextView tvRt = contentView.findViewById(R.id.dialog_common_button_positive);

        if (nightMode) {
            llt.setBackgroundResource(R.drawable.bg_dialog_common_night_top);
            llb.setBackgroundResource(R.drawable.bg_dialog_common_night_bottom);
            tvRt.setBackgroundResource(R.drawable.button_theme_round_night);
        } else {
            llt.setBackgroundResource(R.drawable.bg_dialog_common_top);
            llb.setBackgroundResource(R.drawable.bg_dialog_common_bottom);
            tvRt.setBackgroundResource(R.drawable.button_theme_round);
        }

        // On the first display, Dialog.show runs onCreate, which attaches contentView.
        super.show();
    }
}
