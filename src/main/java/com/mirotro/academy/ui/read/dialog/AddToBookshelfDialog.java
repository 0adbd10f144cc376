/*
 * Shows a full-width dialog pinned to the bottom of the window, with an add button and a cancel
 * button. Each button first dismisses the dialog and then reports the choice to the listener from
 * setChoiceListener, passing 1 for add and 0 for cancel as the which argument. Both setters must
 * be called before the dialog is first shown. The background colour is chosen once in onCreate,
 * and a listener must be set before any button is tapped.
 */
package com.mirotro.academy.ui.read.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;

import com.pelvovo.app.R;

public class AddToBookshelfDialog extends Dialog {
    /**
     * Read only in onCreate, so changing it after the dialog is first created leaves the
     * background as it was.
     */
    private boolean darkMode;
    private DialogInterface.OnClickListener clickListener;

    public AddToBookshelfDialog(Context context) {
        super(context, R.style.BottomDialog);
    }

    public void setChoiceListener(DialogInterface.OnClickListener listener) {
        this.clickListener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_add_to_bookshelf);
        setCanceledOnTouchOutside(true);
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        getWindow().setGravity(Gravity.BOTTOM);
        // Dismiss runs before the callback, so the listener sees a dialog that is already closing.
        findViewById(R.id.add_bookshelf_add).setOnClickListener(v -> {
            dismiss();
            clickListener.onClick(this, 1);
        });
        findViewById(R.id.add_bookshelf_cancel).setOnClickListener(v -> {
            dismiss();
            clickListener.onClick(this, 0);
        });

        // The background switches between two fixed colours according to darkMode.
        View ll_backgrund = findViewById(R.id.ll_backgrund);
        if (darkMode) {
            ll_backgrund.setBackgroundColor(Color.parseColor("#FFBDBDBD"));
        } else {
            ll_backgrund.setBackgroundColor(Color.parseColor("#FFFFFFFF"));
        }
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();


    }

    public void setDarkMode(boolean darkMode) {
        this.darkMode = darkMode;
    }

}
