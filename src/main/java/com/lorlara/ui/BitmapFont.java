package com.lorlara.ui;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;

import java.nio.IntBuffer;
import java.util.ArrayList;

/**
 * Draws text from a sprite sheet laid out as a 10 x 6 grid of equal cells.
 */
public final class BitmapFont {
  /** Packed sprite sheet position for each character in the font. */
  private final int[] charIndex = new int[256];

  /** Horizontal offset for each character in the font, calculated from pixel buffers. */
  private int[] charOffsetX = new int[256];
  
  /** Width for each character in the font, calculated from pixel buffers. */
  private int[] charWidth = new int[256];
  
  /** Spacing in pixels between each character in the font. */
  private int letterSpacing;
  
  /** Drawing paint. Copy this instead of creating a new Paint() each time. */
  private final Paint paint = new Paint();
  
  /** Sprite map of glyphs. */
  private final Bitmap sheet;
  
  /** Width for each glyph individual. */
  private final int glyphWidth;
  
  /** Height of each cell in the font sprite sheet. */
  private final int glyphHeight;
  
  /** Number of rows of glyphs. */
  private final int glyphRows;
  
  /** Source rectangle to move. Saves on allocation during drawing. */
  private final Rect srcRect = new Rect();
  
  /** Destination rectangle to move to. Saves on allocation during drawing. */
  private final Rect dstRect = new Rect();
  
  /**
   * Creates a new bitmap font instance with the given sprites.
   * @param sheet Sprite map of a series of characters.
   * @param letterSpacing Pixels between each character in the sprite map.
   */
  public BitmapFont(int sheet, int letterSpacing) {
    this.sheet = BitmapLoader.load(sheet);
    // 10 columns and 6 rows: a 400x300 sheet gives 40x50 cells.
    glyphWidth = this.sheet.getWidth() / 10;
    glyphHeight = this.sheet.getHeight() / 6;
    // Make sure that when the text is laid out, no 0 value indices will get in.
    // 0 means no ID assigned, 0 means render the zeroth ID at this start location.
    for (int i = 0; i < charIndex.length; i++) {
      // -1 marks unmapped characters, because packed position 0 is a real cell (column 0, row 0).
      this.charIndex[i] = -1;
    }
    glyphRows = 6;
    loadGlyphs();
    this.letterSpacing = letterSpacing;
  }

  private void loadGlyphs() {
    int col = 0;
    int row = 0;
    // Cells are filled left to right, then by row, up to 60; the trailing spaces use the last
    // cells, and ' ' ends up mapped to the final one.
    for (int i = 0; i < "0123456789ABCDEFGHIJKLMNOPQRSTUVWXYZ.-,=+*/():?!@$\"&#       ".length()
        && row < glyphRows; i++) {
      char l = "0123456789ABCDEFGHIJKLMNOPQRSTUVWXYZ.-,=+*/():?!@$\"&#       ".charAt(i);
      // Store in the lookup table. Top 16 bits are x, bottom 16 are y.
      charIndex[l] = (glyphWidth * col << 16)
       | (glyphHeight * row);
      // Lower case shares the upper-case cell; characters above 255 have no cell.
      charIndex[Character.toLowerCase(l)] = charIndex[l];
      // Load bitmap.
      if (l != ' ') {
        Bitmap b = Bitmap.createBitmap(sheet, glyphWidth * col, glyphHeight * row, 
            glyphWidth, glyphHeight);
        IntBuffer buf = IntBuffer.allocate(b.getHeight() * b.getWidth());
        b.copyPixelsToBuffer(buf);
        int[] data = buf.array();
        // Sweep left to right for the first and last columns holding visible pixels.
        int firstPixel = -2, lastPixel = -1;
        // Sweep each column of pixels until we find a not transparent one.
        for (int pixel = 0; pixel < glyphWidth; pixel++) {
          boolean foundItem = false;
          // Sweep each row of pixels until we find a not transparent one.
          for (int line = 0; line < glyphHeight; line++) {
            // If pixel found, break and repeat from next x.
            if ((~0xffffff & data[pixel + glyphWidth * line]) != 0) {
              foundItem = true;
              break;
            }
          }
          if (foundItem && firstPixel == -2) {
            // Shift to the left by one.
            firstPixel = pixel - 1;
          } else if (firstPixel != -2 && !foundItem) {
            // Width from firstPixel to the first blank column after the ink: ink in columns 5..20
            // gives offset 4 and width 17.
            lastPixel = pixel - firstPixel;
            break;
          }
        }
        if (firstPixel == -2) {
          // No pixel found, whole thing is blank.
          firstPixel = 0;
          // A fully blank glyph gets two thirds of a cell: 40 px cells give 26.
          lastPixel = glyphWidth * 2 / 3;
        }
        // Don't offset left beyond bounds of char.
        firstPixel = firstPixel == -1 ? 0 : firstPixel;
        // Ink that reaches the right edge runs to the end of the cell.
        lastPixel = lastPixel == -1 ? glyphWidth - firstPixel : lastPixel;
        charOffsetX[l] = firstPixel;
        charWidth[l] = lastPixel;
        // Chop off the last 2 pixels of an L that fills its whole cell.
        if (l == 'L' && charOffsetX[l] + charWidth[l] == glyphWidth) {
          charWidth[l] -= 2;
        }
      } else {
        charOffsetX[l] = 0;
        // A space is as wide as '-', which comes before the spaces in the load order.
        charWidth[l] = charWidth['-'];
      }
      col++;
      if (col >= 10) {
        row++;
        col = 0;
      }
    }
  }

  /** Returns the height of a single glyph. */
  public final int getGlyphHeight() {
    return glyphHeight;
  }

  public final int measureWidth(String text) {
    int width = 0;
    for (int i = 0; i < text.length(); i++) {
      char l = Character.toUpperCase(text.charAt(i));
      int charid = l < charIndex.length ? charIndex[l] : -1;
      if (charid != -1) {
        // Glyphs overlap by letterSpacing, except the first: widths 10 and 12 with spacing 2
        // measure 20.
        width += charWidth[l] - (width > 0 ? letterSpacing : 0);
      }
    }
    return width;
  }

  /**
   * Draws the given text at the x, y location. 
   * @param layout horizontal layout in the high byte (0x200 right aligned, 0x300 centered,
   * otherwise left aligned), combined with vertical layout in the low byte (1 bottom aligned,
   * 2 centered, otherwise top aligned).
   */
  public final void drawText(Canvas canvas, String text, int x, int y, int layout) {
    int vertical = layout & 0xff;
    // 0x200 aligns right and 0x300 centers; any other value aligns left.
    int horiz = layout & 0xff00;
    switch (horiz) {
      case 512:
        x = x - measureWidth(text);
        break;
      case 768:
        x = x - (measureWidth(text) / 2);
        break;
    }
    switch (vertical) {
      case 1:
        y = y - glyphHeight;
        break;
      case 2:
        y = y - glyphHeight / 2;
        break;
    }
    dstRect.left = x;
    dstRect.top = y;
    // The destination starts 0 wide and grows by each glyph; the shared rects mean drawing must
    // stay on one thread.
    dstRect.right = x;
    dstRect.bottom = y + glyphHeight;
    for (int i = 0; i < text.length(); i++) {
      char l = Character.toUpperCase(text.charAt(i));
      int charid = l < charIndex.length ? charIndex[l] : -1;
      if (charid != -1) { // Found item
        int left = charid >>> 16;
        int top = charid & 0xffff;
        // Calculate src rectangle.
        srcRect.left = left + charOffsetX[l];
        srcRect.top = top;
        srcRect.right = srcRect.left + charWidth[l];
        srcRect.bottom = top + glyphHeight;
        dstRect.right += charWidth[l];
        // Draw each char
        canvas.drawBitmap(sheet, srcRect, dstRect, paint);
        // The next glyph starts letterSpacing before this one ends, matching measureWidth.
        dstRect.left += charWidth[l] - letterSpacing;
        dstRect.right -= letterSpacing;
      }
    }
  }

  /**
   * Draws each line at the top left corner of the given canvas with single space lines.
   */
  public final void drawLines(Canvas canvas, String[] lines) {
    int offset = 0;
    for (int i = 0; i < lines.length; i++) {
      drawText(canvas, lines[i], 0, offset, 0);
      // Lines are exactly one glyph height apart.
      offset += glyphHeight;
    }
  }

  /**
   * Returns an array of strings that fit within the given width.
   * @param maxw Maximum width each line can be.
   * @return Array of strings fitting within maxw in order that they appear.
   */
  public final String[] wrapText(String text, int maxw) {
    String[] result;
    int imin = 0;
    int width = measureWidth(text);
    // Text that already fits is returned as one unchanged line.
    if (width <= maxw) {
      result = new String[1];
      result[0] = text;
    } else {
      // Estimated from cell width, not glyph widths: maxw 200, 40 px cells and spacing 2 gives 5
      // characters.
      int charsPerLine = maxw / (glyphWidth - letterSpacing);
      ArrayList<String> strings = new ArrayList<String>();
      while (imin < text.length()) {
        int imax = imin + charsPerLine;
        if (imax < text.length()) {
          // Search backwards for a space.
          while (imax > imin && text.charAt(imax) != ' ') {
            imax--;
          }
        } else {
          // The remaining text fits, so the line runs to the last character.
          imax = text.length() - 1;
        }
        int len;
        if (imin == imax) {
          // No spaces found, just chop it up at the line length.
          len = Math.min(charsPerLine > 0 ? charsPerLine : text.length(), text.length() - imin);
          strings.add(text.substring(imin, imin + len));
          imin += len;
        } else {
          // Spaces found, break on them.
          len = (imax - imin) + 1;
          strings.add(text.substring(imin, imin + len));
          imin += len;
        }
      }
      result = new String[strings.size()];
      strings.toArray(result);
    }
    return result;
  }
}
