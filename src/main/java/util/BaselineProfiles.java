/*
 * Four public four-byte arrays, one per SDK level in the field names; every reader shares the same
 * array instance.
 */
package util;

/**
 * Baseline profile version bytes ("005", "009", "010", "015", each ending in 0) for the SDK levels
 * that introduced them.
 */
public final class BaselineProfiles {
    public static final byte[] PROFILE_API_26 = {48, 48, 53, 0};
    public static final byte[] PROFILE_API_27 = {48, 48, 57, 0};
    public static final byte[] PROFILE_API_28 = {48, 49, 48, 0};
    public static final byte[] PROFILE_API_31 = {48, 49, 53, 0};
}
