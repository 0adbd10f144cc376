/*
 * Forwards only afterTextChanged to a single callback, leaving the two earlier TextWatcher hooks
 * empty.
 */
package com.mirotro.academy.widget;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * A TextWatcher that hands each finished change of the text to one callback.
 */
public class TextWatcherAdapter implements TextWatcher {

    public interface OnTextChanged {
        void onTextChanged(Editable s);
    }

    private final OnTextChanged callback;

    public TextWatcherAdapter(OnTextChanged callback) {
        this.callback = callback;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        // Edits the callback makes to s trigger this method again.
        callback.onTextChanged(s);
    }
}
