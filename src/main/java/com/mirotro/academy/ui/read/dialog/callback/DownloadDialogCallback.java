/*
 * Lets a download dialog report a chosen chapter, a requested range with its count and the isVip
 * and autoSubscribe flags, or a plain message.
 */
package com.mirotro.academy.ui.read.dialog.callback;

public interface DownloadDialogCallback {

  void onChapterSelected(int position);

  void onDownloadRequested(int startIndex, int endIndex, int chapterCount, boolean isVip, String message, boolean autoSubscribe);

  void onMessage(String message);
}
