/*
 * Wraps one ToneGenerator on the system stream at volume 80 of 100. It is created only when sound
 * is on, so callers hold null otherwise and must check before play or release.
 */
package lockscreen.gesture;

import android.content.Context;
import android.media.AudioManager;
import android.media.ToneGenerator;

/** Plays the chosen sound; create returns null while the sound is off. */
final class SoundPlayer {
    /**
     * Created with the player, and freed only by release.
     */
    private final ToneGenerator tones = new ToneGenerator(AudioManager.STREAM_SYSTEM, 80);

    static SoundPlayer create(Context context) {
        return SettingsSoundActivity.isSoundEnabled(context) ? new SoundPlayer() : null;
    }

    /** Plays a ToneGenerator tone for 150 ms. */
    void play(int sound) {
        this.tones.startTone(sound, 150);
    }

    /** Frees the tone generator; call once the player is no longer needed. */
    void release() {
        this.tones.release();
    }
}
