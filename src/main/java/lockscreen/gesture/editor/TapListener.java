/*
 * Opens the activity's dialog for a fixed id on a confirmed single tap or on any double tap.
 */
package lockscreen.gesture.editor;

import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

/**
 * shows a dialog on a short single tap or on a double tap
 * 
 */
final class TapListener extends GestureDetector.SimpleOnGestureListener {
	final EditorActivity activity;
	private final int dialogId;

	public TapListener(EditorActivity activity, int dialogId) {
		super();
		this.activity = activity;
		this.dialogId = dialogId;
	}

	@SuppressWarnings("synthetic-access")
	@Override
	public final boolean onSingleTapConfirmed(MotionEvent event) {
		// A single tap counts only if the press lasted less than the tap timeout and the move
		// distance gathered by DragTouchListener stayed below 10, so a touch that started a drag
		// does not open the dialog.
		if (event.getEventTime() - event.getDownTime() < ViewConfiguration.getTapTimeout() && activity.moveDistance < 10) {
			activity.showDialog(dialogId);
		}
		return true;
	}

	@SuppressWarnings("synthetic-access")
	@Override
	public final boolean onDoubleTap(MotionEvent event) {
		activity.showDialog(dialogId);
		return true;
	}
}
