package com.pelledor.healthscreen.event;

/**
 * Posted on the EventBus when the peer drops the call or is busy; state is the message's
 * conference state, e.g. "request_drop" or "request_busy".
 */
public class DropEvent {
    private final String state;

    public DropEvent(String state) {
        this.state = state;
    }

    public String getState() {
        return state;
    }
}
