/*
 * Base for lock pages that share a Locker and can show or hide their content.
 */
package lockscreen.gesture;

abstract class LockPage {
    final Locker locker;

    LockPage(Locker locker) {
        super();
        this.locker = locker;
    }

    abstract void setContentVisible(boolean visible);
}
