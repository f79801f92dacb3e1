/*
 * Custom view sized by setBatterySize: its width is size plus padding and its height is size / 2
 * plus padding. setBattery turns level and scale into a percent and redraws. onDraw paints a white
 * tip and outline, a green fill scaled to the percent, and a yellow bolt while charging.
 */
package qlocker.common.battery;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.view.View;

import com.util.Dimensions;

/** A battery drawn size wide and size / 2 high: outline, fill by level, a bolt while charging. */
public class BatteryView extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path bolt = new Path();
    /**
     * Measured in pixels; until setBatterySize is called it is zero, and the view measures as
     * padding only.
     */
    private float size;
    /** Percent. */
    int level;
    boolean charging;

    public BatteryView(Context context) {
        super(context);
    }

    public void setBatterySize(float dp) {
        // requestLayout is called because size changes the measured dimensions, and invalidate
        // redraws.
        size = Dimensions.dpToPx(dp, getContext());
        requestLayout();
        invalidate();
    }

    void setBattery(int level, int scale, boolean charging) {
        // Integer percent, truncated: level 57 of scale 200 gives 28.
        this.level = level * 100 / scale;
        this.charging = charging;
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Truncated to int: size 45.5 px gives a width of 45 and a height of 22 before padding.
        setMeasuredDimension((int) size + getPaddingLeft() + getPaddingRight(),
                (int) (size / 2) + getPaddingTop() + getPaddingBottom());
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float left = getPaddingLeft(), top = getPaddingTop();
        // The stroke is one sixteenth of the width, but at least 1 px: size 96 gives stroke 6 and
        // h 48.
        float h = size / 2, stroke = Math.max(1f, size / 16);
        // The tip takes one twelfth of the width and the body the rest: size 96 gives tip 8 and
        // body 88.
        float tip = size / 12, body = size - tip;

        // Terminal tip, then the body outline.
        paint.setColor(Color.WHITE);
        paint.setStyle(Paint.Style.FILL);
        // The tip spans the middle third of the height at the right end.
        canvas.drawRect(left + body, top + h / 3, left + size, top + h * 2 / 3, paint);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(stroke);
        // Inset by half the stroke so the stroked line stays inside the body.
        canvas.drawRect(left + stroke / 2, top + stroke / 2, left + body - stroke / 2,
                top + h - stroke / 2, paint);

        // Fill in proportion to the level.
        float in = stroke * 1.5f, inner = body - 2 * in;
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(0xFF43A047);
        // The fill width is inner * level / 100: level 50 of inner 70 gives 35 px.
        canvas.drawRect(left + in, top + in, left + in + inner * level / 100, top + h - in, paint);

        if (charging) {
            // The path is reset on every draw so that points do not pile up across frames.
            bolt.reset();
            // Bolt points are fractions of body and h, so the bolt scales with size.
            bolt.moveTo(left + body * 0.55f, top + h * 0.1f);
            bolt.lineTo(left + body * 0.35f, top + h * 0.55f);
            bolt.lineTo(left + body * 0.5f, top + h * 0.55f);
            bolt.lineTo(left + body * 0.45f, top + h * 0.9f);
            bolt.lineTo(left + body * 0.65f, top + h * 0.45f);
            bolt.lineTo(left + body * 0.5f, top + h * 0.45f);
            bolt.close();
            paint.setColor(Color.YELLOW);
            canvas.drawPath(bolt, paint);
        }
    }
}
