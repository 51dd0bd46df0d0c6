package com.liulishuo.filedownloader;

import android.os.SystemClock;

public class b_2 implements IDownloadSpeed.Monitor, IDownloadSpeed.Lookup {
    private long a;
    private long b;
    private long c;
    private long d;
    private int e;
    /**
     * Minimum milliseconds between samples in update; zero or less disables sampling there entirely.
     */
    private int f = 1000;

    @Override
    public void start(long c) {
        d = SystemClock.uptimeMillis();
        this.c = c;
    }

    @Override
    public void end(long total) {
        // Does nothing until start(long) has recorded a start time.
        if (d <= 0L) {
            return;
        }
        long offset = total - c;
        a = 0L;
        long elapsed = SystemClock.uptimeMillis() - d;
        if (elapsed <= 0L) {
            // Under one elapsed millisecond, the whole offset counts as the rate.
            e = (int) offset;
        } else {
            e = (int) (offset / elapsed);
        }
    }

    @Override
    public void update(long soFar) {
        if (f <= 0) {
            return;
        }
        long lastTime = this.a;
        int update = 1;
        if (lastTime != 0L) {
            long interval = SystemClock.uptimeMillis() - this.a;
            // Only resample once the interval has passed, unless no speed is known yet
            if (interval < f && (e != 0 || interval <= 0L)) {
                update = 0;
            } else {
                // Rate per millisecond: 60000 more over 1200 ms gives 50; negative results clamp
                // to 0.
                e = (int) ((soFar - b) / interval);
                e = Math.max(0, e);
            }
        }
        if (update != 0) {
            b = soFar;
            this.a = SystemClock.uptimeMillis();
        }
    }

    @Override
    public void reset() {
        // Clears the rate and the sample time, so the next update call only records a baseline.
        e = 0;
        a = 0L;
    }

    @Override
    public int getSpeed() {
        return e;
    }

    @Override
    public void setMinIntervalUpdateSpeed(int minIntervalUpdateSpeed) {
        f = minIntervalUpdateSpeed;
    }
}
