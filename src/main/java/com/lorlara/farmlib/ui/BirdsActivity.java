/*
 * Base activity for the game screens that owns one theme-song MediaPlayer, shared statically by
 * all of them. onPause stops the song and releases the sound settings, and onResume initialises
 * sound and restarts the song. Both skip this while AngryFarm reports an activity switch, so the
 * music keeps playing across screen changes. onResume then clears the switch and back flags.
 */
package com.lorlara.farmlib.ui;

import android.app.Activity;
import android.content.Context;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.util.Log;

import com.lorlara.common.SoundSettings;
import com.lorlara.farmlib.AngryFarm;
import com.lorlara.ui.BitmapLoader;

import info.ce8f0.n3137a6.R;

/** Activity that holds common Angry Farm functionality. */
public class BirdsActivity extends Activity {
  private static int currentSoundId = -1;
  private static MediaPlayer themePlayer;

  public static void startThemeSong(Context context) {
    if (SoundSettings.isEnabled()) {
      // MediaPlayer.create returns null when the resource can't be prepared; the exception that
      // setLooping then throws is caught and logged below.
      themePlayer = MediaPlayer.create(context, R.raw.barnyardthrowdown);
      try {
        themePlayer.setLooping(true);
        themePlayer.start();
      } catch (Exception e) {
      	Log.e("AngryFarm", "Could not play theme song: ", e);
      }
    }
  }
  
  public static void stopThemeSong() {
    if (themePlayer != null) {
      themePlayer.stop();
      themePlayer.release();
      themePlayer = null;
    }
  }
  
  @Override protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Every screen passes here, so the bitmaps of any screen or dialog decode from its resources.
    BitmapLoader.setResources(getResources());
  }

  @Override protected void onPause() {
    if (!AngryFarm.isSwitchingActivity()) {
      stopThemeSong();
      SoundSettings.release();
    }
    super.onPause();
  }

  @Override protected void onResume() {

    if (!AngryFarm.isSwitchingActivity()) {
      AngryFarm.initSound(this);
    }

    if (!AngryFarm.isSwitchingActivity() && !AngryFarm.shouldSilenceSounds()) {
      startThemeSong(this);
    }

    // Cleared only after both checks above have read it, so a switch flag raised before this
    // screen resumed still takes effect here.
    AngryFarm.setSwitchingActivity(false);
    AngryFarm.setBackPressed(false);
    super.onResume();
  }

  public void soundStarted(int soundResource, int soundId) {
    if (soundResource == R.raw.barnyardthrowdown) {
      currentSoundId = soundId;
    }

    // If we're supposed to not play sounds, stop the theme song.
    if (AngryFarm.shouldSilenceSounds()) {
      stopThemeSong();
    }
  }
}
