/*
 * Lays a gesture overlay over the lock content and unlocks the Locker whenever the overlay reports
 * a gesture event. The constructor inflates the overlay, applies visibility and color from
 * settings and registers itself through a GestureBinder. When a recovery password is stored, the
 * content and the overlay share a FrameLayout so both can be hidden together. The first overlay
 * state change then lazily inflates a passcode view and a toggle icon into the same
 * RelativeLayout, and onClick swaps the frame for the passcode view and back. A correct passcode
 * also unlocks, and state changes from either input play the configured sound.
 */
package lockscreen.gesture;

import android.gesture.Gesture;
import android.gesture.GestureOverlayView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.util.Views;

import lockscreen.gesture.overlay.GestureBinder;
import lockscreen.gesture.overlay.GestureListener;
import qlocker.common.passcode.PasscodeController;
import qlocker.common.passcode.PasscodeListener;
import qlocker.common.passcode.PasscodeMode;

final class GestureLockPage extends LockPage implements View.OnClickListener, PasscodeListener, GestureListener {
    private GestureOverlayView gestureOverlay;
    /**
     * Same Locker as the base class's locker field; read for mContext, mPlayer and unlock().
     */
    final Locker owner;
    /**
     * Null until the first overlay state change that happens while a recovery password is set;
     * onClick relies on it already being built.
     */
    private View passcodeContainer;
    private ImageView toggleIcon;

    GestureLockPage(Locker locker, RelativeLayout layout, View content) {
        super(locker);
        this.owner = locker;
        this.gestureOverlay = (GestureOverlayView)Views.inflate(LayoutIds.gesture_overlay, locker.mContext);
        this.gestureOverlay.setGestureVisible(SettingsActivity.isGestureVisible(locker.mContext));
        this.gestureOverlay.setGestureColor(SettingsActivity.getGestureColor(locker.mContext));
        // Makes this page the overlay's GestureListener, so onGestureEvent and onStateChanged
        // below receive the overlay's callbacks.
        new GestureBinder(this.gestureOverlay).bind(this);
        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        // Without a recovery password the overlay is added straight into the layout after the
        // content, so it is drawn on top and gets touches first.
        if(SettingsActivity.getRecoveryPassword(locker.mContext) == null) {
            layout.addView(content, params);
            layout.addView(this.gestureOverlay, params);
            return;
        }

        // With a recovery password the overlay gets its own container so it can be swapped for the passcode view
        FrameLayout frame = new FrameLayout(locker.mContext);
        frame.addView(content, params);
        frame.addView(this.gestureOverlay, params);
        layout.addView(frame, params);
    }

    @Override
    void setContentVisible(boolean visible) {
        // Both branches reach the RelativeLayout given to the constructor: directly when the
        // overlay was added to it, or through the FrameLayout otherwise. The recovery-password
        // setting must read as it did when the constructor ran.
        Views.setVisible((View)(SettingsActivity.getRecoveryPassword(this.owner.mContext) == null ? this.gestureOverlay.getParent() : this.gestureOverlay.getParent().getParent()), visible);
    }

    @Override
    public final void onGestureEvent(Gesture gesture, int state) {
        // Neither gesture nor state is read; any gesture event that reaches this listener unlocks.
        this.owner.unlock();
    }

    @Override
    public final void onStateChanged(int state) {
        if(this.owner.mPlayer != null) {
            this.owner.mPlayer.play(SettingsSoundActivity.getSound(this.owner.mContext));
        }

        // Runs at most once, because the null check fails after the container is built. The cast
        // expects the recovery layout from the constructor, where the overlay's grandparent is the
        // RelativeLayout.
        if(this.passcodeContainer == null && SettingsActivity.getRecoveryPassword(this.owner.mContext) != null) {
            RelativeLayout parent = ((RelativeLayout)this.gestureOverlay.getParent().getParent());
            View.inflate(this.owner.mContext, LayoutIds.passcode, parent);
            // View.inflate with a parent attaches the new view and returns the parent, so the new
            // view is fetched back as the last child.
            this.passcodeContainer = parent.getChildAt(parent.getChildCount() - 1);
            // Starts GONE so the gesture overlay stays in use until the toggle is tapped.
            this.passcodeContainer.setVisibility(View.GONE);
            // The controller gets the stored recovery password, this page as its listener, and the
            // prompt and error texts.
            new PasscodeController(this.passcodeContainer.findViewById(ViewIds.root)).setup(SettingsActivity.getRecoveryPassword(this.owner.mContext), this, new String[]{"Enter recovery password", "Wrong password"});
            this.toggleIcon = PasswordActivity.addToggleIcon(parent, DrawableIds.password);
            this.toggleIcon.setOnClickListener(this);
        }
    }

    /**
     * Only the toggle icon has this listener, and the icon is created after passcodeContainer, so
     * the container is non-null here. Hiding the overlay's parent frame also hides the lock
     * content inside it.
     */
    @Override
    public final void onClick(View view) {
        // The overlay's frame and the passcode view are always swapped together.
        if(this.passcodeContainer.getVisibility() == View.VISIBLE) {
            ((View)this.gestureOverlay.getParent()).setVisibility(View.VISIBLE);
            this.passcodeContainer.setVisibility(View.GONE);
            // With the toggle icon setting off, the drawable stays as it was; the return only
            // skips the empty rest of the method.
            if(SettingsActivity.isToggleIconEnabled(this.owner.mContext)) {
                this.toggleIcon.setImageResource(DrawableIds.password);
                return;
            }
        }
        else {
            ((View)this.gestureOverlay.getParent()).setVisibility(View.GONE);
            this.passcodeContainer.setVisibility(View.VISIBLE);
            if(SettingsActivity.isToggleIconEnabled(this.owner.mContext)) {
                this.toggleIcon.setImageResource(DrawableIds.gesture);
            }
        }
    }

    @Override
    public final void onRecoveryRequested() {
        // Gives haptic feedback only; it neither unlocks nor swaps views.
        if(SettingsSoundActivity.isVibrateEnabled(this.owner.mContext)) {
            PasscodeController.vibrate(this.owner.mContext);
        }
    }

    @Override
    public final void onPasswordEntered(String password, PasscodeMode mode) {
        // Any password the controller reports as entered unlocks, whatever the mode.
        this.owner.unlock();
    }

    @Override
    public final void onPasscodeStateChanged(PasscodeMode mode) {
        if(this.owner.mPlayer != null) {
            this.owner.mPlayer.play(SettingsSoundActivity.getSound(this.owner.mContext));
        }
    }
}
