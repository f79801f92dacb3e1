/*
 * Persists the battery view's position when a drag ends. The margins are written under "battery_x"
 * and "battery_y", which EditorActivity.createBatteryView reads back when the view is next built.
 */
package lockscreen.gesture.editor;

import android.content.SharedPreferences;
import android.view.View;
import android.widget.RelativeLayout;

import lockscreen.gesture.SettingsActivity;

final class BatteryPositionListener implements DragEndListener {
    final EditorActivity editor;

    BatteryPositionListener(EditorActivity editor) {
        this.editor = editor;
    }

    @Override
    public final void onDragEnd(View v) {
        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) v
                .getLayoutParams();
        SharedPreferences.Editor prefs = SettingsActivity.getPrefs(editor).edit();
        // The margins are stored in pixels exactly as the drag left them, and commit writes them
        // synchronously.
        prefs.putInt("battery_x", lp.leftMargin);
        prefs.putInt("battery_y", lp.topMargin);
        prefs.commit();
    }
}
