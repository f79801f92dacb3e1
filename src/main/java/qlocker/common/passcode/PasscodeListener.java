/*
 * Implemented by the screen that hosts a PasscodeController; all three calls come from its setMode
 * and onEntered.
 */
package qlocker.common.passcode;

/**
 * Told by PasscodeController of each full-length entry that its mode accepts, of each mode it
 * enters, and of each wrong entry of the current code.
 */
public interface PasscodeListener {
    void onPasswordEntered(String password, PasscodeMode mode);

    void onPasscodeStateChanged(PasscodeMode mode);

    void onRecoveryRequested();
}
