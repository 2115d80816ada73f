package com.valrinor.framework.utils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Key-based event bus: post(key, data) calls onEvent(key, data) on every listener registered
 * under that key, on the posting thread.
 */
public class EventBus2 {
    /** Kotlin callers also reach the bus as EventBus2.instance. */
    public static final EventBus2 instance = new EventBus2();

    private final Map<String, List<EventListener<?>>> listeners = new HashMap<>();

    public static EventBus2 getInstance() {
        return instance;
    }

    public synchronized void register(String key, EventListener<?> listener) {
        List<EventListener<?>> list = listeners.get(key);
        if (list == null) {
            list = new ArrayList<>();
            listeners.put(key, list);
        }
        if (!list.contains(listener)) {
            list.add(listener);
        }
    }

    public synchronized void unregister(String key, EventListener<?> listener) {
        List<EventListener<?>> list = listeners.get(key);
        if (list != null) {
            list.remove(listener);
        }
    }

    @SuppressWarnings("unchecked")
    public void post(String key, Object data) {
        List<EventListener<?>> targets;
        synchronized (this) {
            List<EventListener<?>> list = listeners.get(key);
            if (list == null) {
                return;
            }
            // a copy, so a listener may unregister itself while it is called
            targets = new ArrayList<>(list);
        }
        for (EventListener<?> listener : targets) {
            ((EventListener<Object>) listener).onEvent(key, data);
        }
    }

    public void post2(String key, Object data) {
        post(key, data);
    }
}
