/*
 * Integer ids for two value resources, held as compile-time constants.
 */
package lockscreen.gesture;

public final class ValueIds {
    public static final int gtm_analytics = 2131099648;
    public static final int sl = 2131099649;

    public ValueIds() {
        super();
    }
}
