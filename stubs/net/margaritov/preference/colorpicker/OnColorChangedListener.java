/*
 * Receives the picked colour as an int.
 */
package net.margaritov.preference.colorpicker;

/**
 * A stand-in for the colour picker library's listener, which no registry serves: told of the
 * colour that the user picked.
 */
public interface OnColorChangedListener {
    void onColorChanged(int color);
}
