/*
 * Drives a PasswordActivity through setting a new password. The CONFIRM entry saves it and
 * finishes with RESULT_OK, and a CHANGE entry hides the recovery view if it is shown. Entering
 * CHANGE state builds the recovery view once when recovery is enabled.
 */
package lockscreen.gesture;

import android.app.Activity;

import qlocker.common.passcode.PasscodeMode;

final class PasswordChangeListener extends PasswordListenerBase {
    final PasswordActivity owner;

    PasswordChangeListener(PasswordActivity activity) {
        super(activity);
        this.owner = activity;
    }

    @Override
    public final void onPasswordEntered(String password, PasscodeMode mode) {
        // Only the CONFIRM step saves the password.
        if(mode == PasscodeMode.CONFIRM) {
            SettingsActivity.savePassword(this.owner, password);
            this.owner.setResult(Activity.RESULT_OK);
            this.owner.finish();
        }
        else if(mode == PasscodeMode.CHANGE && this.owner.recoveryView != null) {
            // Other modes, or CHANGE with no recovery view yet, do nothing here.
            this.owner.hideRecoveryView();
        }
    }

    @Override
    public final void onPasscodeStateChanged(PasscodeMode mode) {
        // The base plays the sound first, then the recovery view check runs.
        super.onPasscodeStateChanged(mode);
        if(mode == PasscodeMode.CHANGE && this.owner.recoveryView == null && SettingsActivity.isRecoveryEnabled(this.owner)) {
            this.owner.initRecoveryView();
        }
    }
}
