/*
 * Shared window setup for activities: removes the title bar, and goes full screen when
 * show_status_bar is off (it defaults to on).
 */
package qlocker.common;

import android.app.Activity;
import android.view.Window;
import android.view.WindowManager;

import qlocker.common.utils.PrefsHelper;

public final class ActivitySetup {
    /** No title; full screen while "show_status_bar" is off. Call before setContentView. */
    public static void apply(Activity activity) {
        activity.requestWindowFeature(Window.FEATURE_NO_TITLE);
        if (!PrefsHelper.getBoolean(activity, "show_status_bar", true))
            activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }
}
