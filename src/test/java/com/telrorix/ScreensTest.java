/*
 * Starts the level screen and the game screen with a recording media player. The tests check that
 * the theme keeps playing or stops depending on the switching flag, and count the dialogs shown at
 * start, on resume and on Back. They also advance the main looper's clock to see when a
 * bottom-aligned banner view is added, and check that toStart adds an AdViewLayout.
 */
package com.telrorix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.media.MediaPlayer;
import android.os.Looper;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.imgview.AdViewLayout;
import com.lorlara.farmlib.AngryFarm;
import com.ui.localAdView;

import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;

@RunWith(RobolectricTestRunner.class)
public class ScreensTest {
  private MediaPlayer theme;

  @Before public void recordTheme() {
    // switchingActivity is static, so it is reset for each test.
    AngryFarm.setSwitchingActivity(false);
    // Every media source reports a 1000 ms duration and no preparation delay, so ShadowMediaPlayer
    // can prepare and play it.
    ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(1000, 0));
    // Keeps the most recently created player, which is the theme the screen starts.
    ShadowMediaPlayer.setCreateListener((player, shadow) -> theme = player);
  }

  private static ViewGroup content(Activity activity) {
    return (ViewGroup) activity.findViewById(android.R.id.content);
  }

  /** Runs the posted tasks due within the given seconds and returns the banner added, if any. */
  private static View bannerAfter(Activity activity, int seconds) {
    // Advances the looper's clock, running every posted task that falls due in that time.
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
    ViewGroup content = content(activity);
    for (int i = 0; i < content.getChildCount(); i++) {
      View child = content.getChildAt(i);
      if (child instanceof localAdView) {
        // Any banner found must sit at the bottom of its FrameLayout.
        assertEquals(Gravity.BOTTOM, ((FrameLayout.LayoutParams) child.getLayoutParams()).gravity);
        return child;
      }
    }
    return null;
  }

  @Test public void levelScreenPlaysTheThemeAddsItsBannerAndQuitsOnBack() {
    ActivityController<sdsaicheActivity> controller =
        Robolectric.buildActivity(sdsaicheActivity.class).setup();
    sdsaicheActivity level = controller.get();
    assertTrue(theme.isPlaying());
    int ads = ShadowDialog.getShownDialogs().size();
    assertEquals(1, ads);

    // The theme carries over while the game switches screens, and stops otherwise.
    MediaPlayer playing = theme;
    AngryFarm.setSwitchingActivity(true);
    // A pause while switching keeps the theme playing, and the resume clears the flag.
    controller.pause().resume();
    assertTrue(playing.isPlaying());
    assertFalse(AngryFarm.isSwitchingActivity());
    controller.pause();
    // A pause without switching releases the player, which leaves it in the END state.
    assertEquals(ShadowMediaPlayer.State.END, shadowOf(playing).getState());
    controller.resume();

    // Nothing is added within the first 9 seconds; one more second brings the banner.
    assertNull(bannerAfter(level, 9));
    assertNotNull(bannerAfter(level, 1));

    ads = ShadowDialog.getShownDialogs().size();
    assertTrue(level.onKeyDown(KeyEvent.KEYCODE_BACK,
        new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
    assertEquals(ads + 1, ShadowDialog.getShownDialogs().size());
    assertTrue(level.isFinishing());
  }

  @Test public void gameScreenShowsItsAdsAndBanners() {
    ActivityController<gameActivity> controller =
        Robolectric.buildActivity(gameActivity.class).setup();
    gameActivity game = controller.get();
    assertEquals(1, ShadowDialog.getShownDialogs().size());
    controller.pause().resume();
    // Every resume shows another dialog, so a pause and resume raise the count from 1 to 2.
    assertEquals(2, ShadowDialog.getShownDialogs().size());

    // This screen's banner arrives between 4 and 5 seconds.
    assertNull(bannerAfter(game, 4));
    assertNotNull(bannerAfter(game, 1));

    game.toStart();
    ViewGroup content = content(game);
    // toStart appends a container as content's last child, and that container's first child is the
    // AdViewLayout.
    View added = ((ViewGroup) content.getChildAt(content.getChildCount() - 1)).getChildAt(0);
    assertTrue(added instanceof AdViewLayout);
  }
}
