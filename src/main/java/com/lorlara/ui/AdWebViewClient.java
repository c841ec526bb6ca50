package com.lorlara.ui;

import android.content.Intent;
import android.net.Uri;
import android.webkit.WebView;
import android.webkit.WebViewClient;

final class AdWebViewClient extends WebViewClient {
  private AdSenseView adSenseView;
  private boolean pageLoaded;

  @Override public final void onPageFinished(WebView view, String url) {
    // pageLoaded reflects the last event: true after a finish, false after an error.
    pageLoaded = true;
    super.onPageFinished(view, url);
  }

  @Override public final void onReceivedError(WebView view, int errorCode, String description,
      String failingUrl) {
    pageLoaded = false;
    super.onReceivedError(view, errorCode, description, failingUrl);
  }

  @Override public final boolean shouldOverrideUrlLoading(WebView view, String url) {
    new Intent(Intent.ACTION_VIEW).setData(Uri.parse(url));
    adSenseView.getContext();
    // Returning true stops the WebView from loading the URL itself.
    return true;
  }
}
