/*
 * Reads and writes the editor's settings through the shared preferences returned by
 * SettingsActivity.getPrefs, supplying defaults for values that are missing. It also holds a
 * helper that switches a view in a RelativeLayout to vertical centering. The size getters fall
 * back to integer resources when nothing is stored, and each save method writes one key and
 * commits it at once.
 */
package lockscreen.gesture.editor;

import android.content.Context;
import android.content.SharedPreferences.Editor;
import android.view.View;
import android.widget.RelativeLayout;

import lockscreen.gesture.DimenIds;
import lockscreen.gesture.SettingsActivity;
import lockscreen.gesture.StringIds;

final class EditorPrefs {
	public static boolean isTimeFormat(Context context) {
		return SettingsActivity.getPrefs(context).getBoolean("time_format", true);
	}

	public static float getTimeSize(Context context) {
		return getSizePref(context, "time_size", DimenIds.default_time_size);
	}

	private static float getSizePref(Context context, String name, int resId) {
		// -1 marks a missing value, and any stored negative size is also replaced by the resource
		// default, which is read as an integer and widened to float.
		float result = SettingsActivity.getPrefs(context).getFloat(name, -1);
		if (result < 0) {
			result = context.getResources().getInteger(resId);
		}
		return result;
	}

	/**
	 * decreases a size by one unless it would drop to zero or below
	 */
	public static float decrementSize(float size) {
		float decreased = size - 1;
		// Example: 5 gives 4, but 1 would give 0, so 1 is returned unchanged; 0.5 would give -0.5,
		// so it also stays as it is.
		return decreased > 0 ? decreased : size;
	}

	public static String getDateFormat(Context context) {
		return SettingsActivity.getPrefs(context).getString("date_format2", "0");
	}

	public static float getDateSize(Context context) {
		return getSizePref(context, "date_size", DimenIds.default_date_size);
	}

	public static String getSliderMessageOrDefault(Context context) {
		String sliderMessage = getSliderMessage(context);
		// A null or an empty stored message both fall back to the default string, which is chosen
		// by whether gesture mode is on.
		if (sliderMessage == null || sliderMessage.isEmpty()) {
			sliderMessage = context.getString(SettingsActivity.isGestureMode(context) ? StringIds.default_slider_message_gesture : StringIds.default_slider_message_slide);
		}
		return sliderMessage;
	}

	public static String getSliderMessage(Context context) {
		return SettingsActivity.getPrefs(context).getString("slider_message", null);
	}

	public static float getSliderSize(Context context) {
		return getSizePref(context, "slider_size", DimenIds.default_slider_size);
	}

	public static boolean isBatteryShown(Context context) {
		return SettingsActivity.getPrefs(context).getBoolean("show_battery", true);
	}

	public static float getBatterySize(Context context) {
		return getSizePref(context, "battery_size", DimenIds.default_battery_size);
	}

	/**
	 * center a view vertically
	 * 
	 * @param view
	 *            the view to center
	 */
	static void centerVertically(View view) {
		RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) view.getLayoutParams();
		layoutParams.addRule(RelativeLayout.CENTER_VERTICAL);
		// Passing 0 removes the bottom alignment, so the view is no longer pinned to the bottom of
		// its parent while it is centered.
		layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, 0);
		view.setLayoutParams(layoutParams);
	}

	static void saveBoolean(Context context, String key, boolean value) {
		Editor editor = SettingsActivity.getPrefs(context).edit();
		editor.putBoolean(key, value);
		// commit writes synchronously and returns a success flag, which is ignored here.
		editor.commit();
	}

	static void saveInt(Context context, String key, int value) {
		Editor editor = SettingsActivity.getPrefs(context).edit();
		editor.putInt(key, value);
		editor.commit();
	}

	static void saveFloat(Context context, String key, float value) {
		Editor editor = SettingsActivity.getPrefs(context).edit();
		editor.putFloat(key, value);
		editor.commit();
	}

	static void saveString(Context context, String key, String value) {
		Editor editor = SettingsActivity.getPrefs(context).edit();
		editor.putString(key, value);
		editor.commit();
	}
}
