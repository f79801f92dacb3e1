/*
 * Hosts a GestureOverlayView and hands its performed gestures to a GestureBinder, whose listener
 * onCreate picks from the flow extra: confirm, retry, or set for any other value. Each listener is
 * built with this activity, so the package-private fields and methods here are reachable from it.
 * The recovery icon opens PasswordActivity's confirm flow. Its RESULT_OK resets the binder to NEW
 * in the set flow, finishes as a match in the retry flow, and is ignored in the confirm flow.
 */
package lockscreen.gesture;

import android.app.Activity;
import android.content.Intent;
import android.gesture.GestureOverlayView;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import lockscreen.gesture.overlay.GestureBinder;
import lockscreen.gesture.overlay.GestureListener;

/**
 * Gesture screen. The int extra "extra.GESTURE_STATE" chooses the flow: set or change the saved
 * gesture, confirm it, or retry it; each ends with RESULT_OK on success.
 */
public class GestureActivity extends Activity implements View.OnClickListener {
    /** Values of the int extra "extra.GESTURE_STATE": the flow that the screen runs. */
    static final int FLOW_SET = 0, FLOW_CONFIRM = 1, FLOW_RETRY = 2;

    /**
     * Null while sound is off, because SoundPlayer.create returns null then; onDestroy checks for
     * that.
     */
    SoundPlayer player;
    View recoveryView;
    /**
     * Holds the value read from the intent; an unknown value such as 5 runs the set listener in
     * onCreate, but onActivityResult does nothing for it.
     */
    int gestureState;
    ImageView gesturePreview;
    /**
     * Any click that is not the recovery icon is handled as this delete button, so onClick never
     * compares against it.
     */
    ImageView deleteButton;
    GestureBinder binder;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutIds.gesture);
        player = SoundPlayer.create(this);
        // A missing extra defaults to the set flow.
        gestureState = getIntent().getIntExtra("extra.GESTURE_STATE", FLOW_SET);

        GestureOverlayView overlay = (GestureOverlayView) findViewById(ViewIds.gestures_overlay);
        // Color and trail visibility are read once at creation, so a setting changed later applies
        // on the next launch.
        overlay.setGestureColor(SettingsActivity.getGestureColor(this));
        overlay.setGestureVisible(SettingsActivity.isGestureVisible(this));
        GestureListener listener;
        if (gestureState == FLOW_CONFIRM) {
            listener = new GestureResultListener(this);
        } else if (gestureState == FLOW_RETRY) {
            listener = new GestureRetryListener(this);
        } else {
            listener = new GestureStateListener(this);
        }
        // bind loads the saved gesture and chooses NEW or CHANGE, so the listener must be ready
        // before this call; it runs once per activity.
        binder = new GestureBinder(overlay);
        binder.bind(listener);
    }

    /** The recovery icon: PasswordActivity's confirm flow stands in for the gesture. */
    void initRecoveryView() {
        // The icon goes into the fits_system_windows group, the same group that hideRecoveryView
        // and onClick remove views from.
        RelativeLayout layout = (RelativeLayout) findViewById(ViewIds.fits_system_windows);
        recoveryView = PasswordActivity.addToggleIcon(layout, DrawableIds.password);
        recoveryView.setOnClickListener(this);
    }

    void hideRecoveryView() {
        ((ViewGroup) findViewById(ViewIds.fits_system_windows)).removeView(recoveryView);
        // Nulling the field means no clicked view can equal it afterwards, so onClick stops
        // routing clicks to the password screen.
        recoveryView = null;
    }

    void onGestureMatched() {
        // The result is set before finish so the caller's onActivityResult receives RESULT_OK.
        setResult(RESULT_OK);
        finish();
    }

    @Override
    public void onClick(View v) {
        // Identity check: only the recovery icon goes to the password screen, and every other
        // click runs the delete path below.
        if (v == recoveryView) {
            startActivityForResult(new Intent(this, PasswordActivity.class)
                    .putExtra(PasswordActivity.EXTRA_CONFIRM, true), 0);
            return;
        }
        // The delete button: drop the drawn gesture and start over.
        ViewGroup layout = (ViewGroup) findViewById(ViewIds.fits_system_windows);
        layout.removeView(gesturePreview);
        layout.removeView(deleteButton);
        gesturePreview = null;
        deleteButton = null;
        // Back to NEW, so the next drawing is taken as a fresh gesture instead of a confirmation
        // of the removed one.
        binder.reset();
    }

    @Override
    protected void onDestroy() {
        // The player is null when sound is off.
        if (player != null) {
            player.release();
        }
        super.onDestroy();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A cancelled or failed password confirm leaves this screen as it is.
        if (resultCode != RESULT_OK) {
            return;
        }
        // In the set flow, a confirmed password replaces the old-gesture check: the icon goes away
        // and the binder drops from CHANGE to NEW.
        if (gestureState == FLOW_SET) {
            hideRecoveryView();
            binder.reset();
        } else if (gestureState == FLOW_RETRY) {
            // In the retry flow, the password counts as the gesture and the screen ends with
            // RESULT_OK.
            onGestureMatched();
        }
    }
}
