/*
 * Preference screen for sound and vibration, plus static readers of its three keys;
 * SoundPlayer.create uses isSoundEnabled.
 */
package lockscreen.gesture;

import android.content.Context;
import android.media.ToneGenerator;
import android.os.Bundle;
import android.preference.PreferenceActivity;

/**
 * Sound and vibrate settings (res/xml/settings_sound.xml). Keys: "sound_on" (boolean, false),
 * "sound_tone" (a ToneGenerator tone as a String, default TONE_PROP_BEEP), "vibrate" (boolean, true).
 */
public class SettingsSoundActivity extends PreferenceActivity {
    @SuppressWarnings("deprecation")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        addPreferencesFromResource(R.xml.settings_sound);
    }

    static boolean isSoundEnabled(Context c) {
        return SettingsActivity.getPrefs(c).getBoolean("sound_on", false);
    }

    public static int getSound(Context c) {
        // The tone is stored as a String and parsed here; a non-numeric stored value throws
        // NumberFormatException.
        return Integer.parseInt(SettingsActivity.getPrefs(c).getString("sound_tone", String.valueOf(ToneGenerator.TONE_PROP_BEEP)));
    }

    public static boolean isVibrateEnabled(Context c) {
        // Vibration is on unless turned off.
        return SettingsActivity.getPrefs(c).getBoolean("vibrate", true);
    }
}
