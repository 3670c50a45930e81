/*
 * One public mutable field, null until a caller assigns it.
 */
package util;

/**
 * Holds one mutable reference, such as the current database wrapper.
 */
public final class RefHolder {
    public Object value;
}
