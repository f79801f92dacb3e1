/*
 * Builds a passcode screen from the password layout and gives a PasscodeController the saved
 * recovery password, a listener and its prompt strings: confirm prompts with EXTRA_CONFIRM, change
 * prompts otherwise. A length button offers 4, 5 or 6 digits through PasswordDialogClickListener.
 * The optional recovery icon lets a confirmed saved gesture stand in for the current password: on
 * RESULT_OK the icon goes away and the controller moves to NEW. GestureActivity also uses
 * addToggleIcon for its own icon.
 */
package lockscreen.gesture;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.util.Dimensions;

import qlocker.common.passcode.PasscodeController;
import qlocker.common.passcode.PasscodeMode;

/**
 * Sets or changes the recovery password (current one if any, new, confirm), or with EXTRA_CONFIRM
 * asks for it. Ends with RESULT_OK.
 */
public class PasswordActivity extends Activity {
    /** Boolean extra: true runs the confirm flow, else the change flow. */
    static final String EXTRA_CONFIRM = "extra.CONFIRM";

    /**
     * Null while sound is off, hence the check in onDestroy.
     */
    SoundPlayer player;
    View recoveryView;
    PasscodeController passcode;
    private RelativeLayout layout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.player = SoundPlayer.create(this);
        // The layout is kept as a RelativeLayout because addToggleIcon and hideRecoveryView need
        // it.
        this.layout = (RelativeLayout)View.inflate(this, LayoutIds.password, null);
        setContentView(this.layout);
        this.layout.findViewById(R.id.length).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog listener receives the index of the chosen item (0, 1 or 2), not its
                // text.
                new AlertDialog.Builder(PasswordActivity.this).setTitle("Length")
                        .setItems(new String[]{"4", "5", "6"}, new PasswordDialogClickListener(PasswordActivity.this)).show();
            }
        });
        // The controller works on the root view inside the inflated layout.
        this.passcode = new PasscodeController(this.layout.findViewById(ViewIds.root));
        if(getIntent().getBooleanExtra(EXTRA_CONFIRM, false)) {
            // getRecoveryPassword returns null while recovery is off, so the controller can
            // receive null here.
            this.passcode.setup(SettingsActivity.getRecoveryPassword(this), new PasswordConfirmListener(this),
                    new String[]{"Enter recovery password", "Wrong password"});
        }
        else {
            this.passcode.setup(SettingsActivity.getRecoveryPassword(this), new PasswordChangeListener(this),
                    new String[]{"Enter current password", "Wrong password", "Enter new password", "Confirm new password", "Passwords do not match"});
        }
    }

    /** The icon that asks the saved gesture instead of the current password, if a gesture is saved. */
    void initRecoveryView() {
        // The gesture file is loaded from disk on each call, and no icon is added while it has no
        // entries.
        if(SettingsActivity.getGestureLibrary(this).getGestureEntries().isEmpty()) {
            return;
        }

        this.recoveryView = addToggleIcon(this.layout, DrawableIds.gesture);
        this.recoveryView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The confirm flow asks for the saved gesture; only its RESULT_OK changes anything
                // in onActivityResult.
                startActivityForResult(new Intent(PasswordActivity.this, GestureActivity.class)
                        .putExtra("extra.GESTURE_STATE", GestureActivity.FLOW_CONFIRM), 0);
            }
        });
    }

    void hideRecoveryView() {
        this.layout.removeView(this.recoveryView);
        this.recoveryView = null;
    }

    @Override
    protected void onDestroy() {
        if(this.player != null) {
            this.player.release();
        }
        super.onDestroy();
    }

    /** The gesture confirmed stands for the current password. */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Any result other than RESULT_OK keeps the current-password step.
        if(resultCode == RESULT_OK) {
            hideRecoveryView();
            // Moving to NEW skips asking for the current password.
            this.passcode.setMode(PasscodeMode.NEW);
        }
    }

    /**
     * Adds a 48 dp square icon pinned to the top-right corner of the given RelativeLayout and
     * returns it; the caller sets the click listener and later removes the icon.
     */
    static ImageView addToggleIcon(RelativeLayout layout, int image) {
        Context context = layout.getContext();
        ImageView icon = new ImageView(context);
        icon.setImageResource(image);
        // Truncated to int: 48 dp at density 1.5 gives 72 px.
        int size = (int)Dimensions.dpToPx(48f, context);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(size, size);
        // Added last and pinned to the top and right edges, so it is drawn over earlier children
        // in that corner.
        params.addRule(RelativeLayout.ALIGN_PARENT_TOP);
        params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        layout.addView(icon, params);
        return icon;
    }
}
