// Stand-in for the ad SDK's exit helper: quit ends the activity without an exit ad.
package com.wxcs;

import android.app.Activity;

public class wxcs {
  public static boolean sbIsshowDelay;

  public static void onCreate(Activity activity) {
  }

  public static void quit(Activity activity) {
    activity.finish();
  }
}
