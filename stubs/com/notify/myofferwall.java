// Stand-in for the ad SDK's offer wall: it holds no offers and shows nothing.
package com.notify;

import android.content.Context;
import android.os.Handler;

public class myofferwall {
  public static int sdelaytime;
  private static final myofferwall INSTANCE = new myofferwall();

  public static myofferwall instance() {
    return INSTANCE;
  }

  public void init(Context context, Handler handler) {
  }
}
