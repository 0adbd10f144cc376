/*
 * Shows the privacy prompt, turning two stretches of the layout's text into coloured, clickable
 * links that each open WebActivity with a page address and a title string. Its next button records
 * acceptance in preferences and closes the dialog.
 */
package com.mirotro.academy.ui.read.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.TextView;

import com.pelvovo.app.R;
import com.mirotro.academy.app.AppConstants;
import com.mirotro.academy.ui.web.WebActivity;
import com.mirotro.academy.util.PrefsUtils;

public class PrivacyDialog extends Dialog {
    public PrivacyDialog(Context context) {
        super(context, R.style.Theme_AppCompat_Dialog_Loading);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_privacydialog);
        TextView textView = findViewById(R.id.tv_pp);
        // The spans are laid over a copy of the text set in the layout, so the link positions
        // depend on that string resource.
        SpannableStringBuilder style = new SpannableStringBuilder(textView.getText().toString());
        // 设置文字的单击事件
        ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(getContext().getResources().getColor(R.color.color_AA906E));
        ForegroundColorSpan foregroundColorSpan2 = new ForegroundColorSpan(getContext().getResources().getColor(R.color.color_AA906E));
        // Offsets count back from the end of the text. For a 100-character text, this link covers
        // 58 to 64 and the second covers 65 to 71. The text must be at least 42 characters long,
        // or the start offset goes negative.
        style.setSpan(new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                WebActivity.start(getContext(), "http://docs.example/terms",getContext().getString(R.string.about_service_terms));
            }
        }, style.length() - 42, style.length() - 36, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        style.setSpan(new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                WebActivity.start(getContext(), "http://docs.example/privacy",getContext().getString(R.string.setting_yin_si_text));
            }
        }, style.length() - 35, style.length() - 29, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        // The colour spans repeat the click ranges exactly, so the coloured text is the same text
        // that responds to taps.
        style.setSpan(foregroundColorSpan,style.length() - 42, style.length() - 36, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        style.setSpan(foregroundColorSpan2,style.length() - 35, style.length() - 29, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        textView.setText(style);
        // Without LinkMovementMethod the TextView would not pass taps to the ClickableSpans, and
        // the links would do nothing.
        textView.setMovementMethod(LinkMovementMethod.getInstance());


        findViewById(R.id.btn_privacy_next).setOnClickListener(v -> {
            // The value 1 is stored under the acceptance key before dismissing, so the flag is
            // saved even though the dialog closes straight after.
            PrefsUtils.putInt2(getContext(), AppConstants.KEY_PRIVACY_ACCEPTED,1);
            dismiss();
        });
    }
}
