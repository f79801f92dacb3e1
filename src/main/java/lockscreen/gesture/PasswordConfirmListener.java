/*
 * Finishes its PasswordActivity with RESULT_OK when a password is entered; sound and vibration
 * come from PasswordListenerBase.
 */
package lockscreen.gesture;

import android.app.Activity;

import qlocker.common.passcode.PasscodeMode;

final class PasswordConfirmListener extends PasswordListenerBase {
    final PasswordActivity owner;

    PasswordConfirmListener(PasswordActivity activity) {
        super(activity);
        this.owner = activity;
    }

    @Override
    public final void onPasswordEntered(String password, PasscodeMode mode) {
        // Neither the password nor the mode is read.
        this.owner.setResult(Activity.RESULT_OK);
        this.owner.finish();
    }
}
