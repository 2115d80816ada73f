// Stand-in for the IM SDK's io.rong.eventbus.EventBus: delivers posted events to subscribers' public onEventMainThread(T) methods on the main thread.
package io.rong.eventbus;

import android.os.Handler;
import android.os.Looper;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

public class EventBus {
    private static final EventBus DEFAULT = new EventBus();
    private final List<Object> subscribers = new ArrayList<>();
    private Handler mainHandler;

    public static EventBus getDefault() {
        return DEFAULT;
    }

    public synchronized void register(Object subscriber) {
        if (!subscribers.contains(subscriber)) {
            subscribers.add(subscriber);
        }
    }

    public synchronized void unregister(Object subscriber) {
        subscribers.remove(subscriber);
    }

    public synchronized boolean isRegistered(Object subscriber) {
        return subscribers.contains(subscriber);
    }

    /** Each subscriber method named onEventMainThread whose one parameter accepts the event gets it. */
    public void post(final Object event) {
        if (event == null) {
            return;
        }
        if (Looper.myLooper() == Looper.getMainLooper()) {
            deliver(event);
            return;
        }
        synchronized (this) {
            if (mainHandler == null) {
                mainHandler = new Handler(Looper.getMainLooper());
            }
        }
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                deliver(event);
            }
        });
    }

    private void deliver(Object event) {
        List<Object> targets;
        synchronized (this) {
            targets = new ArrayList<>(subscribers);
        }
        for (Object subscriber : targets) {
            for (Method m : subscriber.getClass().getMethods()) {
                Class<?>[] params = m.getParameterTypes();
                // Only methods named onEventMainThread get events here, while EventBus also
                // delivers to onEvent, onEventBackgroundThread and onEventAsync methods.
                if ("onEventMainThread".equals(m.getName()) && params.length == 1
                        && params[0].isInstance(event) && isRegistered(subscriber)) {
                    try {
                        m.invoke(subscriber, event);
                    } catch (IllegalAccessException e) {
                        throw new IllegalStateException(e);
                    } catch (InvocationTargetException e) {
                        // A subscriber's exception is rethrown from the delivery here, while
                        // EventBus by default logs it and goes on.
                        Throwable cause = e.getCause();
                        if (cause instanceof RuntimeException) {
                            throw (RuntimeException) cause;
                        }
                        throw new IllegalStateException(cause);
                    }
                }
            }
        }
    }
}
