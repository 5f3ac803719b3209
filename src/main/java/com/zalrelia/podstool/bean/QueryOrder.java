/*
 * A mutable bean with a no-argument constructor, so Gson can fill it. order starts null and
 * timeMillis starts at 0 until set.
 */
package com.zalrelia.podstool.bean;

/**
 * An order number waiting to be queried, with the time it was stored (stored as Gson JSON).
 */
public class QueryOrder {
    private String order;
    private long timeMillis;

    public String getOrder() {
        return order;
    }

    public void setOrder(String order) {
        this.order = order;
    }

    public long getTimeMillis() {
        return timeMillis;
    }

    public void setTimeMillis(long timeMillis) {
        this.timeMillis = timeMillis;
    }
}
