package com.liulishuo.filedownloader;

import android.os.SystemClock;

public class b_2 implements s.a_2, s.b {
    private long a;
    private long b;
    private long c;
    private long d;
    private int e;
    /**
     * Minimum milliseconds between samples in c; zero or less disables sampling there entirely.
     */
    private int f = 1000;

    @Override
    public void a(long c) {
        d = SystemClock.uptimeMillis();
        this.c = c;
    }

    @Override
    public void b(long total) {
        // Does nothing until a(long) has recorded a start time.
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
    public void c(long soFar) {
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
    public void a() {
        // Clears the rate and the sample time, so the next c call only records a baseline.
        e = 0;
        a = 0L;
    }

    @Override
    public int b() {
        return e;
    }
}
