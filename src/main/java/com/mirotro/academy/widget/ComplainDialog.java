/*
 * Centered dialog that collects complaint text and hands it to a ComplainListener. Clicks on the
 * close, submit and input views all go to onClick, which switches on the view id. Close clears the
 * text and reports onCancel, submit reports the text, and neither one dismisses the dialog. The
 * fields are unbound when the dialog leaves the window, and bound again when it is attached while
 * they are null.
 */
package com.mirotro.academy.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.pelvovo.app.R;

/**
 * 投诉输入窗口
 */

public class ComplainDialog extends Dialog implements View.OnClickListener {

    @Bind(R.id.comment_edit_close)
    View mViewClose;


    @Bind(R.id.comment_edit_submit)
    View mViewSubmit;

    @Bind(R.id.comment_edit_input)
    EditText mViewInput;

    public ComplainDialog(Context context, int complainId) {
        super(context, R.style.Theme_AppCompat_Dialog_Loading_Fullscreen);
    }

    private void bindListeners() {
        mViewClose.setOnClickListener(this::onClick);
        mViewSubmit.setOnClickListener(this::onClick);
        mViewInput.setOnClickListener(this::onClick);
    }

    @Override
    public void dismiss() {
        super.dismiss();
        // mViewInput is null before onCreate binds it or after unbind, so the check skips clearing
        // in those cases; otherwise the next show starts with empty text.
        if (null != mViewInput) {
            mViewInput.setText("");
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.comment_edit_close:
                if (null != mViewInput) {
                    mViewInput.setText("");
                }
                if (null != listener) {
                    listener.onCancel();
                }
                break;
            case R.id.comment_edit_submit:
                if (null != listener && null != mViewInput) {
                    // The text is sent untrimmed and without a length check, and nothing is sent
                    // when no listener is set.
                    listener.onSubmit("" + mViewInput.getText().toString());
                }
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_complain_edit);
        ButterKnife.bind(this);
        Window window = getWindow();
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        window.setGravity(Gravity.CENTER);
        window.clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        bindListeners();
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // A null field means an earlier detach unbound the views. Rebinding restores the
        // references, and the click listeners set in onCreate stay on the same views.
        if (null == mViewInput) {
            ButterKnife.bind(this);
        }
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        ButterKnife.unbind(this);
    }

    private ComplainListener listener;

    public void setListener(ComplainListener listener) {
        this.listener = listener;
    }

    public interface ComplainListener {
        void onSubmit(String text);
        void onCancel();
    }
}
