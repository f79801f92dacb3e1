package com.util;

import android.content.Context;

// SKELETON: to be written
public final class Dimensions {
    public static float dpToPx(float dp, Context context) { return dp; }
}
