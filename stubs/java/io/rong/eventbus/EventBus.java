// Stand-in for the event bus bundled with RongCloud IMKit 2.x (not served here): only the members this app calls.
package io.rong.eventbus;

public class EventBus {
    private static final EventBus defaultBus = new EventBus();

    public static EventBus getDefault() {
        return defaultBus;
    }

    /**
     * Delivers the event to this bus's subscribers. Nothing in the app registers on this bus, so
     * the event reaches no one.
     */
    public void post(Object event) {
    }
}
