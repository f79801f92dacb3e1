package lockscreen.gesture.editor;

/**
 * fires the press action repeatedly while the view is held
 * 
 */
final class LongPressRunnable implements Runnable {
	final LongPressTouchListener owner;

	LongPressRunnable(LongPressTouchListener owner) {
		this.owner = owner;
	}

	@Override
	public final void run() {
		owner.onPressAction(owner.pressedView);
		// Reschedules itself every 150 ms until the listener removes it on UP or CANCEL.
		owner.handler.postDelayed(owner.longPressRunnable, 150);
		owner.longPressFired = true;
	}
}
