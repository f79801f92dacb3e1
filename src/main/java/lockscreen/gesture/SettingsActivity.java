/*
 * Settings screen that starts LockService on every create, links each preference entry to its
 * activity, and keeps the gesture-mode checkbox in step with GestureActivity results. Its static
 * getters read the default SharedPreferences with fixed defaults, and other classes use them to
 * read settings. The gesture is kept apart in its own library file, which saveGesture rewrites
 * whole.
 */
package lockscreen.gesture;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.gesture.Gesture;
import android.gesture.GestureLibraries;
import android.gesture.GestureLibrary;
import android.os.Bundle;
import android.preference.CheckBoxPreference;
import android.preference.Preference;
import android.preference.PreferenceActivity;
import android.preference.PreferenceManager;

import java.io.File;

import lockscreen.gesture.editor.EditorActivity;
import net.margaritov.preference.colorpicker.ColorPickerDialog;
import net.margaritov.preference.colorpicker.OnColorChangedListener;
import qlocker.common.bg.BackgroundActivity;

/**
 * The launcher: the settings screen (res/xml/settings.xml) and the statics that read them.
 * Keys in the default SharedPreferences: "gesture_mode" (boolean, false = slide), "gesture_visible"
 * (true), "gesture_color" (int), "toggle_icon" (true), "recovery" (false), "password" (String),
 * "password_length" (int, 4), "show_status_bar" (true, read by ActivitySetup/PrefsHelper).
 * Entries without a value: "set_gesture", "recovery_password", "editor", "sound_settings", "background".
 * The gesture itself is a GestureLibrary file "gesture" in getFilesDir().
 */
public class SettingsActivity extends PreferenceActivity implements Preference.OnPreferenceChangeListener {
    static final String GESTURE_MODE = "gesture_mode";
    /**
     * Request codes for onActivityResult: RESULT_OK for REQUEST_SET checks gesture mode, and
     * RESULT_OK for REQUEST_RETRY unchecks it.
     */
    private static final int REQUEST_SET = 1, REQUEST_RETRY = 2;

    @SuppressWarnings("deprecation")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        addPreferencesFromResource(R.xml.settings);
        // Called on each create; on a running service, startService only delivers another start.
        startService(new Intent(this, LockService.class));
        // Only gesture mode gets a change listener; the other keys are stored by the preference
        // framework.
        findPreference(GESTURE_MODE).setOnPreferenceChangeListener(this);
        findPreference("set_gesture").setIntent(gestureIntent(GestureActivity.FLOW_SET));
        findPreference("recovery_password").setIntent(new Intent(this, PasswordActivity.class));
        findPreference("editor").setIntent(new Intent(this, EditorActivity.class));
        findPreference("sound_settings").setIntent(new Intent(this, SettingsSoundActivity.class));
        findPreference("background").setIntent(new Intent(this, BackgroundActivity.class));
        // The color entry is handled by a click, and the dialog writes gesture_color itself.
        findPreference("gesture_color").setOnPreferenceClickListener(new Preference.OnPreferenceClickListener() {
            @Override
            public boolean onPreferenceClick(Preference preference) {
                // The dialog opens at the current color, or the default resource color if none is
                // saved.
                ColorPickerDialog dialog = new ColorPickerDialog(SettingsActivity.this, getGestureColor(SettingsActivity.this), preference.getTitle().toString());
                dialog.listener = new OnColorChangedListener() {
                    @Override
                    public void onColorChanged(int color) {
                        // apply updates the in-memory prefs at once, so getGestureColor sees the
                        // new color immediately.
                        getPrefs(SettingsActivity.this).edit().putInt("gesture_color", color).apply();
                    }
                };
                dialog.show();
                return true;
            }
        });
    }

    private Intent gestureIntent(int flow) {
        return new Intent(this, GestureActivity.class).putExtra("extra.GESTURE_STATE", flow);
    }

    /** Gesture unlock changes only after GestureActivity's result: set (none saved yet) to switch on, retry to switch off. */
    @Override
    public boolean onPreferenceChange(Preference preference, Object newValue) {
        // Returning false keeps the checkbox as it was until onActivityResult sets it; true is
        // returned only when switching on with a gesture already saved.
        if((Boolean)newValue) {
            if(!getGestureLibrary(this).getGestureEntries().isEmpty()) {
                return true;
            }
            // No gesture is saved yet, so one must be set first; RESULT_OK for REQUEST_SET then
            // checks the box.
            startActivityForResult(gestureIntent(GestureActivity.FLOW_SET), REQUEST_SET);
        }
        else {
            // Switching off always asks for the saved gesture through the retry flow.
            startActivityForResult(gestureIntent(GestureActivity.FLOW_RETRY), REQUEST_RETRY);
        }
        return false;
    }

    @SuppressWarnings("deprecation")
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Results other than RESULT_OK leave the box alone; requestCode tells on from off.
        if(resultCode == RESULT_OK) {
            ((CheckBoxPreference)findPreference(GESTURE_MODE)).setChecked(requestCode == REQUEST_SET);
        }
    }

    public static SharedPreferences getPrefs(Context c) { return PreferenceManager.getDefaultSharedPreferences(c); }
    public static boolean isGestureMode(Context c) { return getPrefs(c).getBoolean(GESTURE_MODE, false); }
    public static boolean isGestureVisible(Context c) { return getPrefs(c).getBoolean("gesture_visible", true); }
    public static boolean isToggleIconEnabled(Context c) { return getPrefs(c).getBoolean("toggle_icon", true); }
    public static boolean isRecoveryEnabled(Context c) { return getPrefs(c).getBoolean("recovery", false); }

    /** The saved recovery password while recovery is on, else null. */
    public static String getRecoveryPassword(Context c) {
        // Example: with recovery off, the result is null even if a password is saved; with
        // recovery on and nothing saved, it is also null.
        return isRecoveryEnabled(c) ? getPrefs(c).getString("password", null) : null;
    }

    public static void savePassword(Context c, String password) {
        getPrefs(c).edit().putString("password", password).apply();
    }

    public static void setPasswordLength(int length, Context c) {
        getPrefs(c).edit().putInt("password_length", length).apply();
    }

    public static int getGestureColor(Context c) {
        // The default color resource is read on every call, even when a color is saved.
        return getPrefs(c).getInt("gesture_color", c.getResources().getColor(ColorIds.default_gesture_color));
    }

    /** The saved gesture's library, loaded; empty while no gesture is saved. GestureBinder reads it. */
    public static GestureLibrary getGestureLibrary(Context c) {
        // Creates a new library object and loads it from disk on each call, with no caching, so
        // callers see the file's current contents.
        GestureLibrary library = GestureLibraries.fromFile(new File(c.getFilesDir(), "gesture"));
        // An empty library is how callers tell that no gesture is saved.
        library.load();
        return library;
    }

    /** Replaces the saved gesture. */
    public static void saveGesture(Context c, Gesture gesture) {
        GestureLibrary library = getGestureLibrary(c);
        // Every entry is removed first, so the file holds exactly one gesture, named gesture.
        for(String name : library.getGestureEntries()) {
            library.removeEntry(name);
        }
        library.addGesture("gesture", gesture);
        // save writes the file; until then the change exists only in this library object.
        library.save();
    }
}
