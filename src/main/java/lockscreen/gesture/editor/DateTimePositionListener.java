/*
 * Persists the date and time block's position when a drag ends. The final margins are saved as
 * "dt_x" and "dt_y", and any centring flags are cleared, so a manual drag replaces an earlier
 * centre choice.
 */
package lockscreen.gesture.editor;

import android.content.SharedPreferences;
import android.view.View;
import android.widget.RelativeLayout;

import lockscreen.gesture.SettingsActivity;

final class DateTimePositionListener implements DragEndListener {
    final EditorActivity editor;

    DateTimePositionListener(EditorActivity editor) {
        this.editor = editor;
    }

    @Override
    public final void onDragEnd(View v) {
        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) v.getLayoutParams();
        SharedPreferences.Editor prefs = SettingsActivity.getPrefs(editor).edit();
        prefs.putInt("dt_x", lp.leftMargin);
        prefs.putInt("dt_y", lp.topMargin);
        // bindClockViews already prefers the coordinates over the flags, but clearing them keeps
        // the stored state consistent with a dragged position.
        prefs.remove("dt_h");
        prefs.remove("dt_v");
        prefs.commit();
    }
}
