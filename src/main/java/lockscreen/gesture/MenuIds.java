/*
 * Integer ids for the editor and main menu resources.
 */
package lockscreen.gesture;

public final class MenuIds {
    public static final int editor = 2131689472;
    public static final int main = 2131689473;

    public MenuIds() {
        super();
    }
}
