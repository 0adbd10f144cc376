/*
 * Modal picker for how many chapters to buy, with a seek bar capped at the given limit and two
 * buttons. The owner sets a confirm listener and shows the dialog; onCreate builds the bar. The
 * positive button reports the whole-number progress and closes, while the negative one only
 * closes.
 */
package com.mirotro.academy.ui.read.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.pelvovo.app.R;
import com.zhouyou.view.seekbar.SignConfigBuilder;
import com.zhouyou.view.seekbar.SignSeekBar;

public class SeekBarDialog extends Dialog {

    @Bind(R.id.singseek)
    SignSeekBar mSignSeekBar;
    int limit;
    private DialogInterface.OnClickListener confirmListener;

    public SeekBarDialog(Context context, int limit) {
        super(context, R.style.Theme_AppCompat_Dialog_Loading);
        // The limit is kept until onCreate, where it becomes the bar's maximum.
        this.limit = limit;
    }

    public void setOnConfirmListener(DialogInterface.OnClickListener confirmListener) {
        this.confirmListener = confirmListener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_seekbar);
        ButterKnife.bind(this);
        SignConfigBuilder configBuilder = mSignSeekBar.getConfigBuilder();
        // The count picked can go up to the given limit, the chapters that remain to buy.
        configBuilder.max(limit);
        configBuilder.build();

        // The progress is truncated to an int and handed over as which, with a null dialog; 12.7
        // becomes 12. confirmListener must be set before this button is pressed.
        findViewById(R.id.dialog_common_button_positive).setOnClickListener(v -> {
            confirmListener.onClick(null, (int) mSignSeekBar.getProgressFloat());
            dismiss();
        });
        // Cancel closes without calling the listener, so no price is requested.
        findViewById(R.id.dialog_common_button_negative).setOnClickListener(v -> dismiss());

    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Clears the bound seek bar when the window is removed.
        ButterKnife.unbind(this);
    }
}
