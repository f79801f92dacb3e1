/*
 * Drives the editor activity under Robolectric: each test seeds the shared preferences, builds the
 * activity with open(), acts through synthesized touches, clicks and the settings popup, then
 * checks both the views and what was written back to the same preferences. touch() turns flat
 * (action, x, y) triples into MotionEvents. press() is a tap sent as raw touches. menu() walks the
 * popup to the dialog it opens, and pick() taps a swatch in the colour picker. The field a is set
 * only by open(), so every helper that reads a view must come after that call.
 */
package lockscreen.gesture.editor;

import static android.widget.RelativeLayout.*;
import static lockscreen.gesture.ViewIds.*;
import static org.junit.Assert.*;

import android.app.*;
import android.content.SharedPreferences;
import android.graphics.drawable.ColorDrawable;
import android.view.*;
import android.widget.*;
import java.time.Duration;
import lockscreen.gesture.*;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.shadows.*;

@RunWith(RobolectricTestRunner.class)
public class EditorActivityTest {
    /**
     * Action codes, used as the first value of each (action, x, y) triple passed to touch().
     */
    static final int D = MotionEvent.ACTION_DOWN, U = MotionEvent.ACTION_UP, M = MotionEvent.ACTION_MOVE;
    final SharedPreferences p = SettingsActivity.getPrefs(RuntimeEnvironment.getApplication());
    EditorActivity a;

    void open() {
        // setup() runs the activity through create, start and resume, so the saved layout is
        // applied and the help dialog is up before a test reads any view.
        a = Robolectric.buildActivity(EditorActivity.class).setup().get();
    }

    <T extends View> T v(int id) {
        return a.findViewById(id);
    }

    static void touch(View v, int... e) {
        // Reads e three values at a time; a length that is not a multiple of three throws
        // ArrayIndexOutOfBoundsException on the last partial triple. For example, D, 0, 0, U, 0, 0
        // dispatches one down and one up, both at (0, 0).
        for (int i = 0; i < e.length; i += 3)
            v.dispatchTouchEvent(MotionEvent.obtain(0, 0, e[i], e[i + 1], e[i + 2], 0));
    }

    static void press(Dialog d, int id) {
        // A down and an up at the same point, sent as raw touches, for controls that react to
        // touch events rather than to performClick.
        touch(d.findViewById(id), D, 0, 0, U, 0, 0);
    }

    static void click(Dialog d, int... ids) {
        for (int id : ids)
            d.findViewById(id).performClick();
    }

    static LayoutParams lp(View v) {
        return (LayoutParams) v.getLayoutParams();
    }

    float f(String key) {
        return p.getFloat(key, 0);
    }

    Dialog menu(int item) {
        // The menu item ids are the same ids as the views they edit (dt, slider, battery, help).
        v(settings).performClick();
        PopupMenu m = ShadowPopupMenu.getLatestPopupMenu();
        Shadows.shadowOf(m).getOnMenuItemClickListener().onMenuItemClick(m.getMenu().findItem(item));
        // Idles the looper so the dialog started by the listener is showing before it is fetched.
        ShadowLooper.idleMainLooper();
        return ShadowDialog.getLatestDialog();
    }

    static int pick(Dialog d, int id) {
        click(d, id);
        // The colour button opens ColorPickerDialog, whose content's first child is the swatch
        // row.
        View c = ShadowDialog.getLatestDialog().findViewById(android.R.id.content);
        // Child 0 is the old colour and the fixed palette follows, so child 2 is the palette's
        // second entry, yellow, whatever the old colour was.
        c = ((ViewGroup) ((ViewGroup) c).getChildAt(0)).getChildAt(2);
        c.performClick();
        return ((ColorDrawable) c.getBackground()).getColor();
    }

    @Test
    public void opensWithSavedLookAndHelpUntilOk() {
        p.edit().putInt("time_color", 0xFFFF0000).putInt("slider_color", 0xFF0000FF)
                .putFloat("time_size", 50).putInt("dt_x", 10).putInt("dt_y", 20).putInt("msg_x", 30)
                .putInt("msg_y", 40).putInt("battery_x", 5).putInt("battery_y", 6).commit();
        open();
        TextView t = v(time), s = v(slider);
        View d = v(dt), b = a.getBatteryView();
        assertArrayEquals(new int[] {0xFFFF0000, 0xFF0000FF, 50, 10, 20, 30, 40, 5, 6},
                new int[] {t.getCurrentTextColor(), s.getCurrentTextColor(), (int) t.getTextSize(), d.getLeft(),
                        d.getTop(), s.getLeft(), s.getTop(), lp(b).leftMargin, lp(b).topMargin});
        AlertDialog help = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(help.isShowing());
        help.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        // Reopening after OK is expected to show no help again, so the shown count stays at 1, the
        // first help dialog.
        open();
        assertEquals(1, ShadowDialog.getShownDialogs().size());
    }

    @Test
    public void dragMovesAndSavesTapOpensDialog() {
        p.edit().putBoolean("dt_h", true).putBoolean("dt_v", true).commit();
        open();
        // With dt centred both ways, a movement of at most (3, 6) from the down point is expected
        // to save no position.
        touch(v(dt), D, 0, 0, M, 3, 4, M, 3, 6, U, 3, 6);
        assertFalse(p.contains("dt_x"));
        String[] keys = {"dt", "msg", "battery"};
        View[] views = {v(dt), v(slider), a.getBatteryView()};
        Class<?>[] dialogs = {DateTimeDialog.class, SliderEditDialog.class, BatteryDialog.class};
        for (int i = 0; i < 3; i++) {
            View v = views[i];
            // The expected offset is (20, 30), not (40, 60), because the drag is expected to count
            // from the first move event, so only the second move's offset applies. For a view at
            // left 100 that gives a margin and a saved x of 120.
            int x = v.getLeft() + 20, y = v.getTop() + 30;
            touch(v, D, 0, 0, M, 20, 30, M, 40, 60, U, 40, 60);
            assertArrayEquals(new int[] {x, y, x, y}, new int[] {lp(v).leftMargin, lp(v).topMargin,
                    p.getInt(keys[i] + "_x", -1), p.getInt(keys[i] + "_y", -1)});
            touch(v, D, 0, 0, U, 0, 0);
            // Advances the main looper's clock by one second so that a delayed tap handler has run
            // before the dialog is checked.
            Shadows.shadowOf(a.getMainLooper()).idleFor(Duration.ofSeconds(1));
            assertEquals(dialogs[i], ShadowDialog.getLatestDialog().getClass());
        }
        // Dragging dt is expected to drop its saved centring flags.
        assertFalse(p.contains("dt_h") || p.contains("dt_v"));
    }

    @Test
    public void settingsMenuOpensPlacedDraggableDialogs() {
        open();
        Dialog d = menu(dt);
        // The dialog window is expected just under dt: its y is dt's bottom less the platform
        // status_bar_height dimension.
        int y = v(dt).getBottom() - a.getResources().getDimensionPixelSize(
                a.getResources().getIdentifier("status_bar_height", "dimen", "android"));
        assertEquals(y, d.getWindow().getAttributes().y);
        // Dragging the dialog's content 30 px down is expected to move the window's y by the same
        // 30.
        touch(((ViewGroup) d.findViewById(android.R.id.content)).getChildAt(0), D, -1, 100, M, -1, 130);
        assertEquals(y + 30, d.getWindow().getAttributes().y);
        assertTrue(menu(help) instanceof AlertDialog);
    }

    @Test
    public void dateTimeDialog() {
        // date_size is seeded at 1, and the test expects date_dec below to leave it at 1.
        p.edit().putInt("dt_x", 1).putInt("dt_y", 1).putFloat("date_size", 1).commit();
        open();
        Dialog d = menu(dt);
        click(d, dt_center_h, dt_center_v, time_format);
        int[] rules = lp(v(dt)).getRules();
        assertTrue(rules[CENTER_HORIZONTAL] != 0 && rules[CENTER_VERTICAL] != 0);
        assertTrue(p.getBoolean("dt_h", false) && p.getBoolean("dt_v", false) && !p.getBoolean("time_format", true));
        // Centring takes the place of the saved dt position, so both keys are removed.
        assertFalse(p.contains("dt_x") || p.contains("dt_y"));
        TextView t = v(time), da = v(date);
        int tc = pick(d, time_color), dc = pick(d, date_color);
        assertArrayEquals(new int[] {tc, dc, tc, dc}, new int[] {t.getCurrentTextColor(),
                da.getCurrentTextColor(), p.getInt("time_color", 0), p.getInt("date_color", 0)});
        press(d, time_inc);
        press(d, date_dec);
        // time_inc is expected to take the time text from its default to 65 px, matching the saved
        // time_size.
        assertArrayEquals(new float[] {65, 65, 1}, new float[] {t.getTextSize(), f("time_size"), f("date_size")}, 0);
        ((Spinner) d.findViewById(date_format)).setSelection(2);
        ShadowLooper.idleMainLooper();
        // The spinner position is saved as a string under date_format2.
        assertEquals("2", p.getString("date_format2", null));
    }

    @Test
    public void messageDialog() {
        open();
        Dialog d = menu(slider);
        TextView s = v(slider);
        EditText e = d.findViewById(slider);
        e.setText("Hi");
        e.onEditorAction(6 /* IME_ACTION_DONE */);
        assertEquals("Hi", s.getText().toString());
        assertEquals("Hi", p.getString("slider_message", null));
        // An empty message falls back to the default slide text rather than showing nothing.
        e.setText("");
        e.onEditorAction(6);
        assertEquals(a.getString(StringIds.default_slider_message_slide), s.getText().toString());
        assertEquals(pick(d, msg_color), s.getCurrentTextColor());
        assertEquals(s.getCurrentTextColor(), p.getInt("slider_color", 0));
        click(d, msg_center_h, msg_center_v);
        int[] rules = lp(s).getRules();
        // Centring vertically is also expected to clear the ALIGN_PARENT_BOTTOM rule.
        assertTrue(rules[CENTER_HORIZONTAL] != 0 && rules[CENTER_VERTICAL] != 0 && rules[ALIGN_PARENT_BOTTOM] == 0);
        assertTrue(p.getBoolean("msg_h", false) && p.getBoolean("msg_v", false));
        press(d, msg_inc);
        assertArrayEquals(new float[] {19, 19}, new float[] {s.getTextSize(), f("slider_size")}, 0);
    }

    @Test
    public void batteryDialogHidesShowsResizesResets() {
        // Battery size 72 is seeded at the 24 to 72 dp upper bound, so inc leaves it at 72 and one
        // dec shows the step of 8.
        p.edit().putBoolean("show_battery", false).putInt("battery_x", 5).putInt("battery_y", 6)
                .putFloat("battery_size", 72).commit();
        open();
        // With show_battery false, no battery view is created at all.
        assertNull(a.getBatteryView());
        Dialog d = menu(battery);
        click(d, show_battery);
        View b = a.getBatteryView();
        assertTrue(b.getParent() == v(root) && p.getBoolean("show_battery", false));
        press(d, inc);
        assertEquals(72f, f("battery_size"), 0);
        press(d, dec);
        assertEquals(64f, f("battery_size"), 0);
        click(d, reset_position);
        assertFalse(p.contains("battery_x") || p.contains("battery_y"));
        // Reset anchors the battery at the parent's left and bottom edges.
        assertTrue(lp(b).leftMargin == 0 && lp(b).getRules()[ALIGN_PARENT_BOTTOM] != 0);
        click(d, show_battery);
        // Turning the battery off again hides the same view with GONE instead of removing it.
        assertTrue(b.getVisibility() == View.GONE && !p.getBoolean("show_battery", true));
    }
}
