package lockscreen.gesture.editor;

import android.annotation.SuppressLint;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;

/**
 * Touch listener that lets a view be dragged around inside its RelativeLayout
 * parent once the finger has moved far enough. A DragEndListener is notified
 * when a drag ends.
 * 
 */
final class DragTouchListener implements View.OnTouchListener {
	/**
	 * The accumulated move distance of the current touch is kept in activity.moveDistance so
	 * TapListener can see it; TapListener ignores single taps once it reaches 10.
	 */
	final EditorActivity activity;

	/**
	 * the drag end listener and gesture detector
	 */
	private DragEndListener dragListener;
	private GestureDetector gestureDetector;

	private int lastX;
	private int lastY;

	// whether we are in a drag event
	private boolean dragging;

	public DragTouchListener(EditorActivity activity, GestureDetector gestureDetector, DragEndListener listener) {
		this.activity = activity;
		this.gestureDetector = gestureDetector;
		this.dragListener = listener;
	}

	@Override
	@SuppressLint("ClickableViewAccessibility")
	public final boolean onTouch(View v, MotionEvent event) {
		// Every event goes to the gesture detector first, so taps and double taps are still
		// recognised on a view that can also be dragged.
		gestureDetector.onTouchEvent(event);

		// raw screen coordinates of the touch
		final int x = (int) event.getRawX();
		final int y = (int) event.getRawY();

		// lastX and lastY are updated after every action, DOWN included, so each MOVE delta is
		// measured from the previous event.
		switch (event.getAction()) {
		case MotionEvent.ACTION_CANCEL:
		case MotionEvent.ACTION_UP:
			// Only a gesture that crossed the threshold counts as a drag, so a plain tap never
			// triggers the listener or a position save.
			if (dragging) {
				// drag end: remove highlight and notify listener
				AnchoredDialog.setHighlight(v, false);
				dragListener.onDragEnd(v);
			}
			break;
		case MotionEvent.ACTION_DOWN:// reset the accumulated move distance
			// Reset on each new touch so movement from an earlier gesture cannot start a drag.
			activity.moveDistance = 0;
			dragging = false;
			break;
		case MotionEvent.ACTION_MOVE:// consider actual dragging
			// Moving from (100,200) to (103,196) adds 3 + 4 = 7; one more similar move reaches 14
			// and starts the drag.
			final int dx = Math.abs(x - lastX);
			final int dy = Math.abs(y - lastY);

			// accumulate the distance moved,
			// start dragging once it is high enough
			activity.moveDistance += dx + dy;

			if (dragging) {
				// move the view by adjusting its margins
				RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) v.getLayoutParams();
				// Signed deltas shift the margins, so the view follows the finger by the same
				// number of pixels.
				layoutParams.leftMargin += x - lastX;
				layoutParams.topMargin += y - lastY;
				v.setLayoutParams(layoutParams);
				break;
			}

			// Below 10 pixels of summed travel the gesture is still treated as a tap.
			if (activity.moveDistance < 10) {
				break;
			}

			dragging = true;

			// start dragging
			RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) v.getLayoutParams();
			int[] rules = layoutParams.getRules();
			// The view's current offset inside its parent becomes its left and top margins, so
			// dropping these rules does not make it jump.
			if (rules[RelativeLayout.CENTER_HORIZONTAL] != 0 || rules[RelativeLayout.CENTER_VERTICAL] != 0 || rules[RelativeLayout.ALIGN_PARENT_BOTTOM] != 0) {
				final int positions[] = new int[2];
				int viewLocation[] = new int[2];
				v.getLocationOnScreen(viewLocation);

				// replace centering and bottom alignment by margins
				// that keep the view at its current position
				int parentLocation[] = new int[2];
				((View) v.getParent()).getLocationOnScreen(parentLocation);

				// A view at screen (300,850) in a parent at (0,50) gets margins (300,800).
				positions[0] = viewLocation[0] - parentLocation[0];
				positions[1] = viewLocation[1] - parentLocation[1];

				layoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL, 0);
				layoutParams.addRule(RelativeLayout.CENTER_VERTICAL, 0);
				layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, 0);

				// Cleared together with bottom alignment so only the left and top margins position
				// the view.
				layoutParams.bottomMargin = 0;
				layoutParams.leftMargin = positions[0];
				layoutParams.topMargin = positions[1];

				v.setLayoutParams(layoutParams);
			}

			// highlight the view
			AnchoredDialog.setHighlight(v, true);
			break;
		}
		lastX = x;
		lastY = y;
		// Always consumed so this view receives the rest of the gesture.
		return true;
	}
}
