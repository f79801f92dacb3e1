/*
 * Robolectric tests of SettingsActivity and SettingsSoundActivity. They click preferences by key
 * and read the results back through the static getters. They check that each entry starts its
 * screen, that gesture mode changes only after a GestureActivity result, and that switches,
 * colour, sound and vibrate are stored. They also check that the password length and the single
 * saved gesture read back. Building the activity for each test also starts LockService.
 */
package lockscreen.gesture;

import static lockscreen.gesture.SettingsActivity.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.gesture.Gesture;
import android.gesture.GesturePoint;
import android.gesture.GestureStroke;
import android.preference.ListPreference;
import android.preference.PreferenceActivity;
import java.util.ArrayList;
import net.margaritov.preference.colorpicker.ColorPickerDialog;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToneGenerator;

@RunWith(RobolectricTestRunner.class)
public class SettingsActivityTest {
    private final SettingsActivity activity = Robolectric.buildActivity(SettingsActivity.class).setup().get();

    private static void click(PreferenceActivity a, String key) {
        // Passing the preference screen makes performClick run the same handling that a tap on the
        // entry would.
        a.findPreference(key).performClick(a.getPreferenceScreen());
    }

    private static Gesture gesture(float dy) {
        ArrayList<GesturePoint> points = new ArrayList<>();
        // Twenty points with x stepping by 10 and y = i²·dy, so dy sets the curve's direction and
        // depth: with dy = 1 the last point is at y 361, and with dy = -3 it is at -1083.
        for (int i = 0; i < 20; i++) points.add(new GesturePoint(i * 10, i * i * dy, i * 10L));
        Gesture g = new Gesture();
        g.addStroke(new GestureStroke(points));
        return g;
    }

    @Test
    public void everyEntryOpensItsScreenAndLockServiceStarts() {
        // Creating the settings screen alone is enough to start LockService.
        assertEquals(LockService.class.getName(), shadowOf(activity.getApplication()).getNextStartedService().getComponent().getClassName());
        String[] keys = {"set_gesture", "recovery_password", "editor", "sound_settings", "background"};
        Class<?>[] screens = {GestureActivity.class, PasswordActivity.class, lockscreen.gesture.editor.EditorActivity.class,
                SettingsSoundActivity.class, qlocker.common.bg.BackgroundActivity.class};
        for (int i = 0; i < keys.length; i++) {
            click(activity, keys[i]);
            assertEquals(screens[i].getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        }
        // Each of these switches and the colour entry shows a summary.
        for (String key : new String[]{"gesture_mode", "gesture_visible", "gesture_color", "toggle_icon", "recovery", "show_status_bar"})
            assertNotNull(key, activity.findPreference(key).getSummary());
    }

    @Test
    public void gestureUnlockChangesOnlyAfterGestureActivity() {
        ShadowActivity shadow = shadowOf(activity);
        click(activity, "gesture_mode");
        // With no gesture saved, switching gesture mode on starts FLOW_SET for a result, and the
        // mode stays off until RESULT_OK comes back.
        ShadowActivity.IntentForResult set = shadow.getNextStartedActivityForResult();
        assertEquals(GestureActivity.FLOW_SET, set.intent.getIntExtra("extra.GESTURE_STATE", -1));
        assertFalse(isGestureMode(activity));
        shadow.receiveResult(set.intent, Activity.RESULT_OK, null);
        assertTrue(isGestureMode(activity));

        click(activity, "gesture_mode");
        ShadowActivity.IntentForResult retry = shadow.getNextStartedActivityForResult();
        // Switching off asks for FLOW_RETRY; a cancelled result keeps the mode on and RESULT_OK
        // turns it off.
        assertEquals(GestureActivity.FLOW_RETRY, retry.intent.getIntExtra("extra.GESTURE_STATE", -1));
        shadow.receiveResult(retry.intent, Activity.RESULT_CANCELED, null);
        assertTrue(isGestureMode(activity));
        click(activity, "gesture_mode");
        shadow.receiveResult(shadow.getNextStartedActivityForResult().intent, Activity.RESULT_OK, null);
        assertFalse(isGestureMode(activity));

        // With a gesture saved, switching on needs no set flow.
        saveGesture(activity, gesture(1));
        click(activity, "gesture_mode");
        assertTrue(isGestureMode(activity));
        assertNull(shadow.getNextStartedActivityForResult());
    }

    @Test
    public void switchesAndColourAreSavedAndRead() {
        assertTrue(isGestureVisible(activity) && isToggleIconEnabled(activity));
        assertFalse(isRecoveryEnabled(activity) || isGestureMode(activity));
        assertEquals(activity.getResources().getColor(ColorIds.default_gesture_color), getGestureColor(activity));
        // One click on each entry flips its default.
        for (String key : new String[]{"gesture_visible", "toggle_icon", "recovery", "show_status_bar"}) click(activity, key);
        assertFalse(isGestureVisible(activity) || isToggleIconEnabled(activity));
        assertTrue(isRecoveryEnabled(activity));
        // show_status_bar has no getter here, so it is read directly from the preferences.
        assertFalse(getPrefs(activity).getBoolean("show_status_bar", true));

        click(activity, "gesture_color");
        ((ColorPickerDialog) ShadowDialog.getLatestDialog()).listener.onColorChanged(0xff00ff00);
        assertEquals(0xff00ff00, getGestureColor(activity));

        // The recovery password counts only while recovery is on.
        savePassword(activity, "1234");
        assertEquals("1234", getRecoveryPassword(activity));
        click(activity, "recovery");
        // getRecoveryPassword returns null once recovery is switched off.
        assertNull(getRecoveryPassword(activity));
    }

    @Test
    public void chosenSoundIsPlayedWhileSoundIsOn() {
        SettingsSoundActivity sound = Robolectric.buildActivity(SettingsSoundActivity.class).setup().get();
        // SoundPlayer.create returns null while sound is off.
        assertNull(SoundPlayer.create(sound));
        assertTrue(SettingsSoundActivity.isVibrateEnabled(sound));
        click(sound, "sound_on");
        ((ListPreference) sound.findPreference("sound_tone")).setValue("44");
        click(sound, "vibrate");
        assertFalse(SettingsSoundActivity.isVibrateEnabled(sound));
        SoundPlayer.create(sound).play(SettingsSoundActivity.getSound(sound));
        assertEquals(44, ShadowToneGenerator.getPlayedTones().get(0).type());
        click(sound, "sound_on");
        assertNull(SoundPlayer.create(sound));
    }

    @Test
    public void passwordLengthAndGestureAreReadBack() {
        SettingsActivity c = activity;
        assertTrue(getGestureLibrary(c).getGestureEntries().isEmpty());
        setPasswordLength(6, c);
        assertEquals(6, getPrefs(c).getInt("password_length", 4));
        saveGesture(c, gesture(-3));
        // Saving a second gesture replaces the first, so only one entry remains.
        saveGesture(c, gesture(1));
        assertEquals(1, getGestureLibrary(c).getGestureEntries().size());
        // The very gesture that was saved scores above 100.
        assertTrue(getGestureLibrary(c).recognize(gesture(1)).get(0).score > 100);
    }
}
