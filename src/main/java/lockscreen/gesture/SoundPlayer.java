package lockscreen.gesture;

import android.content.Context;

// SKELETON: to be written
/** Plays the chosen sound; create returns null while the sound is off. */
final class SoundPlayer {
    static SoundPlayer create(Context context) {
        return null;
    }

    void play(int sound) {
    }
}
