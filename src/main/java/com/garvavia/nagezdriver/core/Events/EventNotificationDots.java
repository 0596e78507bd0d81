package com.garvavia.nagezdriver.core.Events;

/**
 * Posted on the default EventBus when an unread notification arrives, to show the dot.
 */
public class EventNotificationDots {
}
