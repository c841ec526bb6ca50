/*
 * Runs one level of the game. onCreate reads the level number from the launching intent.
 * endLevel() marks the game paused and shows an EndLevelDialog with this activity as its
 * ResultListener. onResult() then either relaunches the same activity class at this level or the
 * next one, or starts nothing, and always finishes. The switching and Back flags are static, so
 * every screen in the process shares them, and their public setters let other code change them.
 */
package com.lorlara.farmlib;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.lorlara.common.SoundSettings;
import com.lorlara.farmlib.ui.BirdsActivity;
import com.lorlara.farmlib.ui.EndLevelDialog;
import com.lorlara.farmlib.ui.ResultListener;

import info.ce8f0.n3137a6.R;

/** The game's activity: plays one level and offers the end-level choices. */
public class AngryFarm extends BirdsActivity implements ResultListener {
  /** Int extra with the level to play; level 1 when absent. */
  public static final String EXTRA_LEVEL = "level";

  /** True while the game moves between its own screens, so theme and sounds carry over. */
  private static boolean switchingActivity;
  /** True from a Back press until the next resume. */
  static boolean backPressed;

  private int level;
  /** True while the end-level dialog holds the game. */
  boolean paused;

  public static boolean isSwitchingActivity() {
    return switchingActivity;
  }

  public static void setSwitchingActivity(boolean switching) {
    switchingActivity = switching;
  }

  public static void setBackPressed(boolean pressed) {
    backPressed = pressed;
  }

  public static boolean shouldSilenceSounds() {
    return !SoundSettings.isEnabled();
  }

  /** Loads the sound effects that the screens play. */
  public static void initSound(Context context) {
    // SoundSettings.play returns 0 for R.raw.select, so buttons stay silent, until this has run.
    SoundSettings.load(context, R.raw.select);
  }

  @Override public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // With no extra the level is 1, which GameTest's failed-level case checks.
    level = getIntent().getIntExtra(EXTRA_LEVEL, 1);
  }

  /** Called when the level ends: pauses the game and shows the end-level dialog. */
  public void endLevel(boolean levelCompleted, int starsEarned, int score, int highScore,
      int stars) {
    // Set before the dialog appears; resumeGame() clears it, and GameTest shows that Back on the
    // dialog leaves it false.
    paused = true;
    EndLevelDialog dialog = new EndLevelDialog(this, Integer.toString(level), levelCompleted,
        starsEarned, score, highScore, stars);
    dialog.setResultListener(this);
    dialog.show();
  }

  public void resumeGame() {
    paused = false;
  }

  @Override public void onResult(int result) {
    // Set first, so the flag is already true when this activity is finished below.
    setSwitchingActivity(true);
    // 1 (retry) plays this level again and 2 (next) the one after; 0 (levels) goes back to the
    // level screen.
    if (result != 0) {
      // getClass() relaunches the running subclass, such as gameActivity, and not AngryFarm
      // itself. For example, at level 4 a result of 2 asks for level 5, and a result of 1 (or any
      // other nonzero value) asks for level 4.
      startActivity(new Intent(this, getClass())
          .putExtra(EXTRA_LEVEL, result == 2 ? level + 1 : level));
    }
    // Runs for every result, so a retry or next replaces this activity instead of stacking on top
    // of it.
    finish();
  }
}
