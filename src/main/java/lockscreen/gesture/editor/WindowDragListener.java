package lockscreen.gesture.editor;

import android.annotation.SuppressLint;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;

/**
 * Listener for window dragging.
 * 
 */
final class WindowDragListener implements View.OnTouchListener {
	private int lastY;
	final AnchoredDialog dialog;

	WindowDragListener(AnchoredDialog dialog) {
		this.dialog = dialog;
	}

	@SuppressWarnings("synthetic-access")
	@Override
	@SuppressLint("ClickableViewAccessibility")
	public final boolean onTouch(View v, MotionEvent event) {
		// raw vertical screen coordinate of the touch
		final int y = (int) event.getRawY();

		// Only MOVE shifts the window; a move from y 500 to 520 lowers it by 20 pixels.
		switch (event.getAction()) {
		case MotionEvent.ACTION_MOVE:// consider actual dragging
			// move the dialog window vertically
			final WindowManager.LayoutParams params = dialog.getWindow().getAttributes();
			params.y += y - lastY;
			dialog.getWindow().setAttributes(params);
		}
		lastY = y;
		// Always consumed so the content view receives the whole gesture.
		return true;
	}
}
