/*
 * Decodes drawable resources through a static Resources and caches each bitmap by resource id, so
 * every caller shares the same Bitmap object.
 */
package com.lorlara.ui;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.SparseArray;

/** Decodes drawable resources into bitmaps once and keeps them. */
public final class BitmapLoader {
  /**
   * setResources must be called before the first load(); UiTest's setUp does this before any font
   * or sheet is built.
   */
  private static Resources resources;
  private static final SparseArray<Bitmap> bitmaps = new SparseArray<Bitmap>();

  /** Sets the resources that bitmaps are decoded from. */
  public static void setResources(Resources res) {
    resources = res;
  }

  public static Bitmap load(int resource) {
    Bitmap bitmap = bitmaps.get(resource);
    if (bitmap == null) {
      bitmap = BitmapFactory.decodeResource(resources, resource);
      // Entries are never removed, so later loads return the same object; UiTest relies on this
      // with assertSame.
      bitmaps.put(resource, bitmap);
    }
    return bitmap;
  }
}
