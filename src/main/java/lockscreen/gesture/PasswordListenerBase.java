/*
 * Shared passcode listener for PasswordActivity: vibrates on a recovery request when vibration is
 * enabled, and plays the configured sound on state changes.
 */
package lockscreen.gesture;

import qlocker.common.passcode.PasscodeController;
import qlocker.common.passcode.PasscodeListener;
import qlocker.common.passcode.PasscodeMode;

abstract class PasswordListenerBase implements PasscodeListener {
    final PasswordActivity activity;

    PasswordListenerBase(PasswordActivity activity) {
        super();
        this.activity = activity;
    }

    /**
     * Final, so every subclass gets the same vibration behavior.
     */
    @Override
    public final void onRecoveryRequested() {
        if(SettingsSoundActivity.isVibrateEnabled(this.activity)) {
            PasscodeController.vibrate(this.activity);
        }
    }

    /**
     * Left overridable; subclasses that override it call super to keep the sound.
     */
    @Override
    public void onPasscodeStateChanged(PasscodeMode mode) {
        if(this.activity.player != null) {
            this.activity.player.play(SettingsSoundActivity.getSound(this.activity));
        }
    }
}
