package lockscreen.gesture;

import qlocker.common.passcode.PasscodeMode;

final class PasswordConfirmListener extends PasswordListenerBase {
    final PasswordActivity owner;

    private PasswordConfirmListener(PasswordActivity activity) {
        super(activity, ((byte)0));
        this.owner = activity;
    }

    PasswordConfirmListener(PasswordActivity activity, byte marker) {
        this(activity);
    }

    @Override
    public final void onPasswordEntered(String password, PasscodeMode mode) {
        // Any entered password finishes with RESULT_OK, and nothing is saved here.
        this.owner.setResult(-1);
        this.owner.finish();
    }
}
