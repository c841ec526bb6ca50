package com.lorlara.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.widget.TextView;

import com.lorlara.farmlib.FontId;
import com.lorlara.farmlib.FontRegistry;

public class BitmapFontLabel extends TextView {

  /** Horizontal offset of the text. */
  private final int offset = 0;

  /** Maximum width for the label. */
  private int maxWidth = Integer.MAX_VALUE;
  
  /** Bitmap font to write with. */
  private BitmapFont font;
  
  /** Lines of text created by word wrapping getText() to font. */
  private String[] lines;
  
  public BitmapFontLabel(Context context, AttributeSet attrs) {
    super(context, attrs);
    // Matches an attribute named "font" in any namespace; its value must name a FontId constant,
    // or valueOf throws.
    for (int i = 0; i < attrs.getAttributeCount(); i++) {
      String attrName = attrs.getAttributeName(i);
      if (attrName.equals("font")) {
        this.font = FontRegistry.get(FontId.valueOf(attrs.getAttributeValue(i)));
      }
    }
    // Width is still 0 before layout; onSizeChanged wraps again once the real width is known.
    updateLines();
  }
  
  public BitmapFontLabel(Context context, BitmapFont bitmapFont) {
    super(context);
    this.font = bitmapFont;
    updateLines();
  }

  private void updateLines() {
    if (font != null) {
      lines = font.wrapText(getText().toString(), getWidth());
    }
  }
  
  @Override public void draw(Canvas canvas) {
    if (font != null) {
      font.drawLines(canvas, lines);
    }
  }

  @Override public int getSuggestedMinimumHeight() {
    // One glyph row per wrapped line.
    return font != null ? font.getGlyphHeight() * lines.length
        : super.getSuggestedMinimumHeight();
  }

  @Override public int getSuggestedMinimumWidth() {
    // The text's pixel width from the font, capped by setMaxWidth.
    return Math.min(maxWidth, (int) Math.ceil(getTextSize()));
  }

  @Override public float getTextSize() {
    // Returns the text's width in pixels, not a font size, when a font is set.
    return font != null ? font.measureWidth(getText().toString()) : super.getTextSize();
  }

  @Override protected void onDraw(Canvas canvas) {
    if (font != null) {
      font.drawLines(canvas, lines);
    }
  }

  @Override protected void onSizeChanged(int w, int h, int oldw, int oldh) {
    updateLines();
  }

  @Override protected void onTextChanged(CharSequence text, int start, int lengthBefore, int lengthAfter) {
    updateLines();
  }

  /**
   * Wraps the text again with the new font.
   */
  public void setFont(BitmapFont font) {
    this.font = font;
    updateLines();
  }

  @Override public void setMaxWidth(int maxpixels) {
  	this.maxWidth = maxpixels;
    super.setMaxWidth(maxpixels);
  }
}
