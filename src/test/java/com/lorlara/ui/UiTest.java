/*
 * Tests the UI helpers against real and hand-made bitmaps. The bitmap font's measuring, drawing
 * and wrapping are read from its sheet. The button drawable's frame choice is checked by pixel
 * colour. The label's font attribute, the image dialog, the letterboxed background's bitmap choice
 * and the ad view's sizing and link handling are also covered.
 */
package com.lorlara.ui;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View.MeasureSpec;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;

import com.lorlara.farmlib.FontId;
import com.lorlara.farmlib.FontRegistry;

import info.ce8f0.n3137a6.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class UiTest {
  private Activity activity;

  @Before public void setUp() {
    activity = Robolectric.buildActivity(Activity.class).setup().get();
    // Fonts and sprite sheets decode through BitmapLoader, which has no resources until this call.
    BitmapLoader.setResources(activity.getResources());
  }

  private static Bitmap blank(int width, int height) {
    // A new ARGB_8888 bitmap is fully transparent, so hasInk finds exactly the pixels that were
    // drawn.
    return Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
  }

  private static boolean hasInk(Bitmap bitmap) {
    for (int x = 0; x < bitmap.getWidth(); x++) {
      for (int y = 0; y < bitmap.getHeight(); y++) {
        if (Color.alpha(bitmap.getPixel(x, y)) != 0) {
          return true;
        }
      }
    }
    return false;
  }

  @Test public void bitmapFontMeasuresDrawsAndWrapsFromItsSheet() {
    BitmapFont font = FontRegistry.get(FontId.SCORE);
    assertSame(font, FontRegistry.get(FontId.SCORE));
    assertEquals(20, font.getGlyphHeight());
    // Widths come from each glyph's ink: I is narrower than W, case is ignored, and characters
    // outside the sheet or above code 255 add nothing.
    assertTrue(font.measureWidth("I") < font.measureWidth("W"));
    // Lowercase measures like uppercase, and '~' and the euro sign add no width.
    assertEquals(font.measureWidth("WI"), font.measureWidth("wi~\u20ac"));
    // Widths add up glyph by glyph, with nothing added between pairs.
    assertEquals(font.measureWidth("W") + font.measureWidth("I"), font.measureWidth("WI"));

    Bitmap bitmap = blank(100, 20);
    // The euro sign is skipped, but the W still leaves ink.
    font.drawText(new Canvas(bitmap), "W\u20ac", 0, 0, 0);
    assertTrue(hasInk(bitmap));

    String[] one = font.wrapText("AB CD", 1000);
    assertEquals(1, one.length);
    // Lines break after spaces, a word longer than a line is chopped, and no character is lost.
    assertArrayEquals(new String[] {"AAA ", "BBB ", "C"}, font.wrapText("AAA BBB C", 60));
    assertArrayEquals(new String[] {"ABC", "DEF", "GHI", "J"}, font.wrapText("ABCDEFGHIJ", 60));
  }

  @Test public void buttonSpriteDrawableShowsTheFrameOfTheState() {
    // Red fills x 0 to 9, green 10 to 19 and blue 20 to 29, which gives three 10-by-10 frames.
    Bitmap sheet = blank(30, 10);
    sheet.eraseColor(Color.RED);
    for (int x = 10; x < 30; x++) {
      for (int y = 0; y < 10; y++) {
        sheet.setPixel(x, y, x < 20 ? Color.GREEN : Color.BLUE);
      }
    }
    // The last state lists focused before pressed, to show that pressed still wins.
    int[][] states = {{}, {android.R.attr.state_focused},
        {android.R.attr.state_focused, android.R.attr.state_pressed}};
    int[] threeFrames = {Color.RED, Color.GREEN, Color.BLUE};
    // With only two frames, pressed uses min(2, 1) = 1, so it shows green as focused does.
    int[] twoFrames = {Color.RED, Color.GREEN, Color.GREEN};
    for (int columns = 3; columns >= 2; columns--) {
      ButtonSpriteDrawable drawable = new ButtonSpriteDrawable(
          new SpriteSheet(Bitmap.createBitmap(sheet, 0, 0, columns * 10, 10), columns, 1));
      // Frame 0 is 10 pixels wide, however many frames the sheet has.
      assertEquals(10, drawable.getIntrinsicWidth());
      drawable.setBounds(0, 0, 10, 10);
      for (int i = 0; i < states.length; i++) {
        drawable.setState(states[i]);
        Bitmap out = blank(10, 10);
        drawable.draw(new Canvas(out));
        // The centre pixel (5, 5) shows which frame was drawn.
        assertEquals((columns == 3 ? threeFrames : twoFrames)[i], out.getPixel(5, 5));
      }
    }
  }

  @Test public void bitmapFontLabelUsesTheFontItsAttributeNames() {
    android.view.View view = activity.getLayoutInflater().inflate(R.layout.end_level, null);
    BitmapFontLabel score = (BitmapFontLabel) view.findViewById(R.id.end_score);
    BitmapFontLabel congrats = (BitmapFontLabel) view.findViewById(R.id.end_congrats);
    score.setText("CLEARED");
    congrats.setText("CLEARED");
    // A label's minimum width is its font's measured width of the text: the score label uses SCORE
    // and the congrats label uses DISPLAY.
    assertEquals(FontRegistry.get(FontId.SCORE).measureWidth("CLEARED"),
        score.getSuggestedMinimumWidth());
    assertEquals(FontRegistry.get(FontId.DISPLAY).measureWidth("CLEARED"),
        congrats.getSuggestedMinimumWidth());
    Bitmap bitmap = blank(300, 40);
    congrats.draw(new Canvas(bitmap));
    assertTrue(hasInk(bitmap));

    // A label without a font measures as a TextView; given a font later or at creation, it wraps.
    int any = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
    // An empty attribute set gives a label with no font.
    BitmapFontLabel plain = new BitmapFontLabel(activity, Robolectric.buildAttributeSet().build());
    plain.setText("CLEARED");
    // Measured before any font is set, so it measures as a plain TextView.
    plain.measure(any, any);
    plain.setFont(FontRegistry.get(FontId.SCORE));
    Bitmap later = blank(300, 40);
    plain.draw(new Canvas(later));
    assertTrue(hasInk(later));
    BitmapFontLabel made = new BitmapFontLabel(activity, FontRegistry.get(FontId.SCORE));
    made.measure(any, any);
    // A label given a font at creation is at least one glyph tall.
    assertTrue(made.getMeasuredHeight() >= FontRegistry.get(FontId.SCORE).getGlyphHeight());
  }

  @Test public void imageDialogShowsTheImageHalfTheDisplayWideAndClosesOnTouch() {
    ImageDialog.showImage(activity, R.drawable.scoreboard);
    ImageDialog dialog = (ImageDialog) ShadowDialog.getLatestDialog();
    assertTrue(dialog.isShowing());
    // The dialog window is half the display's width.
    assertEquals(activity.getWindowManager().getDefaultDisplay().getWidth() / 2,
        dialog.getWindow().getAttributes().width);
    ImageView image =
        (ImageView) ((ViewGroup) dialog.findViewById(android.R.id.content)).getChildAt(0);
    // Identical to the loader's cached bitmap, so the dialog takes its image from BitmapLoader.
    assertSame(BitmapLoader.load(R.drawable.scoreboard),
        ((BitmapDrawable) image.getDrawable()).getBitmap());
    long now = SystemClock.uptimeMillis();
    dialog.onTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 1, 1, 0));
    // A down touch alone leaves the dialog open; only the up touch below closes it.
    assertTrue(dialog.isShowing());
    dialog.onTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 1, 1, 0));
    assertFalse(dialog.isShowing());
  }

  @Test public void letterboxedBackgroundMeasuresToTheBitmapThatFits() {
    LetterboxedBackground view = new LetterboxedBackground(activity, null);
    int width = MeasureSpec.makeMeasureSpec(800, MeasureSpec.EXACTLY);
    int height = MeasureSpec.makeMeasureSpec(480, MeasureSpec.EXACTLY);
    view.measure(width, height);
    // Even before any bitmaps are set, the view takes the exact width it is given.
    assertEquals(800, view.getMeasuredWidth());

    Bitmap exact = blank(800, 480);
    Bitmap wide = blank(960, 600);
    Bitmap small = blank(320, 240);
    // The exact 800x480 match is chosen even though it comes last in the array.
    view.setBitmaps(new Bitmap[] {small, wide, exact});
    view.forceLayout();
    view.measure(width, height);
    assertSame(exact, ((BitmapDrawable) view.getDrawable()).getBitmap());

    // No exact size: the smallest bitmap of nearly the same shape that covers the view.
    view.setBitmaps(new Bitmap[] {blank(1280, 768), small, wide});
    view.forceLayout();
    view.measure(width, height);
    assertSame(wide, ((BitmapDrawable) view.getDrawable()).getBitmap());
    assertEquals(480, view.getMeasuredHeight());

    // None of that shape: the smallest that is not smaller both ways, measured at its own size.
    Bitmap square = blank(1000, 1000);
    // 320x240 is smaller both ways and is excluded. Of 2000x2000 and 1000x1000, the smaller is
    // chosen, and the view measures 1000 tall despite the exact 480 spec.
    view.setBitmaps(new Bitmap[] {blank(2000, 2000), small, square});
    view.forceLayout();
    view.measure(width, height);
    assertSame(square, ((BitmapDrawable) view.getDrawable()).getBitmap());
    assertEquals(1000, view.getMeasuredHeight());
  }

  /**
   * hdpi has a density of 1.5, so the expected ad height of 75 px equals 50 dp.
   */
  @Config(qualifiers = "hdpi")
  @Test public void adSenseViewSizesTogglesAndOpensLinksOutside() {
    assertEquals(75, AdSenseView.getAdHeight(activity));
    AdSenseView ad = new AdSenseView(activity);
    WebView web = (WebView) ad.getChildAt(0);
    ad.setAdClickable(false);
    assertFalse(web.isClickable());
    ad.setAdClickable(true);
    assertTrue(web.isClickable());
    // The WebView client returns true, so the page is not loaded inside the WebView; a VIEW intent
    // for the link is started instead.
    assertTrue(
        shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "http://a.example/x"));
    Intent opened = shadowOf(activity).getNextStartedActivity();
    assertEquals(Intent.ACTION_VIEW, opened.getAction());
    assertEquals("http://a.example/x", opened.getDataString());
  }
}
