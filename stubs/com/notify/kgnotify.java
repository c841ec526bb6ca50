// Stand-in for the ad SDK's notification settings: only the field the app sets.
package com.notify;

public class kgnotify {
  public static int nposition;
}
