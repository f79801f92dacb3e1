/*
 * Drives PasscodeController on the passcode layout by typing digits through
 * PasswordActivityTest.type. Every listener callback is logged, space-separated, so each run is
 * checked by the order of modes and entries. Setting up with two messages gives only the
 * check-then-change flow; five messages add the NEW and CONFIRM prompts.
 */
package qlocker.common.passcode;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import lockscreen.gesture.LayoutIds;
import lockscreen.gesture.PasswordActivityTest;
import lockscreen.gesture.ViewIds;

@RunWith(RobolectricTestRunner.class)
public class PasscodeControllerTest {
    private final StringBuilder log = new StringBuilder();
    private final PasscodeListener recorder = new PasscodeListener() {
        public void onPasswordEntered(String password, PasscodeMode mode) { log.append(mode).append(':').append(password).append(' '); }
        public void onPasscodeStateChanged(PasscodeMode mode) { log.append(mode).append(' '); }
        public void onRecoveryRequested() { log.append("recovery "); }
    };

    @Test
    public void rules() {
        Activity a = Robolectric.setupActivity(Activity.class);
        a.setContentView(LayoutIds.passcode);
        View root = a.findViewById(ViewIds.root);
        TextView title = (TextView)root.findViewById(ViewIds.title);
        TextView indicator = (TextView)root.findViewById(ViewIds.indicator);

        // Messages without the NEW prompts: the right code ends in CHANGE; the entry takes the password's length.
        new PasscodeController(root).setup("12", recorder, new String[]{"ask", "wrong"});
        PasswordActivityTest.type(a, "1");
        // The indicator shows one character for each digit typed so far.
        assertEquals(1, indicator.length());
        PasswordActivityTest.type(a, "3");
        // The second digit reaches the password's length of 2, so the entry is checked at once,
        // reported as wrong and cleared.
        assertEquals("wrong", title.getText().toString());
        assertEquals(0, indicator.length());
        PasswordActivityTest.type(a, "12");
        // The recovery request falls between the setup state and the right entry, so it comes from
        // the wrong code.
        assertEquals("CHANGE recovery CHANGE:12 ", log.toString());

        log.setLength(0);
        new PasscodeController(root).setup("12", recorder, new String[]{"ask", "wrong", "new", "again", "mismatch"});
        // Types six digits: 12 passes the check, 34 is the new code and 35 fails its confirmation.
        PasswordActivityTest.type(a, "12" + "34" + "35");
        assertEquals("mismatch", title.getText().toString());
        PasswordActivityTest.type(a, "56" + "56");
        // After the mismatch the flow returns to NEW, so 56 is entered twice, as the new code and
        // as its confirmation.
        assertEquals("CHANGE CHANGE:12 NEW NEW:34 CONFIRM NEW NEW:56 CONFIRM CONFIRM:56 ", log.toString());
    }
}
