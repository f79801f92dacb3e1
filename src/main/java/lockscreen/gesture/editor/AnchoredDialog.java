package lockscreen.gesture.editor;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.res.Resources;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import lockscreen.gesture.DrawableIds;
import qlocker.common.utils.PrefsHelper;

/**
 * abstract class for dialogs that are anchored to specific views
 * 
 */
public abstract class AnchoredDialog extends Dialog implements DialogInterface.OnDismissListener, DialogInterface.OnShowListener {
	/**
	 * the view this dialog should be anchored to
	 */
	View anchor;

	/**
	 * creates a dialog anchored to a view
	 * 
	 * @param context
	 *            the activity this dialog should belong to
	 * @param anchor
	 *            the view to anchor this dialog to
	 */
	public AnchoredDialog(Context context, View anchor) {
		super(context);

		// no title
		requestWindowFeature(Window.FEATURE_NO_TITLE);

		// not dimmed
		getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);

		// dismissible on outside touch
		setCanceledOnTouchOutside(true);
		// The dialog listens to its own show and dismiss so it can switch the anchor highlight on
		// and off.
		setOnShowListener(this);
		setOnDismissListener(this);
		this.anchor = anchor;
	}

	/**
	 * sets up the content view, makes it draggable and as wide as possible
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// Called from onCreate, which runs after a subclass constructor has set its fields, so
		// subclasses can use those fields here.
		final View contentView = createContentView();

		// add touch listeners to allow manual scrolling of the dialog
		contentView.setOnTouchListener(new WindowDragListener(this));
		// Content view touches move the whole window vertically through WindowDragListener.
		setContentView(contentView);

		// make the window as wide as possible
		final WindowManager.LayoutParams lp = getWindow().getAttributes();
		lp.width = WindowManager.LayoutParams.MATCH_PARENT;
		lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
		// Attributes are written back after setContentView, so the full width and wrapped height
		// take effect.
		getWindow().setAttributes(lp);
	}

	/**
	 * creates the content view of the dialog
	 */
	protected abstract View createContentView();

	/**
	 * update the dialog window layout
	 */
	public void onShow(DialogInterface dialog) {
		// The anchor may be null: setHighlight ignores null, and placement is skipped, leaving the
		// default gravity.
		setHighlight(anchor, true);

		if (anchor != null) {
			getWindow().setGravity(Gravity.TOP);
			final WindowManager.LayoutParams params = getWindow().getAttributes();
			// The space below the anchor is compared with the space above it: with a parent 1000
			// high and an anchor at 300..400, 600 below beats 300 above, so y becomes 400.
			if (((View) anchor.getParent()).getHeight() - anchor.getBottom() >= anchor.getTop()) {
				// place the dialog below the view when the space is sufficient
				params.y = anchor.getBottom();
			} else {
				// otherwise place the dialog above the view
				params.y = anchor.getTop() - getWindow().getDecorView().getHeight();
			}
			// compensate for the status bar height
			if (Build.VERSION_CODES.KITKAT <= Build.VERSION.SDK_INT
					|| Build.VERSION_CODES.JELLY_BEAN <= Build.VERSION.SDK_INT && !isStatusBarOn()) {
				// Subtracted on SDK 19 and later in every case, and on 16 to 18 only when
				// show_status_bar is off.
				params.y -= getStatusBarHeight();
			}
			getWindow().setAttributes(params);
		}
	}

	private boolean isStatusBarOn() {
		return PrefsHelper.getBoolean(getContext(), "show_status_bar", true);
	}

	private int getStatusBarHeight() {
		final Resources resources = getContext().getResources();
		final int id = resources.getIdentifier("status_bar_height", "dimen", "android");
		// Looked up by name in the platform resources; 0 when no such dimension exists.
		return id > 0 ? resources.getDimensionPixelSize(id) : 0;
	}

	/**
	 * updates the highlighting of the views
	 * 
	 * @param v
	 *            the view to update
	 * @param highlight
	 *            whether to highlight the view or not
	 */
	public static void setHighlight(View v, boolean highlight) {
		if (v != null) {
			if (highlight) {
				v.setBackgroundResource(DrawableIds.highlight);
			} else {
				// Fully transparent, replacing the highlight drawable.
				v.setBackgroundColor(Color.TRANSPARENT);
			}
		}
	}

	/**
	 * no highlighting on dismiss
	 */
	public void onDismiss(DialogInterface dialog) {
		setHighlight(anchor, false);
	}
}
