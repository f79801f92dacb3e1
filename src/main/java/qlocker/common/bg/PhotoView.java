/*
 * ImageView with the XML-inflation constructor; CENTER_CROP scales the image to fill both
 * dimensions and crops the overflow.
 */
package qlocker.common.bg;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

/** The background picture: fills the view, cropped. */
public class PhotoView extends ImageView {
    public PhotoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setScaleType(ScaleType.CENTER_CROP);
    }
}
