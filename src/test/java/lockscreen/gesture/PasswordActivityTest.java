/*
 * Robolectric tests of PasswordActivity, which wraps the passcode keypad. They cover setting a
 * password, changing it after the current code or after a saved gesture, confirming it with
 * EXTRA_CONFIRM, and choosing its length. type presses keypad buttons by their labels and saved
 * reads the "password" preference back, so each test checks both the title shown and what was
 * stored.
 */
package lockscreen.gesture;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.gesture.*;
import android.os.Vibrator;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToneGenerator;

@RunWith(RobolectricTestRunner.class)
public class PasswordActivityTest {
    private final Context app = RuntimeEnvironment.getApplication();

    private static PasswordActivity start(boolean confirm) {
        return Robolectric.buildActivity(PasswordActivity.class, new Intent().putExtra(PasswordActivity.EXTRA_CONFIRM, confirm)).setup().get();
    }

    public static void type(Activity a, String code) {
        ViewGroup keypad = (ViewGroup)a.findViewById(ViewIds.keypad);
        // For each character, every keypad child whose label equals it is clicked; a character
        // with no matching button is skipped. Every child must be a Button, or the cast throws.
        for(char c : code.toCharArray()) {
            for(int i = 0; i < keypad.getChildCount(); i++) {
                if(((Button)keypad.getChildAt(i)).getText().toString().equals(String.valueOf(c))) keypad.getChildAt(i).performClick();
            }
        }
    }

    private static String title(Activity a) {
        return ((TextView)a.findViewById(ViewIds.title)).getText().toString();
    }

    private String saved() {
        return SettingsActivity.getPrefs(app).getString("password", null);
    }

    @Test
    public void setsPassword() {
        PasswordActivity a = start(false);
        assertEquals("Enter new password", title(a));
        type(a, "1234");
        // "1243" does not match during confirmation, so the title shows the mismatch, the entry
        // returns to NEW and nothing is saved.
        type(a, "1243");
        assertEquals("Passwords do not match", title(a));
        assertNull(saved());
        type(a, "1234");
        assertEquals("Confirm new password", title(a));
        type(a, "1234");
        assertEquals("1234", saved());
        assertTrue(a.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(a).getResultCode());
    }

    @Test
    public void changesPassword() {
        // apply updates the in-memory preferences at once, so the activity started below already
        // sees them.
        SettingsActivity.getPrefs(app).edit().putBoolean("recovery", true).putBoolean("sound_on", true).apply();
        SettingsActivity.savePassword(app, "1234");
        PasswordActivity a = start(false);
        assertEquals("Enter current password", title(a));
        // One tone has already played, because entering the first mode with sound on plays it.
        assertEquals(1, ShadowToneGenerator.getPlayedTones().size());
        // There is no recovery icon yet because no gesture has been saved.
        assertNull(a.recoveryView);
        type(a, "9999");
        assertEquals("Wrong password", title(a));
        // A wrong current code vibrates for 50 ms, the duration PasscodeController.vibrate uses.
        assertEquals(50, shadowOf((Vibrator)app.getSystemService(Context.VIBRATOR_SERVICE)).getMilliseconds());
        type(a, "1234");
        assertEquals("Enter new password", title(a));
        type(a, "5678");
        type(a, "5678");
        assertEquals("5678", saved());

        // A saved gesture stands for the current password.
        SettingsActivity.saveGesture(app, new Gesture() {{
            // Any two-point stroke is enough for a saved gesture to exist.
            addStroke(new GestureStroke(new ArrayList<>(Arrays.asList(new GesturePoint(0, 0, 0), new GesturePoint(50, 80, 10)))));
        }});
        a = start(false);
        a.recoveryView.performClick();
        Intent started = shadowOf(a).getNextStartedActivityForResult().intent;
        assertEquals(GestureActivity.class.getName(), started.getComponent().getClassName());
        // The icon opens GestureActivity in FLOW_CONFIRM. A RESULT_OK from it counts as the
        // current password: the icon goes away and the entry moves to NEW.
        assertEquals(GestureActivity.FLOW_CONFIRM, started.getIntExtra("extra.GESTURE_STATE", -1));
        shadowOf(a).receiveResult(started, Activity.RESULT_OK, null);
        assertNull(a.recoveryView);
        assertEquals("Enter new password", title(a));
    }

    @Test
    public void confirmsPassword() {
        SettingsActivity.getPrefs(app).edit().putBoolean("recovery", true).apply();
        SettingsActivity.savePassword(app, "2580");
        PasswordActivity a = start(true);
        // In confirm mode the right saved code finishes the activity with RESULT_OK straight away.
        type(a, "2580");
        assertTrue(a.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(a).getResultCode());
    }

    @Test
    public void choosesLength() {
        PasswordActivity a = start(false);
        a.findViewById(R.id.length).performClick();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(Arrays.asList("4", "5", "6"), Arrays.asList(shadowOf(dialog).getItems()));
        // Item 1 of the choices 4, 5 and 6 is 5, which is saved as "password_length".
        shadowOf(dialog).clickOnItem(1);
        assertEquals(5, SettingsActivity.getPrefs(app).getInt("password_length", 4));
        // With length 5, four digits are not yet a full entry, so the title stays the same until
        // the fifth digit completes 12345 and moves the entry to confirm.
        type(a, "1234");
        assertEquals("Enter new password", title(a));
        type(a, "5");
        assertEquals("Confirm new password", title(a));
    }
}
