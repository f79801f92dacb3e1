package com.util;

// SKELETON: to be written
public final class Ranges {
    public static <T extends Comparable<T>> T clamp(T value, T min, T max) { return value; }
}
