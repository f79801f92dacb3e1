/*
 * Clamps any Comparable using compareTo alone: clamp(5, 0, 3) gives 3, and if min exceeds max, a
 * value below min still gives min.
 */
package com.util;

public final class Ranges {
    /** value, or min when below it, or max when above it. */
    public static <T extends Comparable<T>> T clamp(T value, T min, T max) {
        if (value.compareTo(min) < 0)
            return min;
        return value.compareTo(max) > 0 ? max : value;
    }
}
