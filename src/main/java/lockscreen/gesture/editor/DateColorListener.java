/*
 * Applies a picked colour to the date text immediately and stores it under "date_color", which
 * bindClockViews reads on the next build.
 */
package lockscreen.gesture.editor;

import android.widget.TextView;

import net.margaritov.preference.colorpicker.OnColorChangedListener;

final class DateColorListener implements OnColorChangedListener {
    final DateTimeDialog dialog;
    private final TextView textView;

    DateColorListener(DateTimeDialog dateTimeDialog, TextView textView) {
        this.dialog = dateTimeDialog;
        this.textView = textView;
    }

    @Override
    public final void onColorChanged(int color) {
        textView.setTextColor(color);
        EditorPrefs.saveInt(dialog.editor, "date_color", color);
    }

}
