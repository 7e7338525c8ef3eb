package com.melvarel.sdk;

import java.io.Serializable;
import java.util.Hashtable;

/**
 * An event for the web service. Events are kept in the event cache until the server accepted them;
 * a failed one is sent again by WebServiceManager.retryFailedEvents.
 */
public class SMEvent implements Serializable {

    static final long serialVersionUID = 1;

    enum Status {
        Sending,
        Failed
    }

    SMEventActionEnum action;

    public Hashtable<String, String> Data;

    /**
     * Not cached: a retried event has no callback.
     */
    public transient SMCallback Callback;

    int tryCount = 0;

    long time = System.currentTimeMillis();

    /**
     * Not cached: an event read back from the cache was never confirmed, so it counts as failed.
     */
    private transient Status status = Status.Sending;

    SMEvent(SMEventActionEnum action) {
        this.action = action;
    }

    /**
     * A custom event carrying the given data.
     */
    public SMEvent(Hashtable<String, String> data) {
        this(SMEventActionEnum.UserCustomEvent);
        this.Data = data;
    }

    SMEventActionEnum getAction() {
        return action;
    }

    Status getStatus() {
        return status == null ? Status.Failed : status;
    }

    void setStatus(Status status) {
        this.status = status;
    }
}
