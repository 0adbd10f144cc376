/*
 * Bottom-docked dialog for writing a comment of 5 to 500 characters and sending it through
 * RatePresenter. open attaches the presenter, stores the target, reply and mode in static fields,
 * and shows the dialog; onCreate then binds the views and wires the listeners. The submit handler
 * reads those static fields to choose the presenter call. The presenter's onError or showSuccess
 * callback forwards the result to the CommentListener and dismisses, and the presenter is detached
 * when the dialog leaves the window.
 */
package com.mirotro.academy.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.pelvovo.app.R;
import com.mirotro.academy.ui.rate.RatePresenter;
import com.mirotro.academy.ui.rate.view.RateView;
import com.youth.xframe.widget.XToast;

/**
 * 评论输入窗口
 */

public class CommentDialog extends Dialog implements RateView {

    /**
     * These are static, so every CommentDialog instance shares the values set by the latest open
     * call.
     */
    private static int targetId;
    private static int replyId;
    private static int submitMode;

    @Bind(R.id.comment_edit_close)
    View mViewClose;

    @Bind(R.id.comment_edit_submit)
    View mViewSubmit;

    @Bind(R.id.comment_edit_input)
    EditText mViewInput;

    @Bind(R.id.comment_edit_count)
    TextView mViewCount;

    private RatePresenter presenter = new RatePresenter();

    public CommentDialog(Context context) {
        super(context, R.style.Theme_AppCompat_Dialog_Loading_Fullscreen);
    }

    private void bindListeners() {
        mViewClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        mViewSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String input = mViewInput.getText().toString().trim();

                // Trimmed text shorter than 5 characters is rejected with a toast; e.g. "  abc  "
                // trims to 3 characters and is not sent.
                if (input.length() < 5) {
                    XToast.normal(getContext().getString(R.string.message_comment_input),Toast.LENGTH_SHORT);
                } else {
                    // Both views are disabled, so the same text cannot be sent again while the
                    // request is pending.
                    mViewSubmit.setEnabled(false);
                    mViewInput.setEnabled(false);

                    // Mode 1 sends a comment on targetId alone; any other mode also passes
                    // replyId.
                    if (submitMode == 1) {
                        presenter.submitScore(input, targetId);
                    } else {
                        presenter.submitScoreDetail(input, targetId, replyId);
                    }
                }
            }
        });

        TextWatcher editWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                Log.d("TAG",s.toString());
            }

            @Override
            public void afterTextChanged(Editable s) {
                Log.d("TAG",s.toString());

                // The counter shows the current length against the 500 limit, e.g. "42/500".
                mViewCount.setText(String.format("%s/500", s.length()));

                if (s.length() < 500) {
                    mViewInput.setEnabled(true);
                }

                // 超出 500 字的部分删除
                if (s.length() >= 500) {
                    mViewCount.setText("500/500");
                    // Pasting 520 characters deletes characters 500 to 519; that edit calls this
                    // watcher again with length 500, which shows "500/500" and deletes nothing.
                    mViewInput.getEditableText().delete(500, s.length());
                    return;
                }
            }
        };

        mViewInput.addTextChangedListener(editWatcher);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.dialog_comment_edit);

        ButterKnife.bind(this);

        Window window = getWindow();

        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        window.setGravity(Gravity.BOTTOM);
        window.clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);

        // Back and outside touches do not cancel the dialog, so it closes only through the close
        // button or a presenter result.
        setCancelable(false);

        setCanceledOnTouchOutside(false);

        bindListeners();


    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        presenter.detachView();
    }

    @Override
    public void onError(String error) {
        // listener is used without a null check, so setListener must be called before a result can
        // arrive.
        listener.onError(error);
        dismiss();
    }

    @Override
    public void showSuccess(String message) {
        listener.onSuccess(message);
        dismiss();
    }

    public void open(int targetId,int replyId,int mode){

        presenter.attachView(this);

        CommentDialog.targetId = targetId;
        CommentDialog.replyId = replyId;
        CommentDialog.submitMode = mode;

        show();
    }

    private CommentListener listener;

    public void setListener(CommentListener listener) {
        this.listener = listener;
    }

    public interface CommentListener {
        void onSuccess(String message);
        void onError(String message);
    }
}
