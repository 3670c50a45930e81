package json;

/**
 * The value a JsonParser returns.
 */
public interface ParsedValue {
}
