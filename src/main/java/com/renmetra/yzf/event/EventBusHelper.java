/*
 * Wraps the default EventBus so that registering, unregistering and posting all go through one
 * place, and a subscriber is registered at most once.
 */
package com.renmetra.yzf.event;

import org.greenrobot.eventbus.EventBus;

/**
 * The app's access to the default EventBus.
 */
public class EventBusHelper {

    /**
     * Skips a subscriber that is already registered, since EventBus throws on a second
     * registration of the same object.
     */
    public static void register(Object subscriber) {
        if (!EventBus.getDefault().isRegistered(subscriber)) {
            EventBus.getDefault().register(subscriber);
        }
    }

    public static void unregister(Object subscriber) {
        EventBus.getDefault().unregister(subscriber);
    }

    public static void post(Object event) {
        EventBus.getDefault().post(event);
    }
}
