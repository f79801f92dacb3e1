/*
 * Opens an ACTION_GET_CONTENT image picker as soon as it is created, stores the returned uri
 * string in the default prefs under background, and finishes. initPhotoView reads that key back
 * into a view.
 */
package qlocker.common.bg;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.preference.PreferenceManager;

/** Lets the user pick the background image and stores its uri. */
public class BackgroundActivity extends Activity {
    static final String KEY = "background";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs only on first creation, so a recreated activity does not open a second picker.
        if (savedInstanceState == null) {
            Intent pick = new Intent(Intent.ACTION_GET_CONTENT);
            pick.setType("image/*");
            startActivityForResult(pick, 0);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A cancelled pick stores nothing; finish runs either way.
        if (resultCode == RESULT_OK) {
            PreferenceManager.getDefaultSharedPreferences(this).edit()
                    .putString(KEY, data.getData().toString()).commit();
        }
        finish();
    }

    /** Shows the stored image, if any. */
    public static void initPhotoView(PhotoView view) {
        String uri = PreferenceManager.getDefaultSharedPreferences(view.getContext())
                .getString(KEY, null);
        // With no stored uri, the view keeps whatever image it already had.
        if (uri != null)
            view.setImageURI(Uri.parse(uri));
    }
}
