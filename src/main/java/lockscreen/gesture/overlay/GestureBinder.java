/*
 * bind registers this on the overlay and loads the saved gesture once; each performed gesture then
 * steps a three-state machine. CHANGE (1) must match the saved gesture and then drops to NEW. NEW
 * (0) keeps the drawing and moves to CONFIRM, and CONFIRM (2) must match that kept drawing. reset
 * forces NEW from outside.
 */
package lockscreen.gesture.overlay;

import android.gesture.Gesture;
import android.gesture.GestureLibrary;
import android.gesture.GestureOverlayView;
import android.gesture.GestureStore;
import android.gesture.Prediction;

import java.util.List;

import lockscreen.gesture.SettingsActivity;

/**
 * Runs the gesture states (0 NEW, 1 CHANGE, 2 CONFIRM) on an overlay's performed gestures and
 * tells a GestureListener. Starts in CHANGE when a gesture is saved, else in NEW.
 */
public final class GestureBinder implements GestureOverlayView.OnGesturePerformedListener {
    /** Lowest prediction score that counts as a match. */
    static final double MIN_SCORE = 2.0;

    private final GestureOverlayView overlay;
    private GestureListener listener;
    /**
     * Loaded once in bind, so a gesture saved later is not seen until bind runs again.
     */
    private GestureLibrary saved;
    /** Holds only the gesture drawn in NEW, for CONFIRM. */
    private GestureStore kept;
    /**
     * Holds 0, 1 or 2, changed only by bind, reset and onGesturePerformed.
     */
    private int state;

    public GestureBinder(GestureOverlayView overlay) {
        this.overlay = overlay;
    }

    /** Only listens; the listener is first called on a performed gesture. */
    public void bind(GestureListener listener) {
        this.listener = listener;
        this.saved = SettingsActivity.getGestureLibrary(this.overlay.getContext());
        // Example: an empty library starts in NEW, so the first drawing is taken as a new gesture.
        this.state = this.saved.getGestureEntries().isEmpty() ? 0 : 1;
        this.overlay.addOnGesturePerformedListener(this);
    }

    /** Back to NEW: the next gesture is taken as a new one. */
    public void reset() {
        this.state = 0;
    }

    @Override
    public void onGesturePerformed(GestureOverlayView overlay, Gesture gesture) {
        if(this.state == 1) {
            if(matches(this.saved.recognize(gesture))) {
                this.listener.onGestureEvent(gesture, 1);
                // After a match the next drawing counts as a new gesture; no onStateChanged is
                // sent for this move.
                this.state = 0;
            }
            else {
                this.listener.onStateChanged(1);
            }
        }
        else if(this.state == 0) {
            // A fresh store each time, so CONFIRM compares only against the latest NEW drawing.
            this.kept = new GestureStore();
            this.kept.addGesture("kept", gesture);
            this.listener.onGestureEvent(gesture, 0);
            this.state = 2;
            this.listener.onStateChanged(2);
        }
        else if(matches(this.kept.recognize(gesture))) {
            this.listener.onGestureEvent(gesture, 2);
        }
        else {
            this.listener.onStateChanged(2);
        }
    }

    private static boolean matches(List<Prediction> predictions) {
        // Only the top prediction counts, and its score must be strictly above MIN_SCORE: 2.0
        // fails, 2.5 passes, and an empty list fails.
        return !predictions.isEmpty() && predictions.get(0).score > MIN_SCORE;
    }
}
