package lockscreen.gesture.editor;

import android.annotation.SuppressLint;
import android.os.Handler;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

/**
 * Touch listener that fires its press action once on release, or repeatedly
 * while the view is held longer than the long press timeout.
 */
public abstract class LongPressTouchListener implements View.OnTouchListener {
	/**
	 * Handler() binds to the looper of the thread that creates the listener, so the long press
	 * runnable runs there.
	 */
	Handler handler = new Handler();
	View pressedView;
	Runnable longPressRunnable = new LongPressRunnable(this);

	/**
	 * longPressFired indicates whether the action was already fired by the
	 * long press, so it is not fired again on release of the button
	 */
	boolean longPressFired;

	@SuppressLint("ClickableViewAccessibility")
	@Override
	public boolean onTouch(View v, MotionEvent event) {
		switch (event.getAction()) {

		case MotionEvent.ACTION_DOWN:
			// start press
			// schedule a long click action if the user does not release
			// its finger too soon
			handler.postDelayed(this.longPressRunnable, ViewConfiguration.getLongPressTimeout());
			pressedView = v;
			onPressStart(v);
			v.setPressed(true);
			// Reset on each press so a short press fires its action once on release.
			longPressFired = false;
			break;

		case MotionEvent.ACTION_CANCEL:
		case MotionEvent.ACTION_UP:
			// stop press
			// remove long press callback (a short press is in course)
			handler.removeCallbacks(longPressRunnable);
			// A short press fires exactly once here; after a long press the repeated actions
			// already ran in the runnable.
			if (!longPressFired) {
				// only fire actual short press action, the long one
				// is processed in the runnable
				onPressAction(pressedView);
			}
			// pressedView is the view recorded on DOWN.
			onPressEnd(pressedView);
			v.setPressed(false);
			break;
		}
		return true;
	}

	protected abstract void onPressStart(View v);

	protected abstract void onPressAction(View v);

	protected abstract void onPressEnd(View v);
}
