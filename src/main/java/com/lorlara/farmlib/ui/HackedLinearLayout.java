/*
 * Linear layout that, after each layout pass, lines the level number up with the high score
 * ribbons of the EndLevelDialog that registered itself here.
 */
package com.lorlara.farmlib.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RatingBar;

import info.ce8f0.n3137a6.R;

public class HackedLinearLayout extends LinearLayout {

  private EndLevelDialog dialog;

  public HackedLinearLayout(Context context) {
    super(context);
  }

  public HackedLinearLayout(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  @Override public void onLayout(boolean changed, int l, int t, int r, int b) {
    super.onLayout(changed, l, t, r, b);
    // The dialog must be set first; if it is null, the lookup fails here.
    RatingBar stars = (RatingBar) dialog.findViewById(R.id.end_highscore_ribbons);
    int starsWidth = stars.getWidth();
    View endnumber = dialog.findViewById(R.id.end_number);
    ViewGroup.MarginLayoutParams endnumparams =
        (ViewGroup.MarginLayoutParams) endnumber.getLayoutParams();
    // A ribbon bar wider than the number stretches the number to the ribbons' width instead.
    if (starsWidth > endnumber.getMeasuredWidth()) {
      endnumparams.width = starsWidth;
    } else {
      ViewGroup.MarginLayoutParams starparams =
          (ViewGroup.MarginLayoutParams) stars.getLayoutParams();
      // Pads the ribbons so they end where the number plus 8 pixels ends: a number 100 wide and
      // ribbons 60 wide give a right margin of 48.
      starparams.rightMargin = endnumber.getMeasuredWidth() + 8 - starsWidth;
      endnumparams.rightMargin = 8;
      stars.setLayoutParams(starparams);
    }
    endnumber.setLayoutParams(endnumparams);
  }

  public void setEndLevelDialog(EndLevelDialog dialog) {
    this.dialog = dialog;
  }
}
