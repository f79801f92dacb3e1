package lockscreen.gesture;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;

// SKELETON: to be written
public class GestureActivity extends Activity implements View.OnClickListener {
    /** Values of the int extra "extra.GESTURE_STATE": the flow that the screen runs. */
    static final int FLOW_SET = 0, FLOW_CONFIRM = 1, FLOW_RETRY = 2;

    SoundPlayer player;
    View recoveryView;
    int gestureState;
    ImageView gesturePreview;
    ImageView deleteButton;

    void initRecoveryView() { }
    void hideRecoveryView() { }
    void onGestureMatched() { }

    @Override
    public void onClick(View v) { }
}
