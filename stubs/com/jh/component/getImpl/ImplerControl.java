package com.jh.component.getImpl;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for the platform's component registry: getImpl returns what the host registered for
 * that interface, else null.
 */
public class ImplerControl {
    private static final ImplerControl INSTANCE = new ImplerControl();
    private final Map<String, Object> impls = new HashMap<>();

    public static ImplerControl getInstance() {
        return INSTANCE;
    }

    public void register(String interfaceName, Object impl) {
        impls.put(interfaceName, impl);
    }

    @SuppressWarnings("unchecked")
    public <T> T getImpl(String component, String interfaceName, Object args) {
        return (T) impls.get(interfaceName);
    }
}
