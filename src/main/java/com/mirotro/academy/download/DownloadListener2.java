/*
 * Lifecycle callbacks a download task makes, each passing the task's shared DownloadInfo.
 */
package com.mirotro.academy.download;

import lib.http.core.model.DownloadInfo;

/**
 * 下载的监听
 */
public interface DownloadListener2<T> {

    void onPrepare(DownloadInfo downloadInfo);

    void onUpdate(DownloadInfo downloadInfo);

    void onComplete(DownloadInfo downloadInfo);

    /**
     * Sent after the task leaves the manager; the task then drops all its listeners.
     */
    void onRemove(DownloadInfo downloadInfo);

    /**
     * DownloadInfo.exception holds the cause when this is called.
     */
    void onError(DownloadInfo downloadInfo);
}
