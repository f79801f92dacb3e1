package lockscreen.gesture.editor;

import android.view.View;

/**
 * Listener for drag end events
 * 
 */
interface DragEndListener {
	/**
	 * Called once when a drag that passed the movement threshold ends.
	 */
	public void onDragEnd(View v);
}
