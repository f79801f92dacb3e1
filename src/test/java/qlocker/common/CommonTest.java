/*
 * Covers three shared pieces: ClockViews filling time and date views and following time-tick
 * broadcasts until stopped, BackgroundActivity picking an image that PhotoView then loads, and
 * ActivitySetup turning on full screen only when the status bar preference is off. broadcast()
 * sends and then idles the main looper, because receivers run on that looper and would otherwise
 * not have run when the assertions read the views.
 */
package qlocker.common;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import java.io.ByteArrayInputStream;
import java.util.Base64;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import qlocker.common.bg.BackgroundActivity;
import qlocker.common.bg.PhotoView;
import qlocker.common.utils.ClockViews;
import qlocker.common.utils.DateFormats;

@RunWith(RobolectricTestRunner.class)
public class CommonTest {
    final Application app = RuntimeEnvironment.getApplication();

    void broadcast(Intent intent) {
        app.sendBroadcast(intent);
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void clockShowsTimeAndDateOnStartChangesAndTicks() {
        TextView time = new TextView(app), date = new TextView(app);
        // true selects the 24-hour form matched below, and "0" is the key of the first date format
        // entry.
        ClockViews clock = new ClockViews(time, true, date, "0");
        clock.start();
        assertTrue(time.getText().toString(), time.getText().toString().matches("\\d\\d:\\d\\d"));
        assertEquals(DateFormats.getEntries(app)[0].toString(), date.getText().toString());

        clock.setTimeFormat(false);
        // The pattern allows any single separator character before AM or PM.
        assertTrue(time.getText().toString(), time.getText().toString().matches("\\d{1,2}:\\d\\d.[AP]M"));
        clock.setDateFormat("3");
        assertEquals(DateFormats.getEntries(app)[3].toString(), date.getText().toString());

        // Clearing the text first shows that the tick broadcast wrote it again.
        time.setText("");
        broadcast(new Intent(Intent.ACTION_TIME_TICK));
        assertTrue(time.getText().toString().matches("\\d{1,2}:\\d\\d.[AP]M"));

        clock.stop();
        time.setText("");
        broadcast(new Intent(Intent.ACTION_TIME_TICK));
        // After stop(), the tick is expected to leave the cleared text alone.
        assertEquals("", time.getText().toString());
    }

    @Test
    public void pickedBackgroundIsStoredAndShown() {
        PhotoView photo = new PhotoView(app, null);
        ColorDrawable before = new ColorDrawable(0xFF000000);
        photo.setImageDrawable(before);
        // With no background stored, initPhotoView keeps the drawable that is already set.
        BackgroundActivity.initPhotoView(photo);
        assertSame(before, photo.getDrawable());

        Activity activity = Robolectric.setupActivity(BackgroundActivity.class);
        // Setting up the activity is enough to make it launch its picker, so the intent can be
        // read without any click.
        Intent pick = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());
        assertEquals("image/*", pick.getType());
        Uri uri = Uri.parse("content://pictures/bg");
        // Registers the decoded bytes as the content behind uri, so the activity can read them
        // when it handles the result.
        shadowOf(app.getContentResolver()).registerInputStream(uri, new ByteArrayInputStream(Base64
                .getDecoder().decode("iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mP8z8BQ"
                + "DwAEhQGAhKmMIQAAAABJRU5ErkJggg==")));
        shadowOf(activity).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(uri));
        // An OK result carrying a data uri is expected to store the background and finish the
        // activity.
        assertTrue(activity.isFinishing());

        BackgroundActivity.initPhotoView(photo);
        assertNotNull(photo.getDrawable());
        assertNotSame(before, photo.getDrawable());
    }

    @Test
    public void fullScreenOnlyWhileStatusBarIsOff() {
        // Runs once with the status bar shown and once hidden: FEATURE_NO_TITLE is expected both
        // times, FLAG_FULLSCREEN only when hidden.
        for (boolean shown : new boolean[] {true, false}) {
            PreferenceManager.getDefaultSharedPreferences(app).edit()
                    .putBoolean("show_status_bar", shown).commit();
            Activity activity = Robolectric.buildActivity(Activity.class).create().get();
            ActivitySetup.apply(activity);
            Window window = activity.getWindow();
            assertTrue(window.hasFeature(Window.FEATURE_NO_TITLE));
            assertEquals(!shown, (window.getAttributes().flags
                    & WindowManager.LayoutParams.FLAG_FULLSCREEN) != 0);
        }
    }
}
