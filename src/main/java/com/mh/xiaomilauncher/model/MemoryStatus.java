package com.mh.xiaomilauncher.model;

/** RAM in use, as the widgets show it (FileUtils3.getMemoryStatus): used and total in GiB, the used share 0-100. */
public class MemoryStatus {
    public final float usedGB;
    public final float totalGB;
    public final int usagePercent;

    public MemoryStatus(float usedGB, float totalGB, int usagePercent) {
        this.usedGB = usedGB;
        this.totalGB = totalGB;
        this.usagePercent = usagePercent;
    }
}
