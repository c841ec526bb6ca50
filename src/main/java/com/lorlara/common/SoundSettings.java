/*
 * Keeps the sound switch and the game's sound effects in static state that the whole process
 * shares. load() creates the SoundPool on first use and maps each raw resource id to the id the
 * pool gives it. play() looks that id up and starts it. release() frees the pool, and a later
 * load() builds a new one.
 */
package com.lorlara.common;

import android.content.Context;
import android.media.AudioManager;
import android.media.SoundPool;
import android.util.SparseIntArray;

/** Whether the game makes sound, and the sound effects loaded for its screens. */
public final class SoundSettings {
  /** Sound is on unless turned off. */
  private static boolean enabled = true;
  /**
   * Stays null until the first load(), and becomes null again after release().
   */
  private static SoundPool soundPool;
  /** Sound pool id of each loaded raw resource. */
  private static final SparseIntArray soundIds = new SparseIntArray();

  public static boolean isEnabled() {
    return enabled;
  }

  /** Loads a raw sound resource so that {@link #play} can play it. */
  public static void load(Context context, int soundResource) {
    if (soundPool == null) {
      // Up to 4 sounds can play at once, on the music stream.
      soundPool = new SoundPool(4, AudioManager.STREAM_MUSIC, 0);
    }
    // Loading the same resource again replaces its stored id with the new one.
    soundIds.put(soundResource, soundPool.load(context, soundResource, 1));
  }

  /** Plays a loaded sound and returns its stream id, or 0 if it did not start. */
  public static int play(int soundResource) {
    // SparseIntArray gives 0 for a resource that was never loaded, so play() then returns 0.
    int soundId = soundIds.get(soundResource);
    // Plays at full volume on both channels, priority 1, no loop (0) and normal rate (1).
    // SoundPool.play itself gives 0 when the stream does not start.
    return soundPool == null || soundId == 0 ? 0 : soundPool.play(soundId, 1, 1, 1, 0, 1);
  }

  /** Frees every loaded sound. */
  public static void release() {
    if (soundPool != null) {
      soundPool.release();
      soundPool = null;
    }
    // Clearing the ids too means play() returns 0 for every resource until it is loaded again.
    soundIds.clear();
  }
}
