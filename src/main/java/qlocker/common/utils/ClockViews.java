package qlocker.common.utils;

import android.widget.TextView;

// SKELETON: to be written
public final class ClockViews {
    public ClockViews(TextView time, boolean timeFormat, TextView date, String dateFormat) { }
    public void start() { }
    public void stop() { }
    public void setTimeFormat(boolean timeFormat) { }
    public void setDateFormat(String dateFormat) { }
}
