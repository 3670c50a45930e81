package text;

/**
 * String joining helper.
 */
public final class ColorFormatter {
    public static String concat(String first, String second, String third) {
        return first + second + third;
    }
}
