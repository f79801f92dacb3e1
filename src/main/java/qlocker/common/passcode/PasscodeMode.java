/*
 * Steps a PasscodeController moves through; setMode picks the title prompt from the current one.
 */
package qlocker.common.passcode;

/**
 * NEW: a new code is entered. CHANGE: the current code is asked. CONFIRM: the new code again.
 * The ordinals are the states that GestureBinder numbers the same way.
 */
public enum PasscodeMode {
    NEW, CHANGE, CONFIRM
}
