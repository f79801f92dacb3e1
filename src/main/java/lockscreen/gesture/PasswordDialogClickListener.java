/*
 * Applies the password length picked in a dialog to both the stored setting and the activity's
 * keypad.
 */
package lockscreen.gesture;

import android.content.DialogInterface;

final class PasswordDialogClickListener implements DialogInterface.OnClickListener {
    final PasswordActivity activity;

    PasswordDialogClickListener(PasswordActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // The first dialog entry stands for a length of 4
        int length = which + 4;
        // Example: which 2 gives length 6; the setting and the keypad change together, so they
        // stay in step.
        SettingsActivity.setPasswordLength(length, this.activity);
        this.activity.passcode.keypad.setLength(length);
    }
}
