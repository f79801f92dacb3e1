/*
 * Runs the lock screen layout editor, where the date and time block, the slider message and the
 * optional battery view can be dragged and tapped. Each movable view gets a DragTouchListener that
 * pairs a GestureDetector, whose TapListener carries a dialog id, with a listener that saves
 * positions when a drag ends. Dialogs are created through the managed showDialog and
 * onCreateDialog path and keyed by the TID constants. The ClockViews and BatteryHolder fields are
 * state shared with those dialogs and are started and stopped with the activity's resume and
 * pause.
 */
package lockscreen.gesture.editor;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.util.TypedValue;
import android.view.GestureDetector;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.PopupMenu;
import android.widget.RelativeLayout;
import android.widget.RelativeLayout.LayoutParams;
import android.widget.TextView;

import com.util.Dimensions;

import lockscreen.gesture.LayoutIds;
import lockscreen.gesture.MenuIds;
import lockscreen.gesture.SettingsActivity;
import lockscreen.gesture.ViewIds;

import qlocker.common.ActivitySetup;
import qlocker.common.bg.BackgroundActivity;
import qlocker.common.bg.PhotoView;

public class EditorActivity extends Activity implements View.OnClickListener {
    // Dialog ids
    static final int TID_HELP = 60128;
    /**
     * These ids are passed to TapListener and showDialog and matched in onCreateDialog, so each
     * one must stay distinct.
     */
    static final int TID_BATTERY = 60323;
    static final int TID_DATE_TIME = 601241;
    static final int TID_SLIDER = 601242;

    qlocker.common.utils.ClockViews clockViews;
    /**
     * Null while the battery has never been enabled in this activity; BatteryDialog creates it
     * lazily.
     */
    qlocker.common.battery.BatteryHolder batteryHolder;
    int moveDistance = 0;

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivitySetup.apply(this);
        setContentView(LayoutIds.editor);
        RelativeLayout root = (RelativeLayout) findViewById(ViewIds.root);

        clockViews = bindClockViews(root);
        // Every movable item gets its own GestureDetector and TapListener with the dialog id for
        // that item, plus an item-specific listener that saves its position after a drag.
        root.findViewById(ViewIds.dt).setOnTouchListener(
                new DragTouchListener(this, new GestureDetector(this,
                        new TapListener(this, TID_DATE_TIME)),
                        new DateTimePositionListener(this)));
        root.findViewById(ViewIds.slider).setOnTouchListener(
                new DragTouchListener(this,
                        new GestureDetector(this, new TapListener(this,
                                TID_SLIDER)), new PositionSaver(this)));
        // initBattery returns null when the battery is switched off, so listeners are attached
        // only when a view exists.
        batteryHolder = initBattery(root);
        if (batteryHolder != null) {
            batteryHolder.view.setOnTouchListener(new DragTouchListener(this,
                    new GestureDetector(this, new TapListener(this,
                            TID_BATTERY)), new BatteryPositionListener(this)));
        }

        root.findViewById(ViewIds.settings).setOnClickListener(this);

        BackgroundActivity.initPhotoView((PhotoView) root.findViewById(ViewIds.background));
        initEditor();
    }

    private void initEditor() {
        // The help dialog appears on each launch until its OK button sets "edit_help_shown"
        // through HelpDialogClickListener.
        if (!SettingsActivity.getPrefs(this).getBoolean("edit_help_shown", false))
            showDialog(TID_HELP);
    }    

    /**
     * Applies the saved colours, sizes and positions to the time, date and slider views found
     * under root, and returns a ClockViews built from the time and date views. It is static and
     * takes only a root view, so it depends on nothing in this activity.
     */
    public static qlocker.common.utils.ClockViews bindClockViews(
            View root) {
        Context ctx = root.getContext();
        TextView timeView = (TextView) root.findViewById(ViewIds.time);
        timeView.setTextColor(SettingsActivity.getPrefs(ctx).getInt("time_color", Color.WHITE));
        timeView.setTextSize(TypedValue.COMPLEX_UNIT_SP, EditorPrefs.getTimeSize(ctx));
        TextView dateView = (TextView) root.findViewById(ViewIds.date);
        dateView.setTextColor(SettingsActivity.getPrefs(ctx).getInt("date_color", Color.WHITE));
        dateView.setTextSize(TypedValue.COMPLEX_UNIT_SP, EditorPrefs.getDateSize(ctx));

        View dateTimeHolder = root.findViewById(ViewIds.dt);
        resetRightMargin(dateTimeHolder);
        LayoutParams dlp = (LayoutParams) dateTimeHolder.getLayoutParams();
        SharedPreferences prefs = SettingsActivity.getPrefs(dateTimeHolder.getContext());
        // Horizontally, a saved "dt_x" gives a left margin and otherwise the block is centred.
        // Vertically, "dt_y" wins, then "dt_v" for centring, else an 80dp top margin. With empty
        // preferences, the block is centred horizontally 80dp below the top.
        if (prefs.contains("dt_x")) {
            dlp.leftMargin = prefs.getInt("dt_x", 0);
        } else {
            dlp.addRule(RelativeLayout.CENTER_HORIZONTAL);
        }
        if (prefs.contains("dt_y")) {
            dlp.topMargin = prefs.getInt("dt_y", 0);
        } else if (prefs.contains("dt_v")) {
            dlp.addRule(RelativeLayout.CENTER_VERTICAL);
        } else {
            dlp.topMargin = (int) Dimensions.dpToPx(80.0F, dateTimeHolder.getContext());
        }

        TextView slider = (TextView) root.findViewById(ViewIds.slider);
        slider.setText(EditorPrefs.getSliderMessageOrDefault(ctx));
        slider.setTextColor(SettingsActivity.getPrefs(ctx).getInt("slider_color", Color.WHITE));
        slider.setTextSize(TypedValue.COMPLEX_UNIT_SP, EditorPrefs.getSliderSize(ctx));

        resetRightMargin(slider);
        LayoutParams slp = (LayoutParams) slider.getLayoutParams();
        // The slider follows the same precedence with the "msg_" keys, except that its final
        // fallback aligns it to the parent's bottom and lifts it 80dp.
        if (prefs.contains("msg_x")) {
            slp.leftMargin = prefs.getInt("msg_x", 0);
        } else {
            slp.addRule(RelativeLayout.CENTER_HORIZONTAL);
        }
        if (prefs.contains("msg_y")) {
            slp.topMargin = prefs.getInt("msg_y", 0);
        } else if (prefs.contains("msg_v")) {
            slp.addRule(RelativeLayout.CENTER_VERTICAL);
        } else {
            slp.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            slp.bottomMargin = (int) Dimensions.dpToPx(80.0F, slider.getContext());
        }

        return new qlocker.common.utils.ClockViews(timeView,
                EditorPrefs.isTimeFormat(ctx), dateView, EditorPrefs.getDateFormat(ctx));
    }

    /**
     * Writes Integer.MIN_VALUE into the view's right margin and reapplies the params. It is called
     * before each view's other margins and rules are set.
     */
    private static void resetRightMargin(View view) {
        LayoutParams lp = (LayoutParams) view.getLayoutParams();
        lp.rightMargin = Integer.MIN_VALUE;
        view.setLayoutParams(lp);
    }

    public static qlocker.common.battery.BatteryHolder initBattery(
            RelativeLayout root) {
        // Returns null when the battery is hidden; callers must handle that, as onCreate and
        // getBatteryView do.
        return EditorPrefs.isBatteryShown(root.getContext()) ? createBatteryView(root) : null;
    }

    static qlocker.common.battery.BatteryHolder createBatteryView(RelativeLayout root) {
        qlocker.common.battery.BatteryView view = new qlocker.common.battery.BatteryView(root.getContext());
        int padding = (int) Dimensions.dpToPx(8.0F, root.getContext());
        view.setPadding(padding, padding, padding, padding);
        // The view is inserted at child index 1, not appended, which fixes its drawing order
        // relative to the root's other children.
        root.addView(view, 1);

        LayoutParams lp = (LayoutParams) view.getLayoutParams();
        SharedPreferences prefs = SettingsActivity.getPrefs(view.getContext());
        // A missing "battery_x" means a left margin of 0, and a missing "battery_y" means bottom
        // alignment, which is the state BatteryDialog's reset restores.
        lp.leftMargin = prefs.getInt("battery_x", 0);
        if (prefs.contains("battery_y")) {
            lp.topMargin = prefs.getInt("battery_y", 0);
        } else {
            lp.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        }
        view.setBatterySize(EditorPrefs.getBatterySize(view.getContext()));
        return new qlocker.common.battery.BatteryHolder(view);
    }

    @SuppressLint("NewApi")
    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == ViewIds.settings) {
            // PopupMenu exists from Honeycomb on; older releases fall back to the options menu,
            // which onCreateOptionsMenu inflates only for them.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
                PopupMenu popup = new PopupMenu(this, v);
                MenuInflater inflater = getMenuInflater();
                inflater.inflate(MenuIds.editor, popup.getMenu());
                popup.setOnMenuItemClickListener(new EditorMenuListener(this));
                popup.show();
            } else {
                openOptionsMenu();
            }
        }
    }

    /**
     * The menu reuses view ids as item ids, so each item opens the dialog for the view with the
     * same id. Unknown ids do nothing.
     */
    void showDialogForItem(MenuItem item) {
        // Handle item selection
        int id = item.getItemId();
        if (id == ViewIds.dt) {
            showDialog(TID_DATE_TIME);
        } else if (id == ViewIds.slider) {
            showDialog(TID_SLIDER);
        } else if (id == ViewIds.battery) {
            showDialog(TID_BATTERY);
        } else if (id == ViewIds.help) {
            showDialog(TID_HELP);
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        boolean created = true;
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.HONEYCOMB) {
            super.onCreateOptionsMenu(menu);
            MenuInflater inflater = getMenuInflater();
            inflater.inflate(MenuIds.editor, menu);
        } else {
            // On Honeycomb and later the menu is shown through the settings PopupMenu, so the
            // options menu is left as the default.
            created = super.onCreateOptionsMenu(menu);
        }
        return created;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        showDialogForItem(item);
        return true;
    }

    @Override
    protected Dialog onCreateDialog(int id) {
        Dialog dialog = null;
        switch (id) {
            case TID_DATE_TIME:
                dialog = new DateTimeDialog(this, findViewById(ViewIds.dt));
                break;
            case TID_SLIDER:
                dialog = new SliderEditDialog(this, findViewById(ViewIds.slider));
                break;
            case TID_BATTERY:
                dialog = new BatteryDialog(this, getBatteryView());
                break;
            case TID_HELP:
                AlertDialog.Builder helpDialog = new AlertDialog.Builder(this);
                View content = View.inflate(this, LayoutIds.edit_help, null);

                TextView msg = (TextView) content.findViewById(ViewIds.msg);
                msg.setText(Html.fromHtml(
                        "<b><font color='red'>Drag to move</font></b> date, time, message, battery"
                        + "<br/>"
                        + "<b><font color='red'>Tap item to show</font></b> settings panel"
                        + "<br/>"
                        + "<b><font color='red'>Drag to move</font></b> settings panel"));
                helpDialog.setView(content);
                // The flag is saved only by this button, so closing the dialog any other way
                // leaves it to reappear on the next launch.
                helpDialog.setPositiveButton("OK, got it", new HelpDialogClickListener(this));

                dialog = helpDialog.create();
                break;
            default:
                break;
        }
        return dialog;
    }

    @Override
    protected void onResume() {
        clockViews.start();
        // The battery is started only when it exists and is visible, matching the stop in onPause,
        // so a battery hidden from the dialog is not restarted.
        if (isBatteryVisible())
            batteryHolder.start();
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        clockViews.stop();
        if (isBatteryVisible())
            batteryHolder.stop();
    }    

    private boolean isBatteryVisible() {
        return batteryHolder != null && batteryHolder.view.getVisibility() == View.VISIBLE;
    }    

    /**
     * Returns null when the battery has not been created, which is the value passed as the battery
     * dialog's anchor in that case.
     */
    public final qlocker.common.battery.BatteryView getBatteryView() {
        return batteryHolder != null ? batteryHolder.view : null;
    }    
}
