package lockscreen.gesture.overlay;

import android.gesture.GestureOverlayView;

// SKELETON: to be written
public final class GestureBinder {
    public GestureBinder(GestureOverlayView overlay) {
    }

    public void bind(GestureListener listener) {
    }
}
