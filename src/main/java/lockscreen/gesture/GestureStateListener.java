/*
 * Handles overlay callbacks for a GestureActivity that records a new gesture. Gesture events
 * branch on state: 2 saves the gesture and finishes with RESULT_OK, 1 hides the recovery view if
 * one exists, and 0 adds a preview of the drawn gesture and a delete button to the activity's
 * layout. State changes play the configured sound and, on state 1, build the recovery view once
 * when a recovery password is stored.
 */
package lockscreen.gesture;

import android.app.Activity;
import android.content.Intent;
import android.gesture.Gesture;
import android.graphics.Bitmap;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.util.Dimensions;

import lockscreen.gesture.overlay.GestureListener;

final class GestureStateListener implements GestureListener {
    final GestureActivity activity;

    GestureStateListener(GestureActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onGestureEvent(Gesture gesture, int state) {
        // Saves before finishing so the caller sees the new gesture; gestureState travels in the
        // extra.
        if(state == 2) {
            SettingsActivity.saveGesture(this.activity, gesture);
            Intent result = new Intent();
            // The activity's current gestureState goes back to the caller under the key
            // extra.GESTURE_STATE.
            result.putExtra("extra.GESTURE_STATE", this.activity.gestureState);
            this.activity.setResult(Activity.RESULT_OK, result);
            this.activity.finish();
        }
        else if(state == 1 && this.activity.recoveryView != null) {
            // Acts only after initRecoveryView has set recoveryView; otherwise state 1 does
            // nothing here.
            this.activity.hideRecoveryView();
        }
        else if(state == 0) {
            // Show a small preview of the drawn gesture with a delete button next to it
            RelativeLayout layout = (RelativeLayout)this.activity.findViewById(ViewIds.fits_system_windows);
            // Converted once and used for both views' width and height, so the preview and the
            // button are equal squares.
            int size = (int)Dimensions.dpToPx(48f, this.activity);
            RelativeLayout.LayoutParams previewParams = new RelativeLayout.LayoutParams(size, size);
            previewParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            this.activity.gesturePreview = new ImageView(this.activity);
            // RIGHT_OF and ALIGN_TOP below name this id, so it must be set before deleteParams are
            // used.
            this.activity.gesturePreview.setId(ViewIds.new_gesture_preview);
            // Draws the gesture into a size-by-size bitmap with an 8 dp inset, in the gesture
            // color from settings.
            Bitmap bitmap = gesture.toBitmap(size, size, (int)Dimensions.dpToPx(8f, this.activity), SettingsActivity.getGestureColor(this.activity));
            this.activity.gesturePreview.setImageBitmap(bitmap);
            // Each state 0 event adds a new preview and button and replaces the activity's
            // gesturePreview and deleteButton references.
            layout.addView(this.activity.gesturePreview, previewParams);
            RelativeLayout.LayoutParams deleteParams = new RelativeLayout.LayoutParams(size, size);
            // The button sits beside the preview with its top level.
            deleteParams.addRule(RelativeLayout.RIGHT_OF, ViewIds.new_gesture_preview);
            deleteParams.addRule(RelativeLayout.ALIGN_TOP, ViewIds.new_gesture_preview);
            this.activity.deleteButton = new ImageView(this.activity);
            this.activity.deleteButton.setImageResource(DrawableIds.delete);
            this.activity.deleteButton.setOnClickListener(this.activity);
            layout.addView(this.activity.deleteButton, deleteParams);
        }
    }

    @Override
    public final void onStateChanged(int state) {
        if(this.activity.player != null) {
            this.activity.player.play(SettingsSoundActivity.getSound(this.activity));
        }

        if(state == 1 && this.activity.recoveryView == null && SettingsActivity.getRecoveryPassword(this.activity) != null) {
            this.activity.initRecoveryView();
        }
    }
}
