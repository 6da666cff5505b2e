/*
 * Polls the print manager every 2 seconds on the main thread while any of the app's print jobs is
 * queued, started or blocked, and stops the service once a poll finds none. Each start command
 * restarts the polling schedule.
 */
package com.zensaren.instoremobilepos.printfile;

import android.app.Service;
import android.content.Intent;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.print.PrintJob;
import android.print.PrintManager;

import com.zensaren.instoremobilepos.extra.L;

/**
 * Watches the app's print jobs while any of them is still queued or printing, logging their
 * states, and stops itself when all are done.
 */
public class PrintJobMonitorService extends Service implements Runnable {

    private static final long POLL_INTERVAL = 2000;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private PrintManager printManager;

    @Override
    public void onCreate() {
        super.onCreate();
        printManager = (PrintManager) getSystemService(PRINT_SERVICE);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // Removing the pending run first keeps repeated start commands from stacking several poll
        // loops.
        handler.removeCallbacks(this);
        handler.postDelayed(this, POLL_INTERVAL);
        // If the system kills the service it is not recreated, so polling resumes only on a new
        // start.
        return START_NOT_STICKY;
    }

    @Override
    public void run() {
        boolean active = false;
        for (PrintJob job : printManager.getPrintJobs()) {
            L.l("Print job " + job.getInfo().getLabel() + ": state " + job.getInfo().getState());
            // One active job is enough to keep polling, because the flag is OR-ed across all jobs.
            active |= job.isQueued() || job.isStarted() || job.isBlocked();
        }
        if (active) {
            handler.postDelayed(this, POLL_INTERVAL);
        } else {
            stopSelf();
        }
    }

    @Override
    public void onDestroy() {
        // Drops a pending poll so that run cannot fire on the destroyed service.
        handler.removeCallbacks(this);
        super.onDestroy();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
