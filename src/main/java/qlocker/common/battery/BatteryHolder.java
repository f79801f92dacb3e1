/*
 * Registers a battery receiver on the view's context in start and unregisters it in stop. Each
 * broadcast becomes a level, a scale and a charging flag for BatteryView.setBattery.
 */
package qlocker.common.battery;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.BatteryManager;

/** Feeds ACTION_BATTERY_CHANGED to its view between start() and stop(). */
public final class BatteryHolder {
    public final BatteryView view;

    /**
     * One receiver instance, so stop unregisters the same object that start registered; stop
     * without a prior start throws IllegalArgumentException.
     */
    private final BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            show(intent);
        }
    };

    public BatteryHolder(BatteryView view) {
        this.view = view;
    }

    public void start() {
        // The sticky intent holds the current state.
        Intent sticky = view.getContext().registerReceiver(receiver,
                new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
        // Null if no battery state has been broadcast yet; the view then waits for the first
        // broadcast.
        if (sticky != null)
            show(sticky);
    }

    public void stop() {
        view.getContext().unregisterReceiver(receiver);
    }

    private void show(Intent intent) {
        // A missing status defaults to 0, which counts as not charging.
        int status = intent.getIntExtra(BatteryManager.EXTRA_STATUS, 0);
        // Missing extras default to 0 of 100. A full battery counts as charging, so the bolt also
        // shows at full.
        view.setBattery(intent.getIntExtra(BatteryManager.EXTRA_LEVEL, 0),
                intent.getIntExtra(BatteryManager.EXTRA_SCALE, 100),
                status == BatteryManager.BATTERY_STATUS_CHARGING
                        || status == BatteryManager.BATTERY_STATUS_FULL);
    }
}
