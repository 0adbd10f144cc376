package com.mirotro.academy.download;

import lib.http.core.exception.DownloadErrors;
import lib.http.core.model.DownloadInfo;
import base.common.app.log.Logger;
import lib.http.core.utils.ThreadUtils;

import com.mirotro.academy.api.BookApi;
import com.mirotro.academy.api.ChapterApi;
import com.mirotro.academy.download.pool.PriorityRunnable;
import com.mirotro.academy.model.jiuhuai.ChapterBean;
import com.mirotro.academy.model.jiuhuai.JiuResult;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ThreadPoolExecutor;

/**
 * Runs one book download on the shared pool: it fetches the book info and chapter list, then each
 * chapter's content in turn, and tells its listeners on the main thread. DownloadInfo.status
 * drives everything: 0 prepare, 1 waiting, 2 loading, 3 paused, 4 error, 5 complete. start2 needs
 * the task registered in DownloadManager; it wraps the task in a PriorityRunnable and queues it.
 * pause flips the status that the fetch loop checks. run turns the loop's outcome into a paused,
 * failed or completed state, and completion unregisters the task.
 */
public class DownloadTask implements Runnable {
    /**
     * Keyed by each listener's tag. Read by callbacks run on the main thread.
     */
    public Map<Object, DownloadListener> listeners;
    public DownloadInfo task;
    private ThreadPoolExecutor executor;
    /**
     * Wrapper last queued by start2. pause uses it to take a not-yet-started run out of the queue.
     */
    private PriorityRunnable worker;

    public DownloadTask(DownloadInfo progress) {
        ThreadUtils.checkNotNull(progress, "progress == null");
        this.task = progress;
        // The first task created fixes the pool size, because getExecutor builds the pool on its
        // first call.
        this.executor = DownloadManager.getInstance().getConfig().getExecutor();
        listeners = new HashMap<>();
    }

    /**
     * Pauses, unregisters and then posts onRemove; the removed listeners are cleared only after
     * they have been told.
     */
    public DownloadTask remove() {
        pause();
        DownloadTask removed = DownloadManager.getInstance().removeTask(task.tag);
        notifyRemove(task);
        return removed;
    }

    private void notifyRemove(final DownloadInfo task) {
        ThreadUtils.runOnMainThread(new Runnable() {
            @Override
            public void run() {
                for (DownloadListener listener : listeners.values()) {
                    listener.onRemove(task);
                }
                listeners.clear();
            }
        });
    }


    /**
     * Only states 0, 3 and 4 are queued. Status goes to 0 and then 1 before execute, so a pause
     * before a thread picks the task up sees 1 and pauses at once.
     */
    public void start2() {
        Logger.debug("start-------");
        DownloadTask downloadTask = DownloadManager.getInstance().getTask(task.tag);
        if (downloadTask == null) {
            throw new IllegalStateException("you must call DownloadTask#save() before DownloadTask#start()！");
        }

        // 0 准备, 3 暂停, 4 出错, 5 完成
        if (task.status == 0 ||
                task.status == 3 ||
                task.status == 4) {

            notifyPrepare(task);
            notifyWaiting(task);

            worker = new PriorityRunnable(task.priority, this);
            executor.execute(worker);
        } else if (task.status == 5) {
            // A finished task is not fetched again: listeners get the completion again and the
            // task is unregistered.
            complete(task);
        } else {
            Logger.warn("the task with tag " + task.tag + " is already in the download queue, current task status is " + task.status);
        }
    }

    private void notifyUpdate(final DownloadInfo task) {
        ThreadUtils.runOnMainThread(new Runnable() {
            @Override
            public void run() {
                for (DownloadListener listener : listeners.values()) {
                    listener.onUpdate(task);
                }
            }
        });
    }

    /**
     * 暂停缓存
     */

    public void pause() {
        // Removes the worker only if it is still waiting in the queue; a running worker is stopped
        // through the status instead.
        executor.remove(worker);//暂停时尝试中线程池中移除
        if (task.status == 1) {//如果处于等待状态，那么就直接设置暂停，然后回调onPause
            notifyPaused(task);
        } else if (task.status == 2) {//如果正在下载中，只改状态，交给下载线程自己处理
            // loadChapters stops after the chapter being fetched, and run then reports the pause.
            task.status = 3;
        } else {//非以上状态无法停止
            Logger.warn("only the task with status WAITING(1) or LOADING(2) can pause, current status is " + task.status);
        }
    }

    /**
     * Any RuntimeException from the fetches ends the task in state 4. A non-numeric tag also ends
     * it there, because Integer.valueOf throws NumberFormatException.
     */
    @Override
    public void run() {
        Logger.debug("start------run-");
        try {
            loadChapters(task);
        } catch (RuntimeException e) {
            // A request that fails part-way ends the task as failed; start2 can run it again.
            fail(task, e);
            return;
        }

        Logger.debug("start------run-bookCahpterIdList::2end" + task.bookCahpterIdList.size());
        if (task.status == 3) {
            //暂停
            notifyPaused(task);
        } else if (task.status == 2) {
            //这里不一定是下载完成了，也有可能是前面贮存失败了
            if (task.bookCahpterIdList.size() == 0) {
                Logger.debug("下载完毕:");
                complete(task);
            } else {
                fail(task, DownloadErrors.BREAKPOINT_EXPIRED());
            }
        } else {
            //把错误丢出去
            Logger.debug("check finish status:" + task.status);

            // Reached when something other than pause changed the status during loading.
            fail(task, DownloadErrors.UNKNOWN());
        }
    }

    /**
     * 添加监听器
     */
    public DownloadTask addListener(DownloadListener listener) {
        // A null listener is ignored; an equal tag replaces the earlier listener.
        if (listener == null) return this;
        listeners.put(listener.tag, listener);
        return this;
    }

    public void removeListener(String tag) {
        ThreadUtils.checkNotNull(tag, "tag == null");
        listeners.remove(tag);
    }

    /**
     * 准备
     */
    private void notifyPrepare(final DownloadInfo task) {
        // Each notify method sets the status at once on the calling thread, but listeners read the
        // shared DownloadInfo only when the posted callback runs, so they may see a later state.
        task.status = 0;
        ThreadUtils.runOnMainThread(new Runnable() {
            @Override
            public void run() {
                Iterator<DownloadListener> iterator = listeners.values().iterator();
                while (iterator.hasNext()) {
                    DownloadListener listener = iterator.next();
                    listener.onPrepare(task);
                }
            }
        });
    }

    /**
     * Paused tasks are reported through onUpdate; the interface has no pause callback.
     */
    private void notifyPaused(final DownloadInfo task) {
        task.status = 3;
        ThreadUtils.runOnMainThread(new Runnable() {
            @Override
            public void run() {
                Iterator<DownloadListener> iterator = listeners.values().iterator();
                while (iterator.hasNext()) {
                    DownloadListener listener = iterator.next();
                    listener.onUpdate(task);
                }
            }
        });
    }

    private void notifyWaiting(final DownloadInfo task) {
        task.status = 1;
        ThreadUtils.runOnMainThread(new Runnable() {
            @Override
            public void run() {
                Iterator<DownloadListener> iterator = listeners.values().iterator();
                while (iterator.hasNext()) {
                    DownloadListener listener = iterator.next();
                    listener.onUpdate(task);
                }
            }
        });
    }

    private void fail(final DownloadInfo task, Throwable e) {
        // The cause is kept on the DownloadInfo so onError receivers can read it.
        task.status = 4;
        task.exception = e;
        ThreadUtils.runOnMainThread(new Runnable() {
            @Override
            public void run() {
                Iterator<DownloadListener> iterator = listeners.values().iterator();
                while (iterator.hasNext()) {
                    DownloadListener listener = iterator.next();
                    listener.onUpdate(task);
                    listener.onError(task);
                }
            }
        });
    }

    private void complete(final DownloadInfo task) {
        // fraction is forced to 1.0 so listeners see a full bar whatever the last progress step
        // gave.
        task.fraction = 1.0f;
        task.status = 5;
        ThreadUtils.runOnMainThread(new Runnable() {
            @Override
            public void run() {
                Iterator<DownloadListener> iterator = listeners.values().iterator();
                while (iterator.hasNext()) {
                    DownloadListener listener = iterator.next();
                    listener.onUpdate(task);
                    listener.onComplete(task);
                }
            }
        });
        // Unregisters the task and posts onRemove after the completion callbacks. pause inside
        // remove only logs a warning here, because the status is already 5.
        remove();
    }

    /**
     * 加载所有章节
     */
    private void loadChapters(final DownloadInfo progress) {
        // Status 2 is set first so the loop below runs and pause can stop it by changing the
        // status.
        progress.status = 2;
        // The task tag holds the book id as a decimal string.
        int bookId = Integer.valueOf(progress.tag);
        // The reader's first request, so the book opens offline once downloaded.
        BookApi.fetchBookInfoCached(bookId).blockingFirst();
        // 获取章节信息
        JiuResult cResult = (JiuResult) ChapterApi.fetchChapterList(bookId).blockingFirst();
        // The cast takes the response data to be a list of chapter groups, each holding its own
        // chapter list.
        List<ChapterBean> clist = (List<ChapterBean>) cResult.getRes().data;

        Logger.debug("start------run::clist.size()" + clist.size());
        //封装章节信息
        progress.bookCahpterIdList = new ArrayList<>();
        List<Integer> list = progress.bookCahpterIdList;
        // Flattens groups into one id list: groups of 3 and 2 chapters give totalSize 5.
        for (ChapterBean tbean : clist) {
            for (ChapterBean.ChapterListBean cbean : tbean.getChapterList()) {
                Logger.debug("start------run::cbean.id()" + cbean.getId());
                list.add(cbean.getId());
            }
        }

        progress.totalSize = list.size();
        Iterator<Integer> iterator = list.iterator();
        Logger.debug("start------run-bookCahpterIdList::" + list.size());
        // Fetches one chapter at a time on this pool thread. Each success removes its id, so with
        // totalSize 5 and two chapters fetched, 3 ids are left, which changeProgress can use to
        // work out progress.
        while (progress.status == 2 && iterator.hasNext()) {
            Integer cid = iterator.next();
            if (cid != null) {
                //下载章节内容
                ChapterApi.fetchChapterContent(bookId, cid).blockingFirst();
                //删除已下载成功的
                iterator.remove();
                DownloadInfo.changeProgress(progress, new DownloadInfo.ProgressListener() {
                    @Override
                    public void onProgress(DownloadInfo progress) {
                        notifyUpdate(progress);
                    }
                });
            }
        }
        Logger.debug("start------run-bookCahpterIdList::end" + list.size());
    }

}
