/*
 * Receives results from a reader dialog: a batch subscription with chapter ids, offset ranges and
 * a count, or a failure, warning or plain message. It also receives progress as a value out of a
 * maximum.
 */
package com.mirotro.academy.ui.read.dialog.callback;

import com.mirotro.academy.ui.read.data.OffsetPair;

import java.util.List;

public interface ReaderDialogCallback {

  void onBatchSubscribe(List<Integer> chapterIds, String message, List<OffsetPair> ranges, int count);

  void onFailure(String message);

  void onMessage(String message);

  void onProgressChanged(int progress, int max);

  void onWarning(String message);
}
