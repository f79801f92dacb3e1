/*
 * Provides the date and time settings panel. It offers centring buttons, colour pickers for the
 * time and date, text size buttons, a 12/24-hour style checkbox and a date format spinner. Each
 * control updates the live views in EditorActivity and writes the matching preference at the same
 * time. That way bindClockViews reproduces the result the next time the editor starts.
 */
package lockscreen.gesture.editor;

import android.content.SharedPreferences;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import lockscreen.gesture.LayoutIds;
import lockscreen.gesture.SettingsActivity;
import lockscreen.gesture.StringIds;
import lockscreen.gesture.ViewIds;
import net.margaritov.preference.colorpicker.ColorPickerDialog;

import qlocker.common.utils.DateFormats;

public final class DateTimeDialog extends AnchoredDialog
        implements
            View.OnClickListener,
            AdapterView.OnItemSelectedListener,
            CompoundButton.OnCheckedChangeListener {

    /**
     * Owning activity, used both as the context and to reach the clock views and preferences;
     * TextSizeListener and the colour listeners also read it through this field.
     */
    EditorActivity editor;

    public DateTimeDialog(EditorActivity editor, View anchor) {
        super(editor, anchor);
        this.editor = editor;
    }

    @Override
    protected final View createContentView() {
        View root = View.inflate(editor, LayoutIds.edit_date_time, null);

        root.findViewById(ViewIds.dt_center_h).setOnClickListener(this);
        root.findViewById(ViewIds.dt_center_v).setOnClickListener(this);
        root.findViewById(ViewIds.time_color).setOnClickListener(this);
        root.findViewById(ViewIds.date_color).setOnClickListener(this);

        // One TextSizeListener serves all four size buttons and resolves the target text view from
        // the pressed button's id.
        TextSizeListener listener = new TextSizeListener(this);
        root.findViewById(ViewIds.time_dec).setOnTouchListener(listener);
        root.findViewById(ViewIds.time_inc).setOnTouchListener(listener);
        root.findViewById(ViewIds.date_dec).setOnTouchListener(listener);
        root.findViewById(ViewIds.date_inc).setOnTouchListener(listener);

        CheckBox c = (CheckBox) root.findViewById(ViewIds.time_format);
        c.setChecked(EditorPrefs.isTimeFormat(editor));
        c.setOnCheckedChangeListener(this);
        Spinner s = (Spinner) root.findViewById(ViewIds.date_format);
        ArrayAdapter<CharSequence> dfAdapter = new ArrayAdapter<CharSequence>(editor,
                android.R.layout.simple_spinner_item,
                DateFormats.getEntries(editor));
        dfAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        s.setAdapter(dfAdapter);
        // The stored format is an index in string form. An index at or beyond the entry count is
        // skipped, leaving the spinner on its default, while a non-numeric value would make
        // parseInt throw.
        int sel = Integer.parseInt(EditorPrefs.getDateFormat(editor));
        if (sel < dfAdapter.getCount()) {
            s.setSelection(sel);
        }
        s.setOnItemSelectedListener(this);

        return root;
    }

    @Override
    public final void onClick(View v) {
        int id = v.getId();
        if (id == ViewIds.dt_center_h) {
            // Adding the rule centres the holder now. Removing "dt_x" is what makes bindClockViews
            // choose CENTER_HORIZONTAL later, because it tests for "dt_x" and never reads "dt_h".
            View dateTimeHolder = editor.findViewById(ViewIds.dt);

            RelativeLayout.LayoutParams dlp = (RelativeLayout.LayoutParams) dateTimeHolder.getLayoutParams();
            dlp.addRule(RelativeLayout.CENTER_HORIZONTAL);
            dateTimeHolder.setLayoutParams(dlp);

            SharedPreferences.Editor prefs = SettingsActivity.getPrefs(editor).edit();
            prefs.putBoolean("dt_h", true);
            prefs.remove("dt_x");
            prefs.commit();
        } else if (id == ViewIds.dt_center_v) {
            View dateTimeHolder = editor.findViewById(ViewIds.dt);
            EditorPrefs.centerVertically(dateTimeHolder);

            SharedPreferences.Editor prefs = SettingsActivity.getPrefs(editor).edit();
            // "dt_y" is removed because bindClockViews checks it before "dt_v"; if "dt_y" stayed,
            // the saved top margin would win over centring.
            prefs.putBoolean("dt_v", true);
            prefs.remove("dt_y");
            prefs.commit();
        } else if (id == ViewIds.time_color) {
            final TextView timeView = (TextView) editor.findViewById(ViewIds.time);
            // The picker opens on the view's current colour, and the listener both recolours the
            // view and saves the value on each change.
            ColorPickerDialog cpd = new ColorPickerDialog(editor,
                    timeView.getCurrentTextColor(),
                    editor.getString(StringIds.time_color));
            cpd.listener = new TimeColorListener(this, timeView);
            cpd.show();
        } else if (id == ViewIds.date_color) {
            final TextView dateView = (TextView) editor.findViewById(ViewIds.date);
            ColorPickerDialog cpd = new ColorPickerDialog(editor,
                    dateView.getCurrentTextColor(),
                    editor.getString(StringIds.date_color));
            cpd.listener = new DateColorListener(this, dateView);
            cpd.show();
        }
    }

    @Override
    public final void onCheckedChanged(CompoundButton b, boolean isChecked) {
        if (b.getId() == ViewIds.time_format) {
            editor.clockViews.setTimeFormat(isChecked);
            EditorPrefs.saveBoolean(editor, "time_format", isChecked);
        }
    }

    @Override
    public final void onItemSelected(AdapterView<?> spinner, View v, int pos, long id) {
        if (spinner.getId() == ViewIds.date_format) {
            // The spinner position is stored as a string. It is the same value that
            // createContentView parses back with Integer.parseInt to restore the selection.
            String value = String.valueOf(pos);
            editor.clockViews.setDateFormat(value);
            EditorPrefs.saveString(editor, "date_format2", value);
        }
    }

    @Override
    public final void onNothingSelected(AdapterView<?> spinner) {
    }
}
