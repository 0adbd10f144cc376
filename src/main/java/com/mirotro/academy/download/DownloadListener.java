/*
 * Adds to the download callbacks a tag that DownloadTask uses as the key for each listener it
 * holds.
 */
package com.mirotro.academy.download;

import java.io.File;

/**
 * 下载的监听
 */
public abstract class DownloadListener implements DownloadListener2<File> {

    /**
     * Key in DownloadTask's listener map; adding a second listener with an equal tag replaces the
     * first.
     */
    public final Object tag;

    public DownloadListener(Object tag) {
        this.tag = tag;
    }
}
