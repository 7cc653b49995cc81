package com.jh.eventControler;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.EventBusException;

/** Stand-in for the platform's event bus, over EventBus 2 (onEventMainThread handlers). */
public class EventControler {
    private static final EventControler INSTANCE = new EventControler();
    private final EventBus bus = EventBus.getDefault();

    public static EventControler getDefault() {
        return INSTANCE;
    }

    /** A subscriber without onEventMainThread handlers receives nothing (no error). */
    public void register(Object subscriber) {
        if (!bus.isRegistered(subscriber)) {
            try {
                bus.register(subscriber);
            } catch (EventBusException e) {
                // no handler methods
            }
        }
    }

    public void unregister(Object subscriber) {
        bus.unregister(subscriber);
    }

    public void post(Object event) {
        bus.post(event);
    }

    /** Tells whether anyone subscribes to this event's type (it posts nothing). */
    public boolean postEventPro(Object event) {
        return bus.hasSubscriberForEvent(event.getClass());
    }
}
