package qlocker.common;

import android.app.Activity;

// SKELETON: to be written
public final class ActivitySetup {
    public static void apply(Activity activity) { }
}
