/*
 * Shows the old colour and eight fixed colours as a row of equal swatches; tapping one passes its
 * colour to listener, if one is set, and dismisses the dialog.
 */
package net.margaritov.preference.colorpicker;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.LinearLayout;

/**
 * A small stand-in for the colour picker library's dialog, which no registry serves: a row of
 * colour swatches, the old colour first. A tap hands the swatch's colour to the listener and
 * closes the dialog.
 */
public class ColorPickerDialog extends Dialog implements View.OnClickListener {
    private static final int[] COLORS = {Color.RED, Color.YELLOW, Color.GREEN, Color.CYAN,
            Color.BLUE, Color.MAGENTA, Color.WHITE, Color.BLACK};

    public OnColorChangedListener listener;

    public ColorPickerDialog(Context context, int color, String title) {
        super(context);
        setTitle(title);
        LinearLayout row = new LinearLayout(context);
        int size = (int) (40 * context.getResources().getDisplayMetrics().density);
        row.setPadding(size / 4, size / 4, size / 4, size / 4);
        addSwatch(row, color, size);
        for (int c : COLORS) {
            addSwatch(row, c, size);
        }
        setContentView(row);
    }

    private void addSwatch(LinearLayout row, int color, int size) {
        View swatch = new View(getContext());
        swatch.setBackgroundColor(color);
        swatch.setOnClickListener(this);
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(0, size, 1);
        lp.setMargins(2, 2, 2, 2);
        row.addView(swatch, lp);
    }

    @Override
    public void onClick(View v) {
        if (listener != null) {
            listener.onColorChanged(((ColorDrawable) v.getBackground()).getColor());
        }
        dismiss();
    }
}
