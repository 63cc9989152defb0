package com.common.util.internal;

import com.dn.vi.app.cm.log.VLog;

/** The wallet screen's string and log helpers. */
public final class Helpers {
    private Helpers() {
    }

    public static String concat(String first, String second) {
        return first + second;
    }

    public static StringBuilder newBuilder(String start) {
        return new StringBuilder(start);
    }

    /** A logger tagged with the prefix and the class's name. */
    public static VLog.Logger logger(Class<?> owner, StringBuilder prefix) {
        return VLog.scoped(prefix.append(owner.getSimpleName()).toString());
    }
}
