/*
 * Changes the battery size through press callbacks on the increment and decrement buttons of
 * BatteryDialog. The size is applied live to the dialog's anchor view and saved only when the
 * press ends.
 */
package lockscreen.gesture.editor;

import android.view.View;

import com.util.Ranges;

import lockscreen.gesture.ViewIds;

final class BatterySizeListener extends LongPressTouchListener {
    final BatteryDialog dialog;

    BatterySizeListener(BatteryDialog dialog) {
        this.dialog = dialog;
    }

    /**
     * Working size for the current press, reloaded from preferences at each press start.
     */
    private float size;

    @Override
    protected final void onPressStart(View v) {
        size = EditorPrefs.getBatterySize(dialog.getContext());
    }

    @Override
    protected final void onPressAction(View v) {
        if (v.getId() == ViewIds.inc) {
            // Steps are 8 and clamped to the range 24 to 72; for example, 64 goes to 72, and
            // another increment stays at 72.
            size = Ranges.clamp(size + 8.0F, 24.0F, 72.0F);
        } else {
            size = Ranges.clamp(size - 8.0F, 24.0F, 72.0F);
        }
        ((qlocker.common.battery.BatteryView) dialog.anchor).setBatterySize(size);
    }

    @Override
    protected final void onPressEnd(View v) {
        // The value is persisted once per press rather than on every step.
        EditorPrefs.saveFloat(dialog.getContext(), "battery_size", size);
    }

}
