/*
 * Passes gesture events to the activity's onGestureMatched and plays the configured sound on state
 * changes. On the first state change while a recovery password is stored, it also builds the
 * recovery view.
 */
package lockscreen.gesture;

import android.gesture.Gesture;

import lockscreen.gesture.overlay.GestureListener;

public final class GestureRetryListener implements GestureListener {
    final GestureActivity activity;

    public GestureRetryListener(GestureActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public final void onGestureEvent(Gesture gesture, int state) {
        this.activity.onGestureMatched();
    }

    @Override
    public final void onStateChanged(int state) {
        if(this.activity.player != null) {
            this.activity.player.play(SettingsSoundActivity.getSound(this.activity));
        }

        // The null check on recoveryView limits the build to once per activity.
        if(this.activity.recoveryView == null && SettingsActivity.getRecoveryPassword(this.activity) != null) {
            this.activity.initRecoveryView();
        }
    }
}
