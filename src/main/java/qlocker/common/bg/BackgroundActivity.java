package qlocker.common.bg;

import android.app.Activity;

// SKELETON: to be written
public class BackgroundActivity extends Activity {
    public static void initPhotoView(PhotoView view) { }
}
