/*
 * Cuts one bitmap into equal frames once, at construction, and keeps the cut bitmaps in an array
 * indexed row by row.
 */
package com.lorlara.ui;

import android.graphics.Bitmap;

/** A bitmap cut into columns x rows frames of equal size, numbered by row. */
public final class SpriteSheet {
  private final Bitmap[] frames;

  public SpriteSheet(Bitmap sheet, int columns, int rows) {
    // Integer division drops leftover pixels. For example, a 31-pixel-wide sheet with 3 columns
    // gives 10-pixel frames and leaves the last column of pixels unused.
    int width = sheet.getWidth() / columns;
    int height = sheet.getHeight() / rows;
    frames = new Bitmap[columns * rows];
    for (int i = 0; i < frames.length; i++) {
      // Frame i comes from column i % columns and row i / columns; with 3 columns, frame 4 is
      // column 1, row 1.
      frames[i] = Bitmap.createBitmap(sheet, width * (i % columns), height * (i / columns),
          width, height);
    }
  }

  public SpriteSheet(int resource, int columns, int rows) {
    this(BitmapLoader.load(resource), columns, rows);
  }

  public Bitmap getFrame(int frame) {
    // An index outside 0 to getFrameCount() - 1 throws ArrayIndexOutOfBoundsException.
    return frames[frame];
  }

  public int getFrameCount() {
    return frames.length;
  }
}
