/*
 * Forwards each popup menu item click to the editor activity, which shows the dialog for that
 * item; returning true marks the click as handled.
 */
package lockscreen.gesture.editor;

import android.annotation.SuppressLint;
import android.view.MenuItem;
import android.widget.PopupMenu;

/**
 * listen on menu clicks
 * 
 */

@SuppressLint("NewApi")
final class EditorMenuListener implements PopupMenu.OnMenuItemClickListener {
	final EditorActivity activity;

	EditorMenuListener(EditorActivity activity) {
		this.activity = activity;
	}

	@SuppressWarnings("synthetic-access")
	@Override
	public final boolean onMenuItemClick(MenuItem item) {
		activity.showDialogForItem(item);
		return true;
	}
}
