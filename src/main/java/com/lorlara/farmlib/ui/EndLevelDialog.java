/*
 * Builds the end-of-level scoreboard dialog shown over the game: level name, best score with its
 * ribbons, this run's result, score and ribbons, and a row of sprite buttons. A click on a button
 * maps to a result code that is passed to the ResultListener, after which the dialog dismisses
 * itself; back resumes the game on the owning AngryFarm. The dialog links itself into
 * HackedLinearLayout, so that layout can align the level number with the high score ribbons after
 * each layout pass.
 */
package com.lorlara.farmlib.ui;

import android.app.Dialog;
import android.content.Context;
import android.media.AudioManager;
import android.os.Bundle;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import com.lorlara.farmlib.AngryFarm;
import com.lorlara.ui.AudibleImageButton;
import com.lorlara.ui.ButtonSpriteDrawable;
import com.lorlara.ui.SpriteSheet;

import info.ce8f0.n3137a6.R;

/** {@link Dialog} that shows the score earned on a level and options to retry or continue. */
public final class EndLevelDialog extends Dialog implements View.OnClickListener {
  private Context context;
  private AudibleImageButton levelButton;
  private AudibleImageButton nextButton;
  private AudibleImageButton retryButton;
  /**
   * Must be set through setResultListener before any button is clicked, because onClick calls it
   * without a null check.
   */
  private ResultListener resultListener;
  
  /** Constructor to create an end level dialog. Creates the UI and sizes the view as well. */
  @SuppressWarnings("deprecation")
  public EndLevelDialog(Context context, String level, boolean levelCompleted, int starsEarned,
      int score, int highScore, int stars) {
    super(context);
    this.context = context;
    requestWindowFeature(Window.FEATURE_NO_TITLE);
    getWindow().setBackgroundDrawableResource(R.drawable.scoreboard);
    setContentView(R.layout.end_level);
    // Not touch modal, so touches outside the dialog's window pass on to the windows behind it
    // instead of being absorbed.
    getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL,
        WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL);
    ViewGroup endview = (ViewGroup) findViewById(R.id.end_level);
    View windowDecor = getWindow().getDecorView();
    // Fiiiiine, I'll do it the gross way.
    ViewParent tableParent = endview.getParent();
    // The parent of the end_level table is sized to the intrinsic pixel size of the scoreboard
    // background set above, so the content area matches that drawable.
    if (tableParent instanceof ViewGroup) {
      ViewGroup parentGroup = (ViewGroup) tableParent;
      ViewGroup.LayoutParams tableParams = parentGroup.getLayoutParams();
      tableParams.height = windowDecor.getBackground().getIntrinsicHeight();
      tableParams.width = windowDecor.getBackground().getIntrinsicWidth();
      parentGroup.setLayoutParams(tableParams);
      // Clipping is turned off on the parent, the table and the decor view, so children may draw
      // past their own bounds without being cut.
      parentGroup.setClipChildren(false);
      parentGroup.setClipToPadding(false);
    }
    endview.setClipChildren(false);
    endview.setClipToPadding(false);
    ((ViewGroup) getWindow().getDecorView()).setClipChildren(false);
    ((ViewGroup) getWindow().getDecorView()).setClipToPadding(false);
    getWindow().setGravity(Gravity.CENTER_HORIZONTAL);
    TextView number = (TextView) findViewById(R.id.end_number);
    number.setText(level);
    TextView highscore = (TextView) findViewById(R.id.end_highscore);
    highscore.setText(Integer.toString(highScore));
    HackedLinearLayout layout = (HackedLinearLayout) findViewById(R.id.highscore_layout);
    // Must happen before the first layout pass, because HackedLinearLayout.onLayout looks views up
    // through this dialog.
    layout.setEndLevelDialog(this);
    RatingBar ribbons = (RatingBar) findViewById(R.id.end_highscore_ribbons);
    ribbons.setRating(stars);
    TextView cong = (TextView) findViewById(R.id.end_congrats);
    if (levelCompleted) {
      // append keeps any text the layout already gives these views and adds the result after it.
      cong.append("Cleared!");
    } else {
      cong.append("Failed");
    }
    TextView finalscore = (TextView) findViewById(R.id.end_score);
    finalscore.append(Integer.toString(score));
    RatingBar finalscoreribbons = (RatingBar) findViewById(R.id.end_ribbons);
    finalscoreribbons.setRating(starsEarned);
    LinearLayout buttons = (LinearLayout) findViewById(R.id.end_buttons);
    levelButton = new AudibleImageButton(context);
    levelButton.setBackgroundDrawable(
        new ButtonSpriteDrawable(new SpriteSheet(R.drawable.levels_focus_click, 3, 1)));
    levelButton.setOnClickListener(this);
    levelButton.setOnClickSoundEffect(R.raw.select);
    LinearLayout.LayoutParams lvlparms = new LinearLayout.LayoutParams(
        LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
    // The 32-pixel right margin here and the left margin on the next button space the row; retry
    // sits between them with no margin of its own.
    lvlparms.rightMargin = 32;
    levelButton.setLayoutParams(lvlparms);
    buttons.addView(levelButton);
    retryButton = new AudibleImageButton(context);
    retryButton.setBackgroundDrawable(
        new ButtonSpriteDrawable(new SpriteSheet(R.drawable.retry_focus_click, 3, 1)));
    retryButton.setOnClickListener(this);
    retryButton.setOnClickSoundEffect(R.raw.select);
    buttons.addView(retryButton);
    // A failed level gets only level select and retry, leaving nextButton null.
    if (levelCompleted) {
      nextButton = new AudibleImageButton(context);
      nextButton.setBackgroundDrawable(
          new ButtonSpriteDrawable(new SpriteSheet(R.drawable.next_focus_click, 3, 1)));
      nextButton.setOnClickListener(this);
      nextButton.setOnClickSoundEffect(R.raw.select);
      LinearLayout.LayoutParams nextparms = new LinearLayout.LayoutParams(
          LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
      nextparms.leftMargin = 32;
      nextButton.setLayoutParams(nextparms);
      buttons.addView(nextButton);
    }
  }

  public final void setResultListener(ResultListener resultListener) {
    this.resultListener = resultListener;
  }

  @Override public final void onBackPressed() {
    // The context passed to the constructor must be an AngryFarm, or the cast after this call
    // fails.
    super.onBackPressed();
    ((AngryFarm) context).resumeGame();
  }

  @Override public final void onClick(View view) {
    // Result codes: 0 level select, 1 retry, 2 next; any other view keeps -1 and the click is
    // ignored.
    int result = -1;
    if (view == levelButton) {
      result = 0;
    } else if (view == retryButton) {
      result = 1;
    } else if (view == nextButton) {
      result = 2;
    }
    if (result >= 0) {
      resultListener.onResult(result);
      this.dismiss();
    }
  }

  @Override protected final void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Volume keys adjust the music stream while the dialog has focus.
    setVolumeControlStream(AudioManager.STREAM_MUSIC);
  }

  @Override public final void onStop() {
  }

  @Override public final boolean onTouchEvent(MotionEvent event) {
    return super.onTouchEvent(event);
  }

  @Override public final void onWindowFocusChanged(boolean hasFocus) {
    super.onWindowFocusChanged(hasFocus);
  }
}
