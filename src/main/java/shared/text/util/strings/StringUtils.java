package shared.text.util.strings;

/** String joining as the rpg screens write it. */
public final class StringUtils {
    private StringUtils() {
    }

    public static String concat(String first, String second) {
        return first + second;
    }
}
