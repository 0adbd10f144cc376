/*
 * Keeps the process-wide registry of download tasks, keyed by DownloadInfo.tag, and owns the one
 * DownloadConfig whose pool every task uses. getOrCreateTask is the usual way in: it registers a
 * task so that DownloadTask.start2, which requires registration, can run it. Tasks remove
 * themselves through removeTask when they finish or are removed.
 */
package com.mirotro.academy.download;

import lib.http.core.model.DownloadInfo;
import base.common.app.log.Logger;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * 下载管理
 */
public class DownloadManager {

    private DownloadConfig config;

    /**
     * Keyed by DownloadInfo.tag. Holds registered tasks whatever their state, not only ones
     * downloading, until removeTask drops them.
     */
    private ConcurrentHashMap<String, DownloadTask> tasks;         //正在下载的任务集合

    /**
     * Returns the task already registered under this tag, or creates and registers a new one. The
     * lookup and the insert are two separate map calls.
     */
    public static DownloadTask getOrCreateTask(DownloadInfo downloadInfo) {
        Map<String, DownloadTask> tasks = DownloadManager.getInstance().getTasks();
        DownloadTask downloadTask = tasks.get(downloadInfo.tag);
        if (downloadTask == null) {
            downloadTask = new DownloadTask(downloadInfo);
            tasks.put(downloadInfo.tag, downloadTask);
        }
        return downloadTask;
    }

    /**
     * Holder class gives lazy, one-time creation when first used.
     */
    public static DownloadManager getInstance() {
        return Holder.INSTANCE;
    }

    private static class Holder {
        private static final DownloadManager INSTANCE = new DownloadManager();
    }

    private DownloadManager() {
        config = new DownloadConfig();
        tasks = new ConcurrentHashMap<>();
    }

    /**
     * 获取下载配置
     */
    public DownloadConfig getConfig() {
        return config;
    }

    /**
     * 开始所有任务
     */
    public void startAll() {
        // start2 only queues tasks in the prepare, paused or error state; completed tasks are
        // completed again and removed, and others log a warning.
        for (Map.Entry<String, DownloadTask> entry : tasks.entrySet()) {
            DownloadTask task = entry.getValue();
            if (task == null) {
                Logger.warn("can't find task with tag = " + entry.getKey());
                continue;
            }
            task.start2();
        }
    }

    /**
     * 移除任务
     */
    public DownloadTask removeTask(String tag) {
        return tasks.remove(tag);
    }

    /**
     * 获取所有任务
     */
    public Map<String, DownloadTask> getTasks() {
        return tasks;
    }

    /**
     * 获取指定任务
     */
    public DownloadTask getTask(String tag) {
        return tasks.get(tag);
    }
}
