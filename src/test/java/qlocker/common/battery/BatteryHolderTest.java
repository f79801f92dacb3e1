/*
 * Checks that BatteryHolder updates its BatteryView's level and charging flag from
 * ACTION_BATTERY_CHANGED broadcasts only between start() and stop(), and that the view measures
 * from a size given in dp.
 */
package qlocker.common.battery;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.BatteryManager;
import android.os.Looper;

import com.util.Ranges;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class BatteryHolderTest {
    final Application app = RuntimeEnvironment.getApplication();

    void broadcast(Intent intent) {
        app.sendBroadcast(intent);
        shadowOf(Looper.getMainLooper()).idle();
    }

    static Intent battery(int level, int scale, int status) {
        return new Intent(Intent.ACTION_BATTERY_CHANGED).putExtra(BatteryManager.EXTRA_LEVEL, level)
                .putExtra(BatteryManager.EXTRA_SCALE, scale).putExtra(BatteryManager.EXTRA_STATUS, status);
    }

    @Test
    public void batteryFollowsBatteryChangedAndClampsSize() {
        // The broadcast is sticky, so start() can read the current state at once: level 30 on a
        // scale of 50 is expected as 60 percent.
        app.sendStickyBroadcast(battery(30, 50, BatteryManager.BATTERY_STATUS_CHARGING));
        BatteryHolder holder = new BatteryHolder(new BatteryView(app));
        holder.start();
        assertEquals(60, holder.view.level);
        assertTrue(holder.view.charging);
        holder.view.setBatterySize(40);
        holder.view.measure(0, 0);
        // Size 40 is in dp, so the measured width is 40 times density within 1 px, and the height
        // is half of that.
        assertEquals(40 * app.getResources().getDisplayMetrics().density, holder.view.getMeasuredWidth(), 1);
        assertEquals(holder.view.getMeasuredWidth() / 2, holder.view.getMeasuredHeight(), 1);

        broadcast(battery(5, 100, BatteryManager.BATTERY_STATUS_DISCHARGING));
        assertEquals(5, holder.view.level);
        assertFalse(holder.view.charging);

        holder.stop();
        // After stop(), this broadcast is expected to be ignored, so the level stays 5.
        broadcast(battery(90, 100, BatteryManager.BATTERY_STATUS_DISCHARGING));
        assertEquals(5, holder.view.level);

        // BatterySizeListener's bounds, 24 to 72 dp.
        assertEquals(72f, Ranges.clamp(80f, 24f, 72f), 0);
        assertEquals(24f, Ranges.clamp(16f, 24f, 72f), 0);
        assertEquals(40f, Ranges.clamp(40f, 24f, 72f), 0);
    }
}
