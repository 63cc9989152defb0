package com.util.text.builder;

/** String building as the screens write it. */
public final class StringHelpers {
    private StringHelpers() {
    }

    public static String concat(String first, String second) {
        return first + second;
    }

    public static StringBuilder builderOf(String start) {
        return new StringBuilder(start);
    }

    public static StringBuilder builderOfChar(char start) {
        return new StringBuilder().append(start);
    }
}
