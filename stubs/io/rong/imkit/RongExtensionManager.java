// Stand-in for the IM SDK's io.rong.imkit.RongExtensionManager: keeps the registered extension modules and calls their hooks.
package io.rong.imkit;

import java.util.ArrayList;
import java.util.List;

public class RongExtensionManager {
    private static final RongExtensionManager INSTANCE = new RongExtensionManager();
    private final List<IExtensionModule> modules = new ArrayList<>();

    public static RongExtensionManager getInstance() {
        return INSTANCE;
    }

    /** Adds the module; its onInit runs now if RongIM.init has run, else during RongIM.init. */
    public void registerExtensionModule(IExtensionModule module) {
        synchronized (modules) {
            if (modules.contains(module)) {
                return;
            }
            modules.add(module);
        }
        if (RongContext.getInstance() != null) {
            module.onInit(RongIM.getAppKey());
        }
    }

    public void unregisterExtensionModule(IExtensionModule module) {
        synchronized (modules) {
            modules.remove(module);
        }
    }

    /** A copy, in registration order. */
    public List<IExtensionModule> getExtensionModules() {
        synchronized (modules) {
            return new ArrayList<>(modules);
        }
    }
}
