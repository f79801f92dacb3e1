/*
 * Robolectric tests of GestureActivity's three flows, chosen by the "extra.GESTURE_STATE" extra.
 * The set flow draws a gesture twice and saves it, the confirm flow accepts only the saved
 * gesture, and the retry flow also lets a recovery password end it. Helpers start the activity,
 * draw on its overlay through GestureBinderTest, and run the recovery icon's round trip through
 * PasswordActivity. Gestures such as L, Z and CIRCLE come from GestureBinderTest.
 */
package lockscreen.gesture;

import static lockscreen.gesture.GestureActivity.*;
import static lockscreen.gesture.overlay.GestureBinderTest.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.*;
import android.gesture.*;
import android.view.View;

import lockscreen.gesture.overlay.GestureBinderTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.shadows.ShadowToneGenerator;

@RunWith(RobolectricTestRunner.class)
public class GestureActivityTest {
    final Context context = RuntimeEnvironment.getApplication();

    /**
     * setup() runs the lifecycle through resume, so the overlay is laid out and ready before a
     * test draws on it.
     */
    GestureActivity start(int flow) {
        Intent intent = new Intent(context, GestureActivity.class).putExtra("extra.GESTURE_STATE", flow);
        return Robolectric.buildActivity(GestureActivity.class, intent).setup().get();
    }

    static void draw(GestureActivity a, Gesture... gestures) throws Exception {
        GestureBinderTest.draw((GestureOverlayView) a.findViewById(ViewIds.gestures_overlay), gestures);
    }

    static void assertOk(GestureActivity a) {
        // The callers count a finishing activity together with RESULT_OK as success.
        assertTrue(a.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(a).getResultCode());
    }

    /** Saves gesture L and a recovery password, recovery on. */
    void saveGestureAndRecovery() {
        SettingsActivity.saveGesture(context, L);
        SettingsActivity.getPrefs(context).edit().putBoolean("recovery", true).putString("password", "1234").commit();
    }

    /** The recovery icon opens PasswordActivity's confirm flow, which ends with RESULT_OK. */
    static void recover(GestureActivity a) {
        a.recoveryView.performClick();
        // The recorded intent is popped from the shadow, and receiveResult feeds RESULT_OK back
        // into the activity as if PasswordActivity had finished.
        Intent next = shadowOf(a).getNextStartedActivityForResult().intent;
        assertEquals(PasswordActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(next.getBooleanExtra(PasswordActivity.EXTRA_CONFIRM, false));
        shadowOf(a).receiveResult(next, Activity.RESULT_OK, null);
    }

    @Test
    public void setFlowSavesAGestureDrawnTwice() throws Exception {
        GestureActivity a = start(FLOW_SET);
        draw(a, L);
        View preview = a.gesturePreview, delete = a.deleteButton;
        // After a first drawing, the delete button removes the preview and itself, so the drawing
        // starts over.
        delete.performClick();
        assertNull(preview.getParent());
        assertNull(delete.getParent());
        // Z is the new first drawing and CIRCLE fails to match it, yet the preview stays and the
        // activity keeps running. Z2 then completes the pair, which is why the saved library
        // recognises Z.
        draw(a, Z, CIRCLE);
        assertNotNull(a.gesturePreview.getParent());
        assertFalse(a.isFinishing());
        draw(a, Z2);
        assertOk(a);
        assertEquals(0, shadowOf(a).getResultIntent().getIntExtra("extra.GESTURE_STATE", -1));
        assertTrue(SettingsActivity.getGestureLibrary(context).recognize(Z).get(0).score > 2);
    }

    @Test
    public void changeFlowTakesTheSavedGestureOrTheRecoveryPassword() throws Exception {
        saveGestureAndRecovery();
        // With sound on, the wrong CIRCLE below must play a tone through the shadow tone
        // generator.
        SettingsActivity.getPrefs(context).edit().putBoolean("sound_on", true).commit();
        // With a gesture already saved, FLOW_SET asks for that gesture before a new one can be
        // drawn.
        GestureActivity a = start(FLOW_SET);
        draw(a, CIRCLE);
        assertFalse(ShadowToneGenerator.getPlayedTones().isEmpty());
        recover(a);
        assertNull(a.recoveryView);
        // A repeated result must not break the flow: a drawing after it still produces a preview.
        a.onActivityResult(0, Activity.RESULT_OK, null); // a second result: a double tap, or a recreated screen
        draw(a, Z);
        assertNotNull(a.gesturePreview);

        a = start(FLOW_SET);
        draw(a, CIRCLE);
        View icon = a.recoveryView;
        // A right gesture after a wrong one removes the recovery icon and moves on to drawing the
        // new gesture.
        draw(a, L2, Z);
        assertNull(icon.getParent());
        assertNotNull(a.gesturePreview);
    }

    @Test
    public void confirmFlowEndsOnTheSavedGestureOnly() throws Exception {
        SettingsActivity.saveGesture(context, L);
        GestureActivity a = start(FLOW_CONFIRM);
        draw(a, CIRCLE);
        assertFalse(a.isFinishing());
        draw(a, L2);
        assertOk(a);
    }

    @Test
    public void retryFlowEndsOnTheGestureOrTheRecoveryPassword() throws Exception {
        saveGestureAndRecovery();
        GestureActivity a = start(FLOW_RETRY);
        draw(a, CIRCLE);
        View icon = a.recoveryView;
        draw(a, CIRCLE);
        // A second wrong drawing keeps the same icon instead of adding another one.
        assertSame(icon, a.recoveryView);
        assertFalse(a.isFinishing());
        draw(a, L2);
        assertOk(a);

        a = start(FLOW_RETRY);
        draw(a, CIRCLE);
        recover(a);
        assertOk(a);
    }

    @Test
    public void gestureColourAndVisibilityReachTheOverlay() {
        // The preferences are committed before start so that onCreate reads them.
        SettingsActivity.getPrefs(context).edit().putInt("gesture_color", 0xFF00FF00).putBoolean("gesture_visible", false).commit();
        GestureOverlayView overlay = (GestureOverlayView) start(FLOW_SET).findViewById(ViewIds.gestures_overlay);
        assertEquals(0xFF00FF00, overlay.getGestureColor());
        assertFalse(overlay.isGestureVisible());
    }
}
