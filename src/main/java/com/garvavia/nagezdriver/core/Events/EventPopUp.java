package com.garvavia.nagezdriver.core.Events;

/**
 * Posted on the default EventBus when a push message arrives; the open screen decides whether
 * to show it.
 */
public class EventPopUp {

    private final String type;
    private final String targetId;
    private final String message;

    public EventPopUp(String type, String targetId, String message) {
        this.type = type;
        this.targetId = targetId;
        this.message = message;
    }

    public String getType() {
        return type;
    }

    public String getTargetId() {
        return targetId;
    }

    public String getMessage() {
        return message;
    }
}
