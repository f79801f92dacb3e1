/*
 * Holds five public int constants that other classes read by name; changing a value requires
 * rebuilding every class that reads it.
 */
package lockscreen.gesture;

/**
 * Compile-time constants, copied into each class that reads them.
 */
public final class StringIds {
    public static final int date_color = 2131230721;
    public static final int default_slider_message_gesture = 2131230723;
    public static final int default_slider_message_slide = 2131230724;
    public static final int slider_color = 2131230722;
    public static final int time_color = 2131230720;

    public StringIds() {
        super();
    }
}
