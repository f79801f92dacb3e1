package qlocker.common.utils;

import android.content.Context;

// SKELETON: to be written
public final class PrefsHelper {
    public static boolean getBoolean(Context context, String key, boolean defValue) { return defValue; }
}
