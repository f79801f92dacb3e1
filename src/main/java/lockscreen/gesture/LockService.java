/*
 * A started service that owns one Locker and a receiver for screen on and off broadcasts; it
 * registers the receiver in onCreate and unregisters it in onDestroy.
 */
package lockscreen.gesture;

import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.IBinder;

/**
 * Keeps the Locker: locks on screen off and shows the lock content on screen on.
 */
public class LockService extends Service {
    private Locker locker;

    private final BroadcastReceiver screenReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Only the two actions in the filter arrive, so anything other than SCREEN_OFF is
            // SCREEN_ON.
            if (Intent.ACTION_SCREEN_OFF.equals(intent.getAction())) {
                locker.lock();
            } else {
                locker.showContent();
            }
        }
    };

    @Override
    public void onCreate() {
        super.onCreate();
        // The Locker is built before the receiver is registered, so onReceive never sees it null.
        this.locker = new Locker(this);
        IntentFilter filter = new IntentFilter(Intent.ACTION_SCREEN_OFF);
        filter.addAction(Intent.ACTION_SCREEN_ON);
        registerReceiver(this.screenReceiver, filter);
    }

    @Override
    public void onDestroy() {
        unregisterReceiver(this.screenReceiver);
        super.onDestroy();
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Returns null, so the service can be started but not bound.
        return null;
    }
}
