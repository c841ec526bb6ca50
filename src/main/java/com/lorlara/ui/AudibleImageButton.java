/*
 * Adds an optional click sound to ImageButton. Before running the normal click handling, the
 * button plays the sound through SoundSettings and reports the started stream to its
 * BirdsActivity.
 */
package com.lorlara.ui;

import android.content.Context;
import android.widget.ImageButton;

import com.lorlara.common.SoundSettings;
import com.lorlara.farmlib.ui.BirdsActivity;

/** An ImageButton that plays a sound effect when clicked, while sound is on. */
public class AudibleImageButton extends ImageButton {
  /** Raw sound resource played on click; 0 for none. */
  private int clickSoundEffect;

  public AudibleImageButton(Context context) {
    super(context);
  }

  public void setOnClickSoundEffect(int soundResource) {
    clickSoundEffect = soundResource;
  }

  @Override public boolean performClick() {
    // Skipped when no sound is set (0) or sound is off; the click itself still happens below.
    if (clickSoundEffect != 0 && SoundSettings.isEnabled()) {
      int soundId = SoundSettings.play(clickSoundEffect);
      // The sound is reported only when play gave a real stream id and the button sits in a
      // BirdsActivity. In any other context it plays without being reported.
      if (soundId != 0 && getContext() instanceof BirdsActivity) {
        ((BirdsActivity) getContext()).soundStarted(clickSoundEffect, soundId);
      }
    }
    // Always runs, so click listeners fire whether or not a sound played.
    return super.performClick();
  }
}
