/*
 * Integer constants naming three animation resources; the class holds no state and needs no
 * instance.
 */
package lockscreen.gesture;

public final class AnimationIds {
    public static final int promotion_push_up_in = 2130968576;
    public static final int promotion_push_up_out = 2130968577;
    public static final int shake = 2130968578;

    public AnimationIds() {
        super();
    }
}
