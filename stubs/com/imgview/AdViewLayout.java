// Stand-in for the ad SDK's AdViewLayout: an empty view; no ads are fetched or shown.
package com.imgview;

import android.app.Activity;
import android.widget.FrameLayout;

public class AdViewLayout extends FrameLayout {
  public AdViewLayout(Activity activity, String sdkKey) {
    super(activity);
  }
}
