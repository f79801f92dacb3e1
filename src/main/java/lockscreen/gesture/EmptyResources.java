/*
 * Declares no members; the class has only a public constructor that does nothing.
 */
package lockscreen.gesture;

public final class EmptyResources {
    public EmptyResources() {
        super();
    }
}
