package com.mirotro.academy.widget;

import android.content.Context;
import android.support.annotation.NonNull;
import android.app.Dialog;
import android.widget.TextView;

import com.pelvovo.app.R;

/**
 * A small modal dialog with a spinner and a line of text (layout dialog_loading), shown while a
 * login or payment runs.
 */
public class LoadingDialog extends Dialog {

    private final TextView loadingText;

    public LoadingDialog(@NonNull Context context) {
        super(context, R.style.Theme_AppCompat_Dialog_Loading);
        setContentView(R.layout.dialog_loading);
        // setContentView must come first, and dialog_loading must hold loading_text, since
        // setLoadingText writes to this view.
        loadingText = findViewById(R.id.loading_text);
    }

    public void setLoadingText(String text) {
        loadingText.setText(text);
    }
}
