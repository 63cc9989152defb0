/*
 * Keeps one instance per subclass in a static map, created on the first request through the
 * subclass's no-argument constructor.
 */
package com.brilavan.core.common.pattern;

import java.util.HashMap;
import java.util.Map;

/** The base of this library's singletons: one instance per class, made on first use. */
public class SingletonParent {
    private static final Map<Class<?>, SingletonParent> instances = new HashMap<>();

    /**
     * Synchronized, so two threads asking at once still share one instance. A class whose
     * no-argument constructor can't be invoked fails with IllegalStateException.
     */
    public static synchronized SingletonParent getInstance(Class<? extends SingletonParent> type) {
        SingletonParent instance = instances.get(type);
        if (instance == null) {
            try {
                instance = type.getDeclaredConstructor().newInstance();
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException(e);
            }
            instances.put(type, instance);
        }
        return instance;
    }
}
