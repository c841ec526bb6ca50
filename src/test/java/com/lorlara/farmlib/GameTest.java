/*
 * Drives the game activity through Robolectric. It ends levels to check the end-level dialog's
 * texts, ribbons and buttons, and what each choice starts. It also checks that a click sound plays
 * and is reported, and that the about screen's buttons open their intents and that Back closes it.
 */
package com.lorlara.farmlib;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.media.SoundPool;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import com.lorlara.common.SoundSettings;
import com.lorlara.farmlib.ui.AboutScreen;
import com.lorlara.farmlib.ui.EndLevelDialog;
import com.lorlara.ui.AudibleImageButton;
import com.lorlara.ui.ButtonSpriteDrawable;
import com.telrorix.gameActivity;

import info.ce8f0.n3137a6.R;

import java.lang.reflect.Field;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class GameTest {
  /**
   * switchingActivity is static, so each test starts from false and not from whatever an earlier
   * test left.
   */
  @Before public void notSwitching() {
    AngryFarm.setSwitchingActivity(false);
  }

  /**
   * Passing null leaves out the extra, which tests the default level 1. gameActivity is returned
   * as an AngryFarm, so it extends AngryFarm.
   */
  private static AngryFarm play(Integer level) {
    Intent intent = new Intent();
    if (level != null) {
      intent.putExtra(AngryFarm.EXTRA_LEVEL, level);
    }
    return Robolectric.buildActivity(gameActivity.class, intent).setup().get();
  }

  private static EndLevelDialog endLevel(AngryFarm game, boolean cleared) {
    // The arguments are: cleared, 2 stars earned, score 1500, high score 2000 and 3 stars; the
    // assertions below read each of them back.
    game.endLevel(cleared, 2, 1500, 2000, 3);
    // Runs the main looper's pending work so the dialog is shown before getLatestDialog is read.
    shadowOf(Looper.getMainLooper()).idle();
    return (EndLevelDialog) ShadowDialog.getLatestDialog();
  }

  private static int rightMargin(View view) {
    return ((ViewGroup.MarginLayoutParams) view.getLayoutParams()).rightMargin;
  }

  private static String text(EndLevelDialog dialog, int id) {
    return ((TextView) dialog.findViewById(id)).getText().toString();
  }

  @Test public void endLevelDialogShowsTheLevelAndReportsTheChoice() throws Exception {
    // Indexed by choice: when playing level 4, retry (1) expects 4 and next (2) expects 5. Entry 0
    // is never read, because levels starts nothing.
    int[] expectedLevel = {0, 4, 5};
    for (int choice = 0; choice < 3; choice++) {
      AngryFarm game = play(4);
      EndLevelDialog dialog = endLevel(game, true);
      assertTrue(dialog.isShowing() && game.paused);
      assertEquals("4", text(dialog, R.id.end_number));
      assertEquals("2000", text(dialog, R.id.end_highscore));
      assertEquals("Cleared!", text(dialog, R.id.end_congrats));
      assertEquals("Score 1500", text(dialog, R.id.end_score));
      // The high-score ribbons show the stars argument (3); the earned ribbons show starsEarned
      // (2).
      assertEquals(3, ((RatingBar) dialog.findViewById(R.id.end_highscore_ribbons)).getRating(), 0);
      assertEquals(2, ((RatingBar) dialog.findViewById(R.id.end_ribbons)).getRating(), 0);
      // The ribbons line up with the level number.
      TextView number = (TextView) dialog.findViewById(R.id.end_number);
      RatingBar ribbons = (RatingBar) dialog.findViewById(R.id.end_highscore_ribbons);
      assertEquals(number.getWidth() + rightMargin(number),
          ribbons.getWidth() + rightMargin(ribbons));

      LinearLayout buttons = (LinearLayout) dialog.findViewById(R.id.end_buttons);
      assertEquals(3, buttons.getChildCount());
      // Reset just before the click, so the later check proves that the click set the flag.
      AngryFarm.setSwitchingActivity(false);
      // Child index equals the result code: 0 levels, 1 retry, 2 next.
      buttons.getChildAt(choice).performClick();
      assertFalse(dialog.isShowing());
      assertTrue(game.isFinishing() && AngryFarm.isSwitchingActivity());
      Intent next = shadowOf(game).getNextStartedActivity();
      if (choice == 0) {
        assertNull(next);
      } else {
        assertEquals(gameActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(expectedLevel[choice], next.getIntExtra(AngryFarm.EXTRA_LEVEL, 0));
      }
    }
  }

  @Test public void failedLevelHasNoNextAndBackResumesTheGame() {
    AngryFarm game = play(null);
    EndLevelDialog dialog = endLevel(game, false);
    assertEquals("1", text(dialog, R.id.end_number));
    assertEquals("Failed", text(dialog, R.id.end_congrats));
    // A failed level has only two buttons, with no next.
    assertEquals(2, ((LinearLayout) dialog.findViewById(R.id.end_buttons)).getChildCount());
    dialog.onBackPressed();
    // Back closes the dialog and unpauses the game without finishing it.
    assertFalse(dialog.isShowing() || game.paused || game.isFinishing());
  }

  /** Records the sounds that its buttons report. */
  public static class RecordingGame extends AngryFarm {
    int reportedSound;

    @Override public void soundStarted(int soundResource, int soundId) {
      reportedSound = soundResource;
      super.soundStarted(soundResource, soundId);
    }
  }

  @Test public void audibleButtonPlaysItsSoundAndReportsIt() throws Exception {
    RecordingGame game = Robolectric.buildActivity(RecordingGame.class).setup().get();
    AudibleImageButton button = new AudibleImageButton(game);
    button.performClick();
    // No sound is set, so nothing is played or reported.
    assertEquals(0, game.reportedSound);
    button.setOnClickSoundEffect(R.raw.select);
    button.performClick();
    // A report means play gave a nonzero stream id, which needs R.raw.select to be loaded in
    // SoundSettings already.
    assertEquals(R.raw.select, game.reportedSound);
    // The private pool is read by reflection so its shadow can confirm the resource was played.
    Field pool = SoundSettings.class.getDeclaredField("soundPool");
    pool.setAccessible(true);
    assertTrue(shadowOf((SoundPool) pool.get(null)).wasResourcePlayed(R.raw.select));
  }

  @Test public void aboutScreenOpensItsLinksAndClosesOnBack() {
    AboutScreen about = Robolectric.buildActivity(AboutScreen.class).setup().get();
    assertTrue((about.getWindow().getAttributes().flags
        & WindowManager.LayoutParams.FLAG_FULLSCREEN) != 0);
    ViewGroup buttons = (ViewGroup) ((ViewGroup) about.findViewById(android.R.id.content))
        .getChildAt(0);
    // Lists the expected data of each button, in order; the null entry is the share button,
    // checked separately below.
    String[] links = {"http://support.barnyardgames.example",
        "market://search?q=pub:\"Barnyard Games\"", "https://www.facebook.com/barnyardgames",
        null, "https://mobile.twitter.com/barnyardgames"};
    assertEquals(links.length, buttons.getChildCount());
    for (int i = 0; i < links.length; i++) {
      ImageButton button = (ImageButton) buttons.getChildAt(i);
      assertTrue(button.getBackground() instanceof ButtonSpriteDrawable);
      button.performClick();
      Intent opened = shadowOf(about).getNextStartedActivity();
      if (links[i] != null) {
        assertEquals(Intent.ACTION_VIEW, opened.getAction());
        assertEquals(links[i], opened.getDataString());
      } else {
        // The share button's intent wraps another intent in EXTRA_INTENT, as a chooser does. That
        // inner intent's text must end with the store details path for the app's package.
        Intent shared = opened.getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(shared.getStringExtra(Intent.EXTRA_TEXT)
            .endsWith("details?id=info.ce8f0.n3137a6"));
      }
    }
    about.onBackPressed();
    // Back sets AngryFarm's static backPressed flag as well as finishing the screen.
    assertTrue(AngryFarm.backPressed && about.isFinishing());
  }
}
