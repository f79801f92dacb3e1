/*
 * Drives a digit-passcode entry: the Keypad is handed this controller and a full-length code comes
 * back through onEntered. There it is checked against the current mode, the title is set from the
 * messages array and the listener is told. setup must run before any entry, because setMode and
 * onEntered read messages and listener without a null check. The mode moves from CHANGE to NEW on
 * the right current code, from NEW to CONFIRM on any code, and from CONFIRM back to NEW on a
 * mismatch. A matching confirm only notifies the listener and leaves the mode at CONFIRM.
 */
package qlocker.common.passcode;

import android.content.Context;
import android.os.Vibrator;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import lockscreen.gesture.ViewIds;

/**
 * Runs a passcode entry on a root holding a title, an indicator and a keypad: CHANGE asks the
 * current code, NEW a new one, CONFIRM the new one again (see setup).
 */
public final class PasscodeController {
    public final Keypad keypad;
    private final TextView title;
    private String password;
    private PasscodeListener listener;
    /** [CHANGE prompt, wrong entry, NEW prompt, CONFIRM prompt, mismatch]. */
    private String[] messages;
    private PasscodeMode mode;
    private String newCode;

    public PasscodeController(View root) {
        this.title = (TextView)root.findViewById(ViewIds.title);
        // The length that SettingsActivity.setPasswordLength saves.
        int length = PreferenceManager.getDefaultSharedPreferences(root.getContext()).getInt("password_length", 4);
        this.keypad = new Keypad(this, (ViewGroup)root.findViewById(ViewIds.keypad), (TextView)root.findViewById(ViewIds.indicator), length);
    }

    /**
     * Starts in CHANGE with a password (whose length the entry then takes), else in NEW. Messages
     * without the NEW prompts end the entry at the right current code.
     */
    public void setup(String password, PasscodeListener listener, String[] messages) {
        this.password = password;
        this.listener = listener;
        this.messages = messages;
        if(password != null) {
            // A saved password's own length overrides the preference, so a saved "12345" makes the
            // keypad wait for five digits even if the preference says 4.
            this.keypad.setLength(password.length());
        }

        setMode(password != null ? PasscodeMode.CHANGE : PasscodeMode.NEW);
    }

    /** Enters mode: clears the entry, shows its prompt and tells the listener. */
    public void setMode(PasscodeMode mode) {
        this.mode = mode;
        this.keypad.clear();
        // CHANGE shows index 0, NEW index 2 and CONFIRM index 3. Indexes 1 and 4 are written only
        // by onEntered, after a wrong entry, so a two-element array is enough for an entry that
        // only ever sits in CHANGE.
        this.title.setText(this.messages[mode == PasscodeMode.CHANGE ? 0 : mode == PasscodeMode.NEW ? 2 : 3]);
        this.listener.onPasscodeStateChanged(mode);
    }

    /**
     * Takes one complete code of the keypad's length and acts on it according to the mode that
     * setMode last stored.
     */
    void onEntered(String code) {
        switch(this.mode) {
            case CHANGE:
                if(code.equals(this.password)) {
                    this.listener.onPasswordEntered(code, PasscodeMode.CHANGE);
                    if(this.messages.length > 2) {
                        setMode(PasscodeMode.NEW);
                    }
                }
                else {
                    // A wrong current code keeps the mode at CHANGE and replaces the prompt with
                    // the wrong-entry text.
                    this.listener.onRecoveryRequested();
                    this.title.setText(this.messages[1]);
                }
                break;
            case NEW:
                // Kept so that the CONFIRM step can compare the second entry with it.
                this.newCode = code;
                this.listener.onPasswordEntered(code, PasscodeMode.NEW);
                setMode(PasscodeMode.CONFIRM);
                break;
            default:
                if(code.equals(this.newCode)) {
                    // On a match the mode stays CONFIRM; what follows is left to the listener.
                    this.listener.onPasswordEntered(code, PasscodeMode.CONFIRM);
                }
                else {
                    // setMode must come first because it writes the NEW prompt into the title. The
                    // mismatch text set next then overwrites that prompt.
                    setMode(PasscodeMode.NEW);
                    this.title.setText(this.messages[4]);
                }
        }
    }

    /** A brief vibration. */
    public static void vibrate(Context context) {
        ((Vibrator)context.getSystemService(Context.VIBRATOR_SERVICE)).vibrate(50);
    }
}
