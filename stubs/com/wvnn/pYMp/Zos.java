// Stand-in for an ad SDK's start-up hook: it does nothing.
package com.wvnn.pYMp;

import android.app.Activity;

public class Zos {
  public static void kksa(Activity activity) {
  }
}
