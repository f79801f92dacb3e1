/*
 * Callbacks driven by GestureBinder, which passes only the state numbers 0, 1 or 2.
 */
package lockscreen.gesture.overlay;

import android.gesture.Gesture;

/**
 * Told by GestureBinder of each gesture that its state accepts, and of each state it enters
 * after a gesture that it did not accept. States: 0 NEW, 1 CHANGE, 2 CONFIRM.
 */
public interface GestureListener {
    /**
     * state is the state that accepted the gesture, not the next one: a NEW drawing arrives with 0
     * even though the binder then moves to 2.
     */
    void onGestureEvent(Gesture gesture, int state);

    void onStateChanged(int state);
}
