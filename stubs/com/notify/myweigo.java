// Stand-in for the ad SDK's full-screen ad: shows a plain full-screen dialog in place of the ad.
package com.notify;

import android.app.Activity;
import android.app.Dialog;

public class myweigo {
  private static final myweigo INSTANCE = new myweigo();

  public static myweigo instance() {
    return INSTANCE;
  }

  public void init(Activity activity, String appId) {
  }

  public void shownofull(Activity activity) {
    new Dialog(activity, android.R.style.Theme_Black_NoTitleBar_Fullscreen).show();
  }
}
