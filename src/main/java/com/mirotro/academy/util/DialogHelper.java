/*
 * Builds two prompts: a login-required dialog returned unshown for the caller to display, and a
 * confirm-only alert that is shown at once.
 */
package com.mirotro.academy.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v7.app.AlertDialog;

import com.pelvovo.app.R;
import com.mirotro.academy.app.AppConstants;
import com.mirotro.academy.ui.login.phonelogin.PhoneLoginActivity;

public class DialogHelper {
    public static CommonDialog createLoginRequiredDialog(final Activity activity, final Runnable runnable) {
        final CommonDialog dialog = new CommonDialog(activity);
        dialog.setTipText(activity.getString(R.string.need_login_hint_text));
        dialog.setNegativeButton(activity.getString(R.string.cancel),
                (v) -> {
                    // Cancel runs the optional callback before dismissing; a null runnable just
                    // dismisses.
                    if (runnable != null) runnable.run();
                    dialog.dismiss();
                });
        dialog.setPositiveButton(activity.getString(R.string.login_or_register),
                (v) -> {
                    Intent intent = new Intent(activity, PhoneLoginActivity.class);
                    // Login is started for a result, so the outcome arrives in the activity's
                    // onActivityResult under REQUEST_CODE_LOGIN. The callback is not run on this
                    // path.
                    activity.startActivityForResult(intent, AppConstants.REQUEST_CODE_LOGIN);
                    dialog.dismiss();
                });

        return dialog;
    }

    public static void showConfirmDialog(Context context, String title, String message, final Runnable runnable) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context)
                .setTitle(title)
                .setMessage(message)
                .setPositiveButton(context.getString(R.string.confirm),
                        (dialogInterface, i) -> {
                            if (runnable != null) runnable.run();
                        });
        // The alert is not cancelable and has only a confirm button, so it closes only through
        // that button, which then runs the optional callback.
        builder.setCancelable(false);
        builder.show();
    }
}
