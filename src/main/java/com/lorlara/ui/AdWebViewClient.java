/*
 * Web view client for the ad view that records whether the last page finished or failed, and sends
 * every link the ad tries to open to an outside app.
 */
package com.lorlara.ui;

import android.content.Intent;
import android.net.Uri;
import android.webkit.WebView;
import android.webkit.WebViewClient;

final class AdWebViewClient extends WebViewClient {
  private AdSenseView adSenseView;
  private boolean pageLoaded;

  AdWebViewClient(AdSenseView adSenseView) {
    this.adSenseView = adSenseView;
  }

  @Override public final void onPageFinished(WebView view, String url) {
    pageLoaded = true;
    super.onPageFinished(view, url);
  }

  @Override public final void onReceivedError(WebView view, int errorCode, String description,
      String failingUrl) {
    pageLoaded = false;
    super.onReceivedError(view, errorCode, description, failingUrl);
  }

  @Override public final boolean shouldOverrideUrlLoading(WebView view, String url) {
    adSenseView.getContext().startActivity(
        new Intent(Intent.ACTION_VIEW).setData(Uri.parse(url)));
    // Returning true stops the web view from loading the URL itself.
    return true;
  }
}
