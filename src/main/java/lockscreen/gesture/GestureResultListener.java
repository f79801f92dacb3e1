/*
 * Ends its GestureActivity with RESULT_OK on any gesture event, and plays the configured sound on
 * each overlay state change when a player exists.
 */
package lockscreen.gesture;

import android.app.Activity;
import android.gesture.Gesture;

import lockscreen.gesture.overlay.GestureListener;

public final class GestureResultListener implements GestureListener {
    final GestureActivity activity;

    public GestureResultListener(GestureActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public final void onGestureEvent(Gesture gesture, int state) {
        // The gesture and state are not read, so every event counts as success.
        this.activity.setResult(Activity.RESULT_OK);
        this.activity.finish();
    }

    @Override
    public final void onStateChanged(int state) {
        if(this.activity.player != null) {
            this.activity.player.play(SettingsSoundActivity.getSound(this.activity));
        }
    }
}
