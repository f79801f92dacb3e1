/*
 * Provides the battery settings panel, which shows or hides the battery view, resizes it and
 * resets its position. The checkbox persists "show_battery". The first time the battery is
 * enabled, it creates the battery view and wires it up the same way EditorActivity.onCreate does.
 * Size changes are handled by a BatterySizeListener shared by the two buttons. The reset button
 * clears the saved coordinates and moves the live view.
 */
package lockscreen.gesture.editor;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.GestureDetector;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.RelativeLayout;

import com.util.Views;

import lockscreen.gesture.LayoutIds;
import lockscreen.gesture.SettingsActivity;
import lockscreen.gesture.ViewIds;

public final class BatteryDialog extends AnchoredDialog implements View.OnClickListener,
        CompoundButton.OnCheckedChangeListener {

    public BatteryDialog(Context context, View anchor) {
        super(context, anchor);
    }

    @Override
    protected final View createContentView() {
        View root = View.inflate(getContext(), LayoutIds.edit_battery,
                null);

        // The checkbox starts from the stored preference, and the same flag is passed to
        // Views.anim for the main section, so the panel opens in a state matching the battery's
        // visibility.
        CheckBox c = (CheckBox) root.findViewById(ViewIds.show_battery);
        boolean batteryVisible = EditorPrefs.isBatteryShown(getContext());
        c.setChecked(batteryVisible);
        c.setOnCheckedChangeListener(this);
        Views.anim(root.findViewById(ViewIds.main), batteryVisible);

        // One listener serves both buttons and tells them apart by view id in onPressAction.
        BatterySizeListener listener = new BatterySizeListener(this);
        root.findViewById(ViewIds.dec).setOnTouchListener(listener);
        root.findViewById(ViewIds.inc).setOnTouchListener(listener);
        root.findViewById(ViewIds.reset_position).setOnClickListener(this);

        return root;
    }

    @Override
    public final void onCheckedChanged(CompoundButton b, boolean isChecked) {
        if (b.getId() == ViewIds.show_battery) {
            // The owner activity holds the battery state shared with this dialog, so the cast
            // relies on the dialog being shown from EditorActivity.
            EditorActivity owner = (EditorActivity) getOwnerActivity();
            EditorPrefs.saveBoolean(owner, "show_battery", isChecked);
            Views.anim(findViewById(ViewIds.main), isChecked);
            if (isChecked) {
                boolean first = false;
                // A null holder means the battery was hidden when the activity was created, so the
                // view and its drag, tap and drag-end listeners are built here on demand.
                if (owner.batteryHolder == null) {
                    owner.batteryHolder = EditorActivity
                            .createBatteryView((RelativeLayout) owner.findViewById(ViewIds.root));
                    owner.batteryHolder.view.setOnTouchListener(new DragTouchListener(
                            owner, new GestureDetector(
                                    owner, new TapListener(owner, EditorActivity.TID_BATTERY)),
                            new BatteryPositionListener(owner)));
                    first = true;
                } else {
                    owner.batteryHolder.view.setVisibility(View.VISIBLE);
                }
                owner.batteryHolder.start();

                // The activity caches this dialog, so it may have been built with a null anchor;
                // after the first creation the anchor is repointed at the new view so the size and
                // reset controls have a target.
                if (first) {
                    anchor = owner.getBatteryView();
                }
            } else {
                // Unchecking hides and stops the holder rather than removing it, so re-checking
                // takes the visibility branch above.
                owner.batteryHolder.view.setVisibility(View.GONE);
                owner.batteryHolder.stop();
            }
        }
    }

    @Override
    public final void onClick(View v) {
        int id = v.getId();
        if (id == ViewIds.reset_position) {            
            SharedPreferences.Editor editor = SettingsActivity.getPrefs(getContext()).edit();
            // With both keys removed, createBatteryView falls back to a left margin of 0 and
            // bottom alignment, which is the same placement applied to the live view below.
            editor.remove("battery_x");
            editor.remove("battery_y");
            editor.commit();
            
            qlocker.common.battery.BatteryView view = (qlocker.common.battery.BatteryView) anchor;
            RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) view.getLayoutParams();
            lp.leftMargin = 0;
            lp.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            view.setLayoutParams(lp);
        }
    }    
}
