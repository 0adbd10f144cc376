/*
 * Bound service that returns the same DownloadBinder object from every onBind call. It owns a
 * single-thread executor, created in the constructor and shut down in onDestroy, and a Handler
 * tied to the main looper.
 */
package com.mirotro.academy.ui.bookdetail.service;

import android.app.Service;
import android.content.Intent;
import android.os.Binder;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class BookDownloadService extends Service {
    private ExecutorService executor;
    private DownloadBinder binder = new DownloadBinder();

    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }

    Handler mHandler = new Handler(Looper.getMainLooper());

    public BookDownloadService() {
        executor = Executors.newSingleThreadExecutor();
    }

    @Override
    public void onCreate() {
        super.onCreate();
    }

    class DownloadBinder extends Binder {

    }
    @Override
    public void onDestroy() {
        super.onDestroy();
        // shutdown lets tasks already queued finish but accepts no new ones once the service is
        // destroyed.
        executor.shutdown();
    }
}
