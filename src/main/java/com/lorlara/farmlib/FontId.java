/*
 * Names the bitmap fonts and ties each one to the drawable sheet that FontRegistry builds it from.
 */
package com.lorlara.farmlib;

import info.ce8f0.n3137a6.R;

/** The bitmap fonts that layouts name in their font attribute, each with its sprite sheet. */
public enum FontId {
  DISPLAY(R.drawable.displayfont),
  SCORE(R.drawable.scorefont);

  final int sheet;

  FontId(int sheet) {
    this.sheet = sheet;
  }
}
