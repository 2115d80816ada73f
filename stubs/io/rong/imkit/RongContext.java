// Stand-in for the IM SDK's io.rong.imkit.RongContext: the kit's application context, notification sound and message templates.
package io.rong.imkit;

import android.content.Context;
import android.content.ContextWrapper;
import android.net.Uri;

import java.util.HashMap;
import java.util.Map;

import io.rong.imkit.model.ProviderTag;
import io.rong.imkit.widget.provider.IContainerItemProvider;

public class RongContext extends ContextWrapper {
    private static RongContext instance;
    private static final Map<Class<?>, IContainerItemProvider.MessageProvider<?>> TEMPLATES = new HashMap<>();
    private Uri notificationSound;

    private RongContext(Context base) {
        super(base);
    }

    static synchronized void init(Context context) {
        Context app = context.getApplicationContext();
        instance = new RongContext(app == null ? context : app);
    }

    /** Null until RongIM.init has run. */
    public static RongContext getInstance() {
        return instance;
    }

    public Uri getNotificationSound() {
        return notificationSound;
    }

    public void setNotificationSound(Uri notificationSound) {
        this.notificationSound = notificationSound;
    }

    /** Keyed by the provider's @ProviderTag messageContent. */
    static void registerMessageTemplate(IContainerItemProvider.MessageProvider<?> provider) {
        ProviderTag tag = provider.getClass().getAnnotation(ProviderTag.class);
        if (tag == null) {
            throw new IllegalArgumentException(provider.getClass().getName() + " has no @ProviderTag");
        }
        synchronized (TEMPLATES) {
            TEMPLATES.put(tag.messageContent(), provider);
        }
    }

    /** The provider registered for this content class, or null. */
    public IContainerItemProvider.MessageProvider<?> getMessageTemplate(Class<?> contentClass) {
        synchronized (TEMPLATES) {
            return TEMPLATES.get(contentClass);
        }
    }
}
