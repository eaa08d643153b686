package com.calroro.computerlauncher2.model;

/** Memory in use and in total, in gigabytes, and the share in use as a whole percent. */
public class MemoryStatus {
    public final float usedGb;
    public final float totalGb;
    public final int usagePercent;

    public MemoryStatus(float usedGb, float totalGb, int usagePercent) {
        this.usedGb = usedGb;
        this.totalGb = totalGb;
        this.usagePercent = usagePercent;
    }
}
