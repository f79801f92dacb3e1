package lockscreen.gesture;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import qlocker.common.passcode.PasscodeController;

// SKELETON: to be written
public class PasswordActivity extends Activity {
    /** Boolean extra: true runs the confirm flow, else the change flow. */
    static final String EXTRA_CONFIRM = "extra.CONFIRM";

    SoundPlayer player;
    View recoveryView;
    PasscodeController passcode;

    void initRecoveryView() { }
    void hideRecoveryView() { }
    static ImageView addToggleIcon(RelativeLayout layout, int image) { return null; }
}
