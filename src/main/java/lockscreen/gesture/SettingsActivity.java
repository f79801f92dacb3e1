package lockscreen.gesture;

import android.content.Context;
import android.content.SharedPreferences;
import android.gesture.Gesture;
import android.gesture.GestureLibrary;
import android.preference.PreferenceActivity;
import android.preference.PreferenceManager;

// SKELETON: to be written
public class SettingsActivity extends PreferenceActivity {
    public static SharedPreferences getPrefs(Context c) { return PreferenceManager.getDefaultSharedPreferences(c); }
    public static SharedPreferences prefs(Context c) { return getPrefs(c); }
    public static boolean isGestureMode(Context c) { return false; }
    public static boolean isGestureVisible(Context c) { return true; }
    public static String getRecoveryPassword(Context c) { return null; }
    public static boolean isToggleIconEnabled(Context c) { return false; }
    public static void savePassword(Context c, String password) { }
    public static boolean isRecoveryEnabled(Context c) { return false; }
    public static void setPasswordLength(int length, Context c) { }
    public static void saveGesture(Context c, Gesture gesture) { }
    public static int getGestureColor(Context c) { return 0; }
    /** The saved gesture's library, loaded; empty while no gesture is saved. GestureBinder reads it. */
    public static GestureLibrary getGestureLibrary(Context c) { return null; }
}
