/*
 * Callbacks a reading screen implements to hear when loading starts and when text, a saved path,
 * errors or images arrive.
 */
package com.mirotro.academy.ui.read.callback;

import android.graphics.Bitmap;

public interface ReadBookView {
    void onLoadStart();

    void onResult(boolean success, String message);

    void onTextLoaded(String text);

    void onTextSaved(String path);

    void onTextError(String errorMsg);

    void onImageLoaded(Bitmap bitmap);
}
