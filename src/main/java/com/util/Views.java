package com.util;

import android.content.Context;
import android.view.View;

// SKELETON: to be written
public final class Views {
    public static View inflate(int layout, Context context) { return View.inflate(context, layout, null); }
    public static void setVisible(View view, boolean visible) { }
    public static void anim(View view, boolean visible) { }
}
