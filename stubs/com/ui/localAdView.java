// Stand-in for the ad SDK's banner: an empty view; no ads are fetched or shown.
package com.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class localAdView extends View {
  public static boolean sIsShowNoFull;
  public static boolean sbisshowclose;

  public localAdView(Context context, AttributeSet attrs) {
    super(context, attrs);
  }
}
