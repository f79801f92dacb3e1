/*
 * Saves a dragged view's final position, taken as its left and top margins, to the shared
 * preferences once a drag ends.
 */
package lockscreen.gesture.editor;

import android.content.SharedPreferences;
import android.view.View;
import android.widget.RelativeLayout;

import lockscreen.gesture.SettingsActivity;

/**
 * drag end listener that saves the dragged message position to the
 * preferences
 * 
 */
final class PositionSaver implements DragEndListener {
	final EditorActivity activity;

	PositionSaver(EditorActivity activity) {
		this.activity = activity;
	}

	@SuppressWarnings("synthetic-access")
	@Override
	public final void onDragEnd(View v) {
		// save position
		final RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) v.getLayoutParams();
		final SharedPreferences.Editor editor = SettingsActivity.getPrefs(activity).edit();
		editor.putInt("msg_x", layoutParams.leftMargin);
		editor.putInt("msg_y", layoutParams.topMargin);
		// Removing the centering flags leaves the saved pixel margins as the only stored position,
		// undoing any earlier horizontal or vertical centering from the edit dialog.
		editor.remove("msg_h");
		editor.remove("msg_v");
		editor.commit();
	}
}
