package lockscreen.gesture;

import android.content.Context;
import android.preference.PreferenceActivity;

// SKELETON: to be written
public class SettingsSoundActivity extends PreferenceActivity {
    public static int getSound(Context c) { return 0; }
    public static boolean isVibrateEnabled(Context c) { return false; }
}
