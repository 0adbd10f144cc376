/*
 * Shows comment-dialog outcomes as toasts: onSuccess as a success toast and onError as a short
 * error toast. The activity passed to the constructor is not kept.
 */
package com.mirotro.academy.ui.read;

import android.widget.Toast;

import com.mirotro.academy.widget.CommentDialog;
import com.youth.xframe.widget.XToast;

class CommentResultHandler implements CommentDialog.CommentListener {

    CommentResultHandler(ReadBookActivity activity) {}

    @Override
    public void onSuccess(String msg) {
        XToast.success(msg);
    }

    @Override
    public void onError(String msg) {
        XToast.error(msg, Toast.LENGTH_SHORT);
    }
}
