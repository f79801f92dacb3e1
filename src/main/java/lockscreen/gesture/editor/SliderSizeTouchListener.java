/*
 * Adjusts the slider text size from the increase and decrease buttons. It loads the stored size
 * when a press starts, changes it by one sp on each press action, including the repeats fired by a
 * long press, and saves it once the press ends.
 */
package lockscreen.gesture.editor;

import android.util.TypedValue;
import android.view.View;

import lockscreen.gesture.ViewIds;

/**
 * touch listener for size up/size down functionality
 * 
 */
final class SliderSizeTouchListener extends LongPressTouchListener {
	final SliderEditDialog dialog;
	private float size;

	SliderSizeTouchListener(SliderEditDialog dlg) {
		this.dialog = dlg;
	}

	@SuppressWarnings("synthetic-access")
	@Override
	protected final void onPressStart(View v) {
		size = EditorPrefs.getSliderSize(dialog.activity);
	}

	@SuppressWarnings("synthetic-access")
	@Override
	protected final void onPressAction(View v) {
		final int id = v.getId();
		if (id == ViewIds.msg_inc) {
			size++;
			dialog.sliderView.setTextSize(TypedValue.COMPLEX_UNIT_SP, size);
		} else if (id == ViewIds.msg_dec) {
			// decrementSize keeps the size above zero and leaves it unchanged when one less would
			// be zero or below.
			size = EditorPrefs.decrementSize(size);
			dialog.sliderView.setTextSize(TypedValue.COMPLEX_UNIT_SP, size);
		}
	}

	@SuppressWarnings("synthetic-access")
	@Override
	protected final void onPressEnd(View v) {
		EditorPrefs.saveFloat(dialog.activity, "slider_size", size);
	}
}
