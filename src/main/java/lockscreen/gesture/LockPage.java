package lockscreen.gesture;

/**
 * Base for lock pages. Each subclass decides how its content is shown or hidden.
 */
abstract class LockPage {
    final Locker locker;

    private LockPage(Locker locker) {
        super();
        this.locker = locker;
    }

    LockPage(Locker locker, byte marker) {
        this(locker);
    }

    abstract void setContentVisible(boolean visible);
}
