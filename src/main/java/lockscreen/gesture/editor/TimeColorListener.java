/*
 * Applies a picked colour to the time text immediately and stores it under "time_color", which
 * bindClockViews reads on the next build.
 */
package lockscreen.gesture.editor;

import android.widget.TextView;

import net.margaritov.preference.colorpicker.OnColorChangedListener;

final class TimeColorListener implements OnColorChangedListener {
    final DateTimeDialog dialog;
    private final TextView textView;

    TimeColorListener(DateTimeDialog dateTimeDialog, TextView textView) {
        this.dialog = dateTimeDialog;
        this.textView = textView;
    }

    @Override
    public final void onColorChanged(int color) {
        textView.setTextColor(color);
        EditorPrefs.saveInt(dialog.editor, "time_color", color);
    }

}
