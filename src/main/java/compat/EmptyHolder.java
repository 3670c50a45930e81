/*
 * One Object made at class initialization; every reader shares that same instance.
 */
package compat;

/**
 * Shared lock object; reading it only loads this class.
 */
public final class EmptyHolder {
    public static final Object value = new Object();
}
