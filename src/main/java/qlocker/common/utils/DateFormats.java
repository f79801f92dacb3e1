package qlocker.common.utils;

import android.content.Context;

// SKELETON: to be written
public final class DateFormats {
    public static CharSequence[] getEntries(Context context) { return new CharSequence[0]; }
}
