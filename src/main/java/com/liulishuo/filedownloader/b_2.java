package com.liulishuo.filedownloader;

import android.os.SystemClock;

public class b_2 implements IDownloadSpeed.Monitor, IDownloadSpeed.Lookup {
    private long lastRefreshTime;
    private long lastRefreshSofarBytes;
    private long startSofarBytes;
    private long startTime;
    private int speed;
    /**
     * Minimum milliseconds between samples in update; zero or less disables sampling there entirely.
     */
    private int minIntervalUpdateSpeed = 1000;

    @Override
    public void start(long startSofarBytes) {
        startTime = SystemClock.uptimeMillis();
        this.startSofarBytes = startSofarBytes;
    }

    @Override
    public void end(long total) {
        // Does nothing until start(long) has recorded a start time.
        if (startTime <= 0L) {
            return;
        }
        long offset = total - startSofarBytes;
        lastRefreshTime = 0L;
        long elapsed = SystemClock.uptimeMillis() - startTime;
        if (elapsed <= 0L) {
            // Under one elapsed millisecond, the whole offset counts as the rate.
            speed = (int) offset;
        } else {
            speed = (int) (offset / elapsed);
        }
    }

    @Override
    public void update(long soFar) {
        if (minIntervalUpdateSpeed <= 0) {
            return;
        }
        long lastTime = this.lastRefreshTime;
        int update = 1;
        if (lastTime != 0L) {
            long interval = SystemClock.uptimeMillis() - this.lastRefreshTime;
            // Only resample once the interval has passed, unless no speed is known yet
            if (interval < minIntervalUpdateSpeed && (speed != 0 || interval <= 0L)) {
                update = 0;
            } else {
                // Rate per millisecond: 60000 more over 1200 ms gives 50; negative results clamp
                // to 0.
                speed = (int) ((soFar - lastRefreshSofarBytes) / interval);
                speed = Math.max(0, speed);
            }
        }
        if (update != 0) {
            lastRefreshSofarBytes = soFar;
            this.lastRefreshTime = SystemClock.uptimeMillis();
        }
    }

    @Override
    public void reset() {
        // Clears the rate and the sample time, so the next update call only records a baseline.
        speed = 0;
        lastRefreshTime = 0L;
    }

    @Override
    public int getSpeed() {
        return speed;
    }

    @Override
    public void setMinIntervalUpdateSpeed(int minIntervalUpdateSpeed) {
        this.minIntervalUpdateSpeed = minIntervalUpdateSpeed;
    }
}
