/*
 * Owns the lock screen window. lock adds the window on its first call and hides the content,
 * showContent reveals the content, and unlock tears the window down. The layout field marks the
 * locked state, so repeated lock calls reuse one window, and showContent or unlock before any lock
 * do nothing. The clock, battery receiver and sound player start together with the window and are
 * stopped or released in unlock.
 */
package lockscreen.gesture;

import android.content.Context;
import android.graphics.PixelFormat;
import android.os.Build;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.RelativeLayout;

import com.util.Views;

import lockscreen.gesture.editor.EditorActivity;
import qlocker.common.battery.BatteryHolder;
import qlocker.common.bg.BackgroundActivity;
import qlocker.common.bg.PhotoView;
import qlocker.common.utils.ClockViews;

/**
 * The lock screen: a full-screen window view holding the background, the clock page and a lock
 * page (gesture or slide). LockService locks it on screen off and shows its content on screen on.
 */
final class Locker {
    Context mContext;
    /**
     * Created per lock view and released in unlock; it is null while sound is off.
     */
    SoundPlayer mPlayer;
    private final WindowManager windowManager;
    /** The window view while locked, else null. */
    private RelativeLayout layout;
    /**
     * Either a GestureLockPage or a PagerLockPage, chosen by gesture mode each time a view is
     * added.
     */
    private LockPage page;
    private ClockViews clockViews;
    /**
     * May be null, so start and stop are both guarded.
     */
    private BatteryHolder batteryHolder;

    Locker(Context context) {
        this.mContext = context;
        this.windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
    }

    /** Hides the content, adding a fresh lock view first unless locked. */
    void lock() {
        // A window is added only while unlocked, so two screen-off events do not stack windows.
        if (this.layout == null)
            addLockView();
        this.page.setContentVisible(false);
    }

    private void addLockView() {
        this.mPlayer = SoundPlayer.create(this.mContext);
        RelativeLayout layout = (RelativeLayout) Views.inflate(LayoutIds.locker, this.mContext);
        BackgroundActivity.initPhotoView((PhotoView) layout.findViewById(ViewIds.background));

        RelativeLayout content = (RelativeLayout) Views.inflate(LayoutIds.main_page, this.mContext);
        this.clockViews = EditorActivity.bindClockViews(content);
        this.clockViews.start();
        this.batteryHolder = EditorActivity.initBattery(content);
        if (this.batteryHolder != null)
            this.batteryHolder.start();

        // Gesture mode is read at lock time, so a changed setting applies from the next lock.
        this.page = SettingsActivity.isGestureMode(this.mContext)
                ? new GestureLockPage(this, layout, content)
                : new PagerLockPage(this, layout, content);
        // Full-screen translucent overlay: Android O and above use TYPE_APPLICATION_OVERLAY, and
        // older versions use TYPE_SYSTEM_ERROR.
        WindowManager.LayoutParams params = new WindowManager.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT,
                Build.VERSION.SDK_INT >= Build.VERSION_CODES.O
                        ? WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY
                        : WindowManager.LayoutParams.TYPE_SYSTEM_ERROR,
                WindowManager.LayoutParams.FLAG_FULLSCREEN | WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN,
                PixelFormat.TRANSLUCENT);
        this.windowManager.addView(layout, params);
        // Assigned only after addView, so if adding throws, the locker still counts as unlocked.
        this.layout = layout;
    }

    /** Shows the content of the lock view, if locked. */
    void showContent() {
        // page is null before the first lock; the layout check also guards it.
        if (this.layout != null)
            this.page.setContentVisible(true);
    }

    void unlock() {
        if (this.layout == null)
            return;
        // The clock, the battery receiver and the player are stopped before the window is removed.
        this.clockViews.stop();
        if (this.batteryHolder != null)
            this.batteryHolder.stop();
        if (this.mPlayer != null)
            this.mPlayer.release();
        this.windowManager.removeView(this.layout);
        // Clearing layout marks the locker unlocked, so the next lock builds a fresh view, page
        // and player.
        this.layout = null;
        this.page = null;
    }
}
