/*
 * Changes the time or date text size through press callbacks on the four size buttons in
 * DateTimeDialog. Press start picks the target view from the button id and loads its stored size.
 * Each action step applies the new size in sp to the live view. Press end saves it under
 * "time_size" or "date_size".
 */
package lockscreen.gesture.editor;

import android.util.TypedValue;
import android.view.View;
import android.widget.TextView;

import lockscreen.gesture.ViewIds;

final class TextSizeListener extends LongPressTouchListener {
    final DateTimeDialog dialog;

    TextSizeListener(DateTimeDialog dateTimeDialog) {
        this.dialog = dateTimeDialog;
    }

    /**
     * Per-press state set in onPressStart; for an id outside the four size buttons it keeps the
     * values from the previous press.
     */
    private TextView textView;
    private float textSize;

    @Override
    protected final void onPressStart(View v) {
        int id = v.getId();
        if (id == ViewIds.time_dec || id == ViewIds.time_inc) {
            textView = (TextView) dialog.editor.findViewById(ViewIds.time);
            textSize = EditorPrefs.getTimeSize(dialog.editor);
        } else if (id == ViewIds.date_dec || id == ViewIds.date_inc) {
            textView = (TextView) dialog.editor.findViewById(ViewIds.date);
            textSize = EditorPrefs.getDateSize(dialog.editor);
        }
    }

    @Override
    protected final void onPressAction(View v) {
        int id = v.getId();
        // Increments go up by 1 sp per step, for example from 40 to 41, with no clamp in this
        // method; decrements go through EditorPrefs.decrementSize.
        if (id == ViewIds.time_inc || id == ViewIds.date_inc) {
            textView.setTextSize(TypedValue.COMPLEX_UNIT_SP,
                    ++textSize);
        } else if (id == ViewIds.time_dec || id == ViewIds.date_dec) {
            textView.setTextSize(
                    TypedValue.COMPLEX_UNIT_SP,
                    textSize = EditorPrefs.decrementSize(textSize));
        }
    }

    @Override
    protected final void onPressEnd(View v) {
        int id = v.getId();
        // Only the button's id decides which preference key receives the working size.
        if (id == ViewIds.time_inc || id == ViewIds.time_dec) {
            EditorPrefs.saveFloat(dialog.editor, "time_size",
                    textSize);
        } else if (id == ViewIds.date_inc || id == ViewIds.date_dec) {
            EditorPrefs.saveFloat(dialog.editor, "date_size",
                    textSize);
        }
    }
}
