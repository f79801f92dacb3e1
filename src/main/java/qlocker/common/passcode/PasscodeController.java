package qlocker.common.passcode;

import android.content.Context;
import android.view.View;

// SKELETON: to be written
public final class PasscodeController {
    public final Keypad keypad = new Keypad();
    public PasscodeController(View root) { }
    public void setup(String password, PasscodeListener listener, String[] messages) { }
    public static void vibrate(Context context) { }
}
