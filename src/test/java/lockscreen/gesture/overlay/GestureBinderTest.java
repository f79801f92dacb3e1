/*
 * Tests GestureBinder, which listens on a GestureOverlayView and reports to a GestureListener.
 * gesture() builds synthetic one-stroke gestures, and draw() feeds them straight to the overlay's
 * registered performed-listeners. calls records every callback as "event" or "state" followed by
 * its number, so each test compares the exact order of callbacks.
 */
package lockscreen.gesture.overlay;

import static org.junit.Assert.assertEquals;

import android.gesture.*;

import java.lang.reflect.Field;
import java.util.*;

import lockscreen.gesture.SettingsActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;

@RunWith(RobolectricTestRunner.class)
public class GestureBinderTest {
    /** L2 and Z2 are L and Z drawn again, a little off. */
    public static final Gesture L = gesture(0, 0, 0, 100, 100, 100), L2 = gesture(0, 0, 3, 100, 100, 97),
            Z = gesture(0, 0, 100, 0, 0, 100, 100, 100), Z2 = gesture(0, 0, 100, 3, 0, 100, 97, 100),
            CIRCLE = gesture(100, 50, 85, 85, 50, 100, 15, 85, 0, 50, 15, 15, 50, 0, 85, 15, 100, 50);

    /** One stroke through the given x, y corners. */
    static Gesture gesture(float... xy) {
        ArrayList<GesturePoint> points = new ArrayList<>();
        // Each segment between consecutive corners yields ten evenly spaced points, from its start
        // up to but not including its end, with the running point count as timestamp. For L, the
        // first segment gives (0, 0), (0, 10) up to (0, 90), and the final corner (100, 100) is
        // never added.
        for (int i = 0; i + 3 < xy.length; i += 2)
            for (int s = 0; s < 10; s++)
                points.add(new GesturePoint(xy[i] + (xy[i + 2] - xy[i]) * s / 10, xy[i + 1] + (xy[i + 3] - xy[i + 1]) * s / 10, points.size()));
        Gesture gesture = new Gesture();
        gesture.addStroke(new GestureStroke(points));
        return gesture;
    }

    /** Hands each gesture to the overlay's performed-listeners, as the overlay does. */
    public static void draw(GestureOverlayView overlay, Gesture... gestures) throws Exception {
        Field field = GestureOverlayView.class.getDeclaredField("mOnGesturePerformedListeners");
        field.setAccessible(true);
        for (Gesture gesture : gestures)
            for (Object listener : new ArrayList<>((List<?>) field.get(overlay)))
                ((GestureOverlayView.OnGesturePerformedListener) listener).onGesturePerformed(overlay, gesture);
    }

    final List<String> calls = new ArrayList<>();
    final GestureOverlayView overlay = new GestureOverlayView(RuntimeEnvironment.getApplication());

    GestureBinder bind() {
        GestureBinder binder = new GestureBinder(overlay);
        binder.bind(new GestureListener() {
            public void onGestureEvent(Gesture gesture, int state) { calls.add("event" + state); }
            public void onStateChanged(int state) { calls.add("state" + state); }
        });
        return binder;
    }

    @Test
    public void noneSavedStartsNewThenConfirmsTheKeptGesture() throws Exception {
        GestureBinder binder = bind();
        assertEquals(List.of(), calls);
        draw(overlay, L, CIRCLE, L2);
        // After reset() the second round is expected to repeat the first round's event0, state2,
        // event2 pattern, with Z as the kept gesture and Z2 confirming it.
        binder.reset();
        draw(overlay, Z, Z2);
        assertEquals(List.of("event0", "state2", "state2", "event2", "event0", "state2", "event2"), calls);
    }

    @Test
    public void savedStartsChange() throws Exception {
        // A saved gesture makes bind() start differently, and the expected callbacks open with
        // state 1 instead of event 0.
        SettingsActivity.saveGesture(overlay.getContext(), L);
        bind();
        draw(overlay, CIRCLE, Z, L2, Z);
        assertEquals(List.of("state1", "state1", "event1", "event0", "state2"), calls);
    }
}
