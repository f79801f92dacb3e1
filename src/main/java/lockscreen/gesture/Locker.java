package lockscreen.gesture;

import android.content.Context;

// SKELETON: to be written
final class Locker {
    Context mContext;
    SoundPlayer mPlayer;

    void unlock() {
    }
}
