package qlocker.common.passcode;

// SKELETON: to be written
public final class Keypad {
    public void setLength(int length) { }
}
