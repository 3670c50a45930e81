/*
 * Joins strings in argument order; a null argument appears as the text null.
 */
package text;

/**
 * String joining helper.
 */
public final class ColorFormatter {
    public static String format(String first, String second) {
        return first + second;
    }

    public static String concat(String first, String second, String third) {
        return first + second + third;
    }
}
