package com.mh.xiaomilauncher.model;

/** RAM in use, as the widgets show it. */
public class MemoryStatus {
    public long totalBytes;
    public long availableBytes;
    /** Used share of the total, 0-100. */
    public int usagePercent;
}
