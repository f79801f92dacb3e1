/*
 * Keeps a time and a date TextView current. start registers a receiver for minute ticks and for
 * time or time-zone changes, and each broadcast calls update to reformat the present moment; stop
 * unregisters that receiver. stop has to follow a start, since unregistering a receiver that is
 * not registered throws. The setters reformat at once, so a changed preference shows without
 * waiting for the next tick.
 */
package qlocker.common.utils;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.widget.TextView;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/** Shows the time and date in two TextViews, updated every minute between start() and stop(). */
public final class ClockViews {
    private final TextView time;
    private final TextView date;
    private boolean timeFormat;
    private int dateFormat;

    private final BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            update();
        }
    };

    /** timeFormat: true for 24-hour; dateFormat: an index into DateFormats, as text. */
    public ClockViews(TextView time, boolean timeFormat, TextView date, String dateFormat) {
        this.time = time;
        this.date = date;
        this.timeFormat = timeFormat;
        // parseInt throws on non-numeric text. The value later indexes DateFormats' pattern list,
        // so a number outside its range fails only at the first update.
        this.dateFormat = Integer.parseInt(dateFormat);
    }

    public void start() {
        IntentFilter filter = new IntentFilter(Intent.ACTION_TIME_TICK);
        filter.addAction(Intent.ACTION_TIME_CHANGED);
        filter.addAction(Intent.ACTION_TIMEZONE_CHANGED);
        // The receiver is registered on the time view's context, so that context must still be the
        // one in use when stop unregisters it.
        time.getContext().registerReceiver(receiver, filter);
        update();
    }

    public void stop() {
        time.getContext().unregisterReceiver(receiver);
    }

    public void setTimeFormat(boolean timeFormat) {
        this.timeFormat = timeFormat;
        update();
    }

    public void setDateFormat(String dateFormat) {
        this.dateFormat = Integer.parseInt(dateFormat);
        update();
    }

    private void update() {
        Date now = new Date();
        // "HH:mm" shows 14:05 where "h:mm a" shows 2:05 PM. A formatter is built on every update,
        // so a changed default locale applies at the next tick.
        time.setText(new SimpleDateFormat(timeFormat ? "HH:mm" : "h:mm a", Locale.getDefault())
                .format(now));
        date.setText(DateFormats.format(dateFormat, now));
    }
}
