/*
 * Robolectric tests of LockService. The service is created from committed preferences, then
 * screen-off and screen-on broadcasts are sent and the main looper is idled, so the lock view is
 * added to the window manager, whose shadow lists it. Tests drag the pager, hand gestures straight
 * to the overlay's listeners, press keypad buttons, and read the view tree. From that they check
 * unlocking, registered receivers, tones played and editor settings. One preferences editor is
 * shared within a test, and it is committed before the service reads it.
 */
package lockscreen.gesture;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.gesture.*;
import android.graphics.Color;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.*;
import android.widget.*;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowToneGenerator;
import org.robolectric.shadows.ShadowWindowManagerImpl;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class LockServiceTest {
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Puts made through this editor pile up until a commit, which lock performs first.
     */
    private final SharedPreferences.Editor prefs = SettingsActivity.getPrefs(app).edit();

    /** Starts the service with the settings; screen off twice, then on: the one lock view. */
    private ViewGroup lock() {
        prefs.commit();
        Robolectric.buildService(LockService.class).create();
        return relock();
    }

    private ViewGroup relock() {
        screen(Intent.ACTION_SCREEN_OFF);
        // A second screen-off must not add a second lock view, as the size check right after
        // shows.
        screen(Intent.ACTION_SCREEN_OFF);
        assertEquals(1, views().size());
        screen(Intent.ACTION_SCREEN_ON);
        return (ViewGroup) views().get(0);
    }

    private void screen(String action) {
        app.sendBroadcast(new Intent(action));
        // Idling runs the broadcast deliveries queued on the main looper; without it the receivers
        // would not have run when the assertions read the views.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private List<View> views() {
        return Shadow.<ShadowWindowManagerImpl>extract(app.getSystemService(Context.WINDOW_SERVICE)).getViews();
    }

    /** A finger from x0 to x1: DOWN (0), ten MOVEs (2), UP (1). */
    private static void drag(View v, float x0, float x1) {
        // Twelve events 20 ms apart at a fixed y of 300. A drag from 10 to 1000 puts x at 10, 109,
        // 208 and so on up to 1000, and the last MOVE and the UP both stay at 1000 because of
        // min(i, 10).
        for (int i = 0; i <= 11; i++)
            v.dispatchTouchEvent(MotionEvent.obtain(0, 20 * i, i == 0 ? 0 : i == 11 ? 1 : 2, x0 + (x1 - x0) * Math.min(i, 10) / 10, 300, 0));
    }

    @Test
    public void slideUnlocksFromEitherEdgePage() {
        ViewGroup layout = lock();
        // The pager is the layout's second child and starts on the middle page, 1.
        ViewPager pager = (ViewPager) layout.getChildAt(1);
        assertNotNull(pager.findViewById(ViewIds.dt));
        screen(Intent.ACTION_SCREEN_OFF);
        drag(layout, 10, 1000); // hidden: swallowed
        assertEquals(1, pager.getCurrentItem());
        assertEquals(1, views().size());
        screen(Intent.ACTION_SCREEN_ON);
        // A 200-pixel leftward drag from page 1 only turns to page 2 and does not unlock.
        drag(layout, 300, 100); // a short fling, not yet on the edge page
        assertEquals(2, pager.getCurrentItem());
        screen(Intent.ACTION_SCREEN_OFF);
        screen(Intent.ACTION_SCREEN_ON);
        // A screen-off and screen-on cycle returns the pager to the middle page.
        assertEquals(1, pager.getCurrentItem());
        assertEquals(3, shadowOf(app).getRegisteredReceivers().size()); // screen, clock, battery
        drag(layout, 10, 1000);
        // A long rightward drag from the middle reaches the edge page and removes the lock view.
        // Afterwards one receiver remains registered, and relock below depends on it.
        assertTrue(views().isEmpty());
        assertEquals(1, shadowOf(app).getRegisteredReceivers().size());

        // A long leftward drag unlocks through the opposite edge page.
        drag(relock(), 300, -1000);
        assertTrue(views().isEmpty());
    }

    private static Gesture gesture(float... xy) {
        ArrayList<GesturePoint> points = new ArrayList<>();
        for (int i = 0; i < xy.length; i += 2) points.add(new GesturePoint(xy[i], xy[i + 1], i));
        Gesture g = new Gesture();
        g.addStroke(new GestureStroke(points));
        return g;
    }

    /**
     * RIGHT is a horizontal stroke and WRONG a vertical stroke of the same length, so gesture
     * recognition can tell them apart.
     */
    private static final Gesture RIGHT = gesture(0, 0, 100, 0, 200, 0, 300, 0);
    private static final Gesture WRONG = gesture(0, 0, 0, 100, 0, 200, 0, 300);

    private static GestureOverlayView overlay(View v) {
        // Depth-first search that returns the first GestureOverlayView in the tree, or null when
        // there is none.
        GestureOverlayView found = v instanceof GestureOverlayView ? (GestureOverlayView) v : null;
        for (int i = 0; found == null && v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++)
            found = overlay(((ViewGroup) v).getChildAt(i));
        return found;
    }

    /** Hands g to the overlay's gesture-performed listeners. */
    private static void perform(View layout, Gesture g) {
        GestureOverlayView overlay = overlay(layout);
        // The overlay's private listener list is read by reflection so that a gesture can be
        // delivered without synthesising touch events; this relies on the field name
        // mOnGesturePerformedListeners.
        List<GestureOverlayView.OnGesturePerformedListener> ls = ReflectionHelpers.getField(overlay, "mOnGesturePerformedListeners");
        for (GestureOverlayView.OnGesturePerformedListener l : ls) l.onGesturePerformed(overlay, g);
    }

    @Test
    public void gestureOrRecoveryPasswordUnlocks() {
        SettingsActivity.saveGesture(app, RIGHT);
        SettingsActivity.savePassword(app, "1234");
        prefs.putBoolean("gesture_mode", true).putBoolean("recovery", true).commit();
        Robolectric.buildService(LockService.class).create();
        // Committed after creation; the tone count below shows the setting is read when the screen
        // is locked, not only when the service is created.
        prefs.putBoolean("sound_on", true).commit(); // switched on while the service runs
        ViewGroup layout = relock();
        perform(layout, WRONG);
        perform(layout, WRONG);
        assertEquals(1, views().size());
        // Three tones: one for each wrong gesture plus one when the passcode enters its first
        // mode.
        assertEquals(3, ShadowToneGenerator.getPlayedTones().size()); // the passcode's first mode too
        // The passcode view is added only once, even though two wrong gestures came in.
        assertEquals(4, layout.getChildCount()); // background, frame, passcode once, icon
        View passcode = layout.findViewById(ViewIds.root);
        ImageView icon = (ImageView) layout.getChildAt(3);
        assertEquals(View.GONE, passcode.getVisibility());
        icon.performClick();
        assertEquals(View.VISIBLE, passcode.getVisibility());
        assertEquals(View.GONE, ((View) overlay(layout).getParent()).getVisibility());
        // With the passcode showing, the gesture overlay's parent is hidden and the icon offers
        // the gesture method, so the icon always shows the method that is not on screen.
        assertEquals(DrawableIds.gesture, shadowOf(icon.getDrawable()).getCreatedFromResId());
        icon.performClick();
        assertEquals(View.GONE, passcode.getVisibility());
        assertEquals(DrawableIds.password, shadowOf(icon.getDrawable()).getCreatedFromResId());
        icon.performClick();
        ViewGroup keypad = (ViewGroup) passcode.findViewById(ViewIds.keypad);
        // Pressing the first four keys enters 1234, the saved password, and that unlocks.
        for (int i = 0; i < 4; i++) keypad.getChildAt(i).performClick(); // 1 2 3 4
        assertTrue(views().isEmpty());

        perform(relock(), RIGHT);
        assertTrue(views().isEmpty());

        // With recovery off, a wrong gesture adds neither a passcode nor an icon, so the layout
        // keeps three children. With sound off, no tone is added to the count of three.
        prefs.putBoolean("recovery", false).putBoolean("sound_on", false).commit();
        layout = relock();
        perform(layout, WRONG);
        assertEquals(3, ShadowToneGenerator.getPlayedTones().size());
        assertEquals(3, layout.getChildCount());
        assertNull(layout.findViewById(ViewIds.root));
    }

    @Test
    public void contentShowsEditorSettings() {
        prefs.putBoolean("gesture_mode", true).putBoolean("gesture_visible", false).putInt("gesture_color", Color.RED)
                .putInt("dt_x", 40).putInt("dt_y", 60).putInt("time_color", Color.RED);
        ViewGroup layout = lock();
        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) layout.findViewById(ViewIds.dt).getLayoutParams();
        assertEquals(40, lp.leftMargin);
        assertEquals(60, lp.topMargin);
        TextView time = (TextView) layout.findViewById(ViewIds.time);
        assertEquals(Color.RED, time.getCurrentTextColor());
        assertTrue(time.getText().length() > 0);
        assertEquals(app.getString(StringIds.default_slider_message_gesture),
                ((TextView) layout.findViewById(ViewIds.slider)).getText().toString());
        assertFalse(overlay(layout).isGestureVisible());
        assertEquals(Color.RED, overlay(layout).getGestureColor());
        screen(Intent.ACTION_SCREEN_OFF);
        // A screen-off hides the lock layout rather than removing it.
        assertEquals(View.GONE, layout.getVisibility());
        screen(Intent.ACTION_SCREEN_ON);
        assertEquals(View.VISIBLE, layout.getVisibility());
    }
}
