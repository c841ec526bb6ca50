/*
 * Caches one BitmapFont per FontId in an EnumMap and builds each font on its first request.
 */
package com.lorlara.farmlib;

import com.lorlara.ui.BitmapFont;

import java.util.EnumMap;
import java.util.Map;

/** One shared {@link BitmapFont} per {@link FontId}, made on first use. */
public final class FontRegistry {
  private static final Map<FontId, BitmapFont> fonts =
      new EnumMap<FontId, BitmapFont>(FontId.class);

  public static BitmapFont get(FontId id) {
    BitmapFont font = fonts.get(id);
    if (font == null) {
      // Built only when the map has no entry yet, so later calls return the same instance, which
      // UiTest checks with assertSame.
      font = new BitmapFont(id.sheet, 0);
      fonts.put(id, font);
    }
    return font;
  }
}
