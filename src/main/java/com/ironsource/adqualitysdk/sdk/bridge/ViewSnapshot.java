/*
 * Holds a view's width and height and its first and last seen times, all fixed at construction and
 * exposed only through getters.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

public final class ViewSnapshot {
    private int width = 0;
    private int height = 0;
    private long firstSeenTime = 0;
    private long lastSeenTime = 0;

    
    public ViewSnapshot(int width, int height, long firstSeenTime, long lastSeenTime) {
        this.width = width;
        this.height = height;
        this.firstSeenTime = firstSeenTime;
        this.lastSeenTime = lastSeenTime;
    }

    public final int getWidth() {
        return width;
    }

    public final int getHeight() {
        return height;
    }

    public final long getFirstSeenTime() {
        return firstSeenTime;
    }

    public final long getLastSeenTime() {
        return lastSeenTime;
    }
}
