/*
 * Runs the about page: it goes full screen, inflates the about layout, then walks the whole view
 * tree so that image buttons with a plain bitmap background become sprite buttons. The click
 * handlers each open an external page, a store search or a share chooser through an intent. A back
 * press raises a shared flag in AngryFarm before the activity closes.
 */
package com.lorlara.farmlib.ui;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageButton;

import com.lorlara.farmlib.AngryFarm;
import com.lorlara.ui.ButtonSpriteDrawable;
import com.lorlara.ui.SpriteSheet;

import info.ce8f0.n3137a6.R;

/** Shows the about page. */
public class AboutScreen extends BirdsActivity {

  /** Huge hack to make drawables magic state {@link ButtonSpriteDrawable}s. */
  public static void hackTheDrawablesIntoStateSprites(ViewGroup viewGroup) {
    // Depth-first walk: image buttons are converted, other view groups are recursed into, and any
    // other view is left as it is.
    for (int i = 0; i < viewGroup.getChildCount(); i++) {
      View v = viewGroup.getChildAt(i);
      if (v instanceof ImageButton) {
        Drawable bg = ((ImageButton) v).getBackground();
        // Only a bitmap background can be cut into cells, so state list or colour backgrounds keep
        // their drawable.
        if (bg instanceof BitmapDrawable) {
          // The bitmap is cut as a sheet 2 cells across and 1 down and handed to
          // ButtonSpriteDrawable.
          v.setBackgroundDrawable(new ButtonSpriteDrawable(
              new SpriteSheet(((BitmapDrawable) bg).getBitmap(), 2, 1)));
        }
      } else if (v instanceof ViewGroup) {
        hackTheDrawablesIntoStateSprites((ViewGroup) v);
      }
    }
  }

  @Override public void onBackPressed() {
    // BirdsActivity.onResume resets this flag to false on whichever screen resumes next.
    AngryFarm.setBackPressed(true);
    super.onBackPressed();
  }
  
  /** Handler for contact support button in about page. */
  public void onContactSupport(View target) {
    Intent open =
        new Intent(Intent.ACTION_VIEW, Uri.parse("http://support.barnyardgames.example"));
    startActivity(open);
  }
  
  @Override public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    
    // Make full screen 
    requestWindowFeature(Window.FEATURE_NO_TITLE);
    // Android requires requestWindowFeature and these window flags to come before setContentView.
    getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, 
        WindowManager.LayoutParams.FLAG_FULLSCREEN);
    
    // Set content view.
    setContentView(R.layout.about);
    // Runs after setContentView so the layout's buttons are already in the tree; starting at the
    // decor view covers the entire window.
    hackTheDrawablesIntoStateSprites((ViewGroup) getWindow().getDecorView());
  }
  
  /** Handler for MORE APPS button in about page. */
  public void onMoreApps(View target) {
    Intent open =
        new Intent(Intent.ACTION_VIEW, Uri.parse("market://search?q=pub:\"Barnyard Games\""));
    startActivity(open);
  }

  /** Handler for the Facebook button in about page. */
  public void onSellYourSoulToZuckerberg(View target) {
    Intent open = new Intent(Intent.ACTION_VIEW, 
        Uri.parse("https://www.facebook.com/barnyardgames"));
    startActivity(open);
  }

  /** Handler for SHARE button in about page. */
  public void onShare(View target) {
    Intent i = new Intent(Intent.ACTION_SEND);
    i.putExtra(Intent.EXTRA_SUBJECT, "Angry Farm for Android");
    // The link is built from the running package name, so it matches whichever build is installed.
    i.putExtra(Intent.EXTRA_TEXT, "Check out Angry Farm for android in the Android Market! " +
        "http://market.android.com/details?id=" + target.getContext().getPackageName());
    i.setType("text/plain");
    startActivity(Intent.createChooser(i, "Share with:"));
  }
  
  /** Handler for the Twitter button in about page. */
  public void onTwat(View target) {
    Intent open = new Intent(Intent.ACTION_VIEW,
        Uri.parse("https://mobile.twitter.com/barnyardgames"));
    startActivity(open);
  }
}
