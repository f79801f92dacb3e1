/*
 * Reads one boolean from the app's default shared preferences, returning defValue when the key is
 * absent.
 */
package qlocker.common.utils;

import android.content.Context;
import android.preference.PreferenceManager;

public final class PrefsHelper {
    public static boolean getBoolean(Context context, String key, boolean defValue) {
        return PreferenceManager.getDefaultSharedPreferences(context).getBoolean(key, defValue);
    }
}
