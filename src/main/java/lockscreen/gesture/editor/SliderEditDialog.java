package lockscreen.gesture.editor;

import android.content.SharedPreferences.Editor;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import lockscreen.gesture.LayoutIds;
import lockscreen.gesture.SettingsActivity;
import lockscreen.gesture.StringIds;
import lockscreen.gesture.ViewIds;
import net.margaritov.preference.colorpicker.ColorPickerDialog;

/**
 * Edits the slider message text, color, centering and size; every change is applied to the slider
 * view at once and saved.
 */
public final class SliderEditDialog extends AnchoredDialog implements View.OnClickListener, TextView.OnEditorActionListener {
	EditorActivity activity;
	TextView sliderView;

	/**
	 * creates a slider edit dialog
	 * 
	 * @param activity
	 *            the activity this dialog should belong to
	 * @param anchor
	 *            the view to anchor this dialog to
	 */
	public SliderEditDialog(EditorActivity activity, View anchor) {
		super(activity, anchor);
		this.activity = activity;

		// The slider shown in the activity, separate from the EditText with the same id inside
		// this dialog's content.
		sliderView = (TextView) activity.findViewById(ViewIds.slider);
		// The keyboard stays hidden until the field is touched, and the window resizes when it
		// appears.
		getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
	}

	/**
	 * create the content view from the resource file and setup defaults (hint
	 * and text)
	 */
	@Override
	protected final View createContentView() {
		final View contentView = View.inflate(activity, LayoutIds.edit_slider, null);

		// setup defaults for label
		final EditText sliderEdit = (EditText) contentView.findViewById(ViewIds.slider);
		if (SettingsActivity.isGestureMode(activity)) {
			sliderEdit.setHint(StringIds.default_slider_message_gesture);
		} else {
			sliderEdit.setHint(StringIds.default_slider_message_slide);
		}
		// Only a stored message is put in the field; when none exists the hint shows the mode
		// default.
		sliderEdit.setText(EditorPrefs.getSliderMessage(activity));

		// add on editor action
		sliderEdit.setOnEditorActionListener(this);

		// add listeners to the buttons
		contentView.findViewById(ViewIds.msg_color).setOnClickListener(this);
		contentView.findViewById(ViewIds.msg_center_h).setOnClickListener(this);
		contentView.findViewById(ViewIds.msg_center_v).setOnClickListener(this);

		// add listener for long presses on the size
		// adjustment
		final View.OnTouchListener touchListener = new SliderSizeTouchListener(this);
		contentView.findViewById(ViewIds.msg_dec).setOnTouchListener(touchListener);
		contentView.findViewById(ViewIds.msg_inc).setOnTouchListener(touchListener);
		return contentView;
	}

	/**
	 * saves and shows the message when editing is done
	 */
	@Override
	public final boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
		if (actionId == EditorInfo.IME_ACTION_DONE) {
			// update preferences
			EditorPrefs.saveString(activity, "slider_message", v.getText().toString());
			sliderView.setText(EditorPrefs.getSliderMessageOrDefault(activity));
		}
		// Returning false lets the text view's default DONE handling run as well.
		return false;
	}

	/**
	 * button listener
	 */
	@SuppressWarnings("synthetic-access")
	@Override
	public final void onClick(View v) {
		final int id = v.getId();

		if (id == ViewIds.msg_color) { // set color of the slider
			final ColorPickerDialog colorPickerDialog = new ColorPickerDialog(activity, sliderView.getCurrentTextColor(), activity.getString(StringIds.slider_color));
			colorPickerDialog.listener = new ColorSelectListener(this);
			colorPickerDialog.show();
		} else if (id == ViewIds.msg_center_h) { // center horizontally
			RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) sliderView.getLayoutParams();
			layoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
			sliderView.setLayoutParams(layoutParams);

			// update position
			final Editor editor = SettingsActivity.getPrefs(activity).edit();
			// msg_h and msg_x exclude each other, the reverse of PositionSaver; the vertical
			// position stays as it was.
			editor.putBoolean("msg_h", true);
			editor.remove("msg_x");
			editor.commit();
		} else if (id == ViewIds.msg_center_v) { // center vertically
			EditorPrefs.centerVertically(sliderView);

			// update position
			final Editor editor = SettingsActivity.getPrefs(activity).edit();
			// msg_v and msg_y exclude each other; the horizontal position stays as it was.
			editor.putBoolean("msg_v", true);
			editor.remove("msg_y");
			editor.commit();
		}
	}
}
