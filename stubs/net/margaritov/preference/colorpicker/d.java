package net.margaritov.preference.colorpicker;

/**
 * A stand-in for the colour picker library's listener, which no registry serves under this
 * name: told of the colour that the user picked.
 */
public interface d {
    void a(int color);
}
