package lockscreen.gesture.editor;

import net.margaritov.preference.colorpicker.OnColorChangedListener;

/**
 * listens whether the color has been selected, updates the view text color
 * and saves it
 */
final class ColorSelectListener implements OnColorChangedListener {
	final SliderEditDialog dialog;

	ColorSelectListener(SliderEditDialog dlg) {
		this.dialog = dlg;
	}

	@SuppressWarnings("synthetic-access")
	@Override
	public final void onColorChanged(int color) {
		// Applies the color to the slider at once and stores it under slider_color.
		dialog.sliderView.setTextColor(color);
		EditorPrefs.saveInt(dialog.activity, "slider_color", color);
	}
}
