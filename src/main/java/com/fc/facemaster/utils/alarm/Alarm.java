/*
 * Holds one alarm's data: an id, a trigger time, a label, a seven-entry list of repeat flags and
 * an enabled flag, with day constants numbered 1 to 7. It is Serializable, so it can be stored or
 * passed whole, and its getters and setters read and write the fields directly with no checks.
 */
package com.fc.facemaster.utils.alarm;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 闹钟
 */
public final class Alarm implements Serializable {

    /**
     * Days run 1 to 7 starting from Monday, unlike java.util.Calendar, where Sunday is 1.
     */
    public static final int MON = 1;
    public static final int TUES = 2;
    public static final int WED = 3;
    public static final int THURS = 4;
    public static final int FRI = 5;
    public static final int SAT = 6;
    public static final int SUN = 7;

    private long id;
    private long time; //闹钟的触发时间
    private String label; //闹钟名称
    private List<Boolean> allDays;//重复时间
    private boolean isEnabled; //闹钟是否开启

    /**
     * Every new alarm starts with seven true flags, so by default it repeats on all seven entries.
     */
    public Alarm() {
        allDays = new ArrayList<>();
        allDays.add(true);
        allDays.add(true);
        allDays.add(true);
        allDays.add(true);
        allDays.add(true);
        allDays.add(true);
        allDays.add(true);

    }

    /**
     * Returns the live list, not a copy, so changing its entries changes this alarm's repeat days.
     */
    public List<Boolean> getAllDays() {
        return allDays;
    }

    public long getId() {
        return id;
    }

    public void setTime(long time) {
        this.time = time;
    }

    public long getTime() {
        return time;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public String getLabel() {
        return label;
    }

    public void setIsEnabled(boolean isEnabled) {
        this.isEnabled = isEnabled;
    }

    public boolean isEnabled() {
        return isEnabled;
    }

    @Override
    public String toString() {
        return "Alarm{" +
                "id=" + id +
                ", time=" + time +
                ", label='" + label + '\'' +
                ", allDays=" + allDays +
                ", isEnabled=" + isEnabled +
                '}';
    }
}
