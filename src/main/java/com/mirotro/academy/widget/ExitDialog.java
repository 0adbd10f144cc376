/*
 * Bottom-anchored, full-width exit confirmation dialog. onCreate inflates the layout, binds its
 * views through the generated binder, sizes the window, applies the night-mode backgrounds and
 * wires the two buttons. Each button dismisses the dialog and then reports to the listener, with
 * which set to 1 for confirm and 0 for cancel.
 */
package com.mirotro.academy.widget;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.pelvovo.app.R;

public class ExitDialog extends Dialog {

    @Bind(R.id.exit_title_hint)
    TextView mExitTitleHint;
    @Bind(R.id.exit_display)
    TextView mExitDisplay;
    @Bind(R.id.exit_hint_group)
    View mExitHintGroup;
    @Bind(R.id.ll_compat)
    View ll_compat;
    @Bind(R.id.exit_ok)
    Button exit_ok;
    @Bind(R.id.exit_cancel)
    Button exit_cancel;

    /**
     * Must be set before either button is clicked, because the button handlers call it without
     * checking for null.
     */
    private DialogInterface.OnClickListener clickListener;

    /**
     * Must be non-null, because applyTheme unboxes it.
     */
    private Boolean nightMode;

    public ExitDialog(Context context, Boolean nightMode) {
        super(context, R.style.Theme_AppCompat_Dialog_Loading);
        this.nightMode = nightMode;
    }

    public void setClickListener(DialogInterface.OnClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_exit);
        // Binding must follow setContentView so the ids can be found, and must precede applyTheme,
        // which reads the bound fields.
        ButterKnife.bind(this);
        // -1 by -2 means MATCH_PARENT width and WRAP_CONTENT height.
        getWindow().setLayout(-1, -2);
        getWindow().setGravity(Gravity.BOTTOM);

        applyTheme();

        findViewById(R.id.exit_ok).setOnClickListener(view -> {
            dismiss();
            clickListener.onClick(ExitDialog.this, 1);
        });
        findViewById(R.id.exit_cancel).setOnClickListener(view -> {
            dismiss();
            clickListener.onClick(ExitDialog.this, 0);
        });
    }

    private void applyTheme() {
        // Without night mode, the backgrounds are left as the layout set them.
        if (nightMode) {
            mExitTitleHint.setBackgroundColor(getContext().getResources().getColor(R.color.color_F6222222));
            mExitHintGroup.setBackgroundColor(getContext().getResources().getColor(R.color.color_F6222222));
            ll_compat.setBackgroundColor(getContext().getResources().getColor(R.color.color_F6222222));
            exit_ok.setBackgroundResource(R.drawable.bg_border_round_24dp_exit_night);
            exit_cancel.setBackgroundResource(R.drawable.bg_border_round_24dp_exit_night);
        }

        // These two steps run in both modes.
        mExitTitleHint.setVisibility(View.VISIBLE);
        mExitDisplay.setText(getContext().getText(R.string.exit_confirm));
    }

}
