/*
 * Shows a button in one of a SpriteSheet's frames. When the view's state changes, onStateChange
 * picks the frame index, and draw() stretches that frame to the drawable's bounds. The intrinsic
 * size is that of frame 0, and alpha and colour filter go to the shared Paint.
 */
package com.lorlara.ui;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.drawable.Drawable;

/**
 * Draws the frame of a sprite sheet that matches the view's state: the first normally, the second
 * when focused, the third when pressed (the second on a sheet of two frames).
 */
public final class ButtonSpriteDrawable extends Drawable {
  private final SpriteSheet sheet;
  /**
   * Bitmap filtering smooths the frame when the bounds scale it.
   */
  private final Paint paint = new Paint(Paint.FILTER_BITMAP_FLAG);
  private int frame;

  public ButtonSpriteDrawable(SpriteSheet sheet) {
    this.sheet = sheet;
  }

  @Override public void draw(Canvas canvas) {
    // A null source rect draws the whole frame, scaled to fill the bounds.
    canvas.drawBitmap(sheet.getFrame(frame), null, getBounds(), paint);
  }

  @Override public int getIntrinsicHeight() {
    // Frame 0 stands for every frame, since SpriteSheet cuts them all to the same size.
    return sheet.getFrame(0).getHeight();
  }

  @Override public int getIntrinsicWidth() {
    return sheet.getFrame(0).getWidth();
  }

  @Override public int getOpacity() {
    // Reported as translucent, so the view does not treat the drawable as covering what lies
    // behind it.
    return PixelFormat.TRANSLUCENT;
  }

  @Override public boolean isStateful() {
    return true;
  }

  @Override protected boolean onStateChange(int[] state) {
    // Pressed wins and stops the scan. Focused only sets frame 1 and keeps scanning, so {focused,
    // pressed} still shows the pressed frame. On a two-frame sheet, min(2, 2 - 1) gives frame 1.
    int next = 0;
    for (int s : state) {
      if (s == android.R.attr.state_pressed) {
        next = Math.min(2, sheet.getFrameCount() - 1);
        break;
      } else if (s == android.R.attr.state_focused) {
        next = 1;
      }
    }
    boolean changed = next != frame;
    frame = next;
    // Redraws even when the frame did not change; the return value reports only whether it
    // changed.
    invalidateSelf();
    return changed;
  }

  @Override public void setAlpha(int alpha) {
    paint.setAlpha(alpha);
  }

  @Override public void setColorFilter(ColorFilter colorFilter) {
    paint.setColorFilter(colorFilter);
  }
}
