package com.lorlara.ui;

import android.content.Context;
import android.webkit.WebView;
import android.widget.RelativeLayout;

/** A view that embeds the Google Adsense clicktopia advertisement system. */
public class AdSenseView extends RelativeLayout {

  /** Returns the height in pixels of the ad view on the given device. */
  public static int getAdHeight(Context context) {
    float density = context.getResources().getDisplayMetrics().density;
    // 50 dp converted to pixels and rounded up: density 1.5 gives 75, density 1.33 gives 67.
    return (int) Math.ceil(50 * density);
  }

  // Ad view and it's webclient and glue.
  private WebView webView;
  private AdWebViewClient adClient;
  public AdSenseView(Context context) {
    super(context);
    webView = new WebView(context);
    adClient = new AdWebViewClient(this);
    webView.setWebViewClient(adClient);
    addView(webView);
  }

  /** Makes the ad clickable or not. */
  public void setAdClickable(boolean clickable) {
  	webView.setClickable(clickable);
  }
}
